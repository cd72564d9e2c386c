/*
 * Shows a splash layout for three seconds and then closes itself. It opens MainActivity when the
 * stored "isLogged" flag is true and the Login screen otherwise. The preferences handle is created
 * lazily and kept in the static PreferencesHelper.preferences for later reads.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.iptv.callbacks.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main looper.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (PreferencesHelper.preferences == null) {
                    PreferencesHelper.preferences = getSharedPreferences("Data", MODE_PRIVATE);
                }
                SharedPreferences preferences = PreferencesHelper.preferences;
                Intrinsics.checkNotNull(preferences);
                // A missing flag reads as false, so a first launch goes to Login.
                if (preferences.getBoolean("isLogged", false)) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                } else {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, Login.class));
                }
                // finish removes the splash from the back stack, so pressing back in the next
                // screen does not return here.
                SplashActivity.this.finish();
            }
        }, 3000L);
    }

    @Override
    public void onDestroy() {
        // Leaving the splash before the delay ends cancels the routing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
