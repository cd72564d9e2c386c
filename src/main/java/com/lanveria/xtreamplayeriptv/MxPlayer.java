/*
 * Opens a full-screen player layout. onCreate reads the stored host, username and password through
 * PreferencesHelper, sets the layout and hides the status bar. It then reads the "url" extra and
 * prints it to standard output.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import app.iptv.callbacks.PreferencesHelper;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MxPlayer extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read here, not in the constructor: until now the activity has no context to open the
        // preferences with.
        PreferencesHelper.getHost(this);
        PreferencesHelper.getUsername(this);
        PreferencesHelper.getPassword(this);
        setContentView(R.layout.activity_mx_player);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // Without extras, url stays null and println prints "null".
        String url = extras != null ? extras.getString("url") : null;
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        if (extras2 != null) {
            extras2.getString("name");
        }
        System.out.println(url);
    }
}
