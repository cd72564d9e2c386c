package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.os.Bundle;

import app.iptv.callbacks.PreferencesHelper;

import d.u.c.j_2;

import g.b.c.g_2;

/**
 * Full-screen screen that reads the "url" and "name" extras; only the address is printed.
 */
public final class MxPlayer extends g_2 {
    public MxPlayer() {
        PreferencesHelper.getHost(this);
        PreferencesHelper.getUsername(this);
        PreferencesHelper.getPassword(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mx_player);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        Intent intent = getIntent();
        j_2.d(intent, "intent");
        Bundle extras = intent.getExtras();
        // Without extras the address is null and prints as "null".
        String string = extras != null ? extras.getString("url") : null;
        Intent intent2 = getIntent();
        j_2.d(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        if (extras2 != null) {
            extras2.getString("name");
        }
        System.out.println((Object) string);
    }
}
