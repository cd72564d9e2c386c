/*
 * Checks that SplashActivity waits before moving on, then picks its next screen from the saved
 * isLogged flag: Login while the flag is unset, MainActivity once it is true.
 */
package com.lanveria.xtreamplayeriptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.iptv.callbacks.PreferencesHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void forgetPreferences() {
        // PreferencesHelper caches the preferences in a static field, which a new application per
        // test does not reset. It is cleared so the helper fetches them anew.
        PreferencesHelper.preferences = null;
    }

    private static Intent openedAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may start by 2900 ms and the launch must happen by 3000 ms, which pins the delay
        // into that last 100 ms window.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void routesToLoginUntilLoggedThenToMain() {
        assertEquals(Login.class.getName(), openedAfterDelay().getComponent().getClassName());
        PreferencesHelper.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "isLogged", true);
        assertEquals(MainActivity.class.getName(), openedAfterDelay().getComponent().getClassName());
    }
}
