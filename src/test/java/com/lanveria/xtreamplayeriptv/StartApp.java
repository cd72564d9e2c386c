/*
 * Starts an IptvServer and builds SplashActivity, then runs the main looper for 3 s so the
 * splash's delayed launch fires. It then builds the activity named by the splash's next intent,
 * passing that intent on. Every visible text in the new window is printed depth first before the
 * server is stopped.
 */
package com.lanveria.xtreamplayeriptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iptvserver.IptvServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: Robolectric, the app's host here, launches SplashActivity with the stand-in
 * IPTV server running beside it, and prints the screen a new user sees after the splash.
 * Not a test (surefire skips it unless named with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port comes from the system property port, as in -Dport=8080; without it, 0 picks a
        // free one.
        IptvServer server = new IptvServer(Integer.getInteger("port", 0));
        server.start();
        System.out.println("IPTV stand-in server at " + server.getBaseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds covers the splash delay that SplashActivityTest places between 2900 and
        // 3000 ms.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Skips a view that is not VISIBLE together with all its children. A text view with empty text
     * shows its hint in parentheses, or "(null)" when it has none. Other views that are not groups
     * print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
