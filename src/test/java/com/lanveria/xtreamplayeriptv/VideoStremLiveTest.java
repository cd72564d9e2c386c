/*
 * Robolectric tests of VideoStremLive against a local IptvServer that is started and stopped
 * around each test. play opens the activity with a stream url and a channel name, checks the name
 * label, and checks that the player view keeps the screen on. It then waits until the
 * exo_progress1 spinner is gone. The tests check that a working stream raises no toast and stays
 * paused across a stop until restart, and that a missing stream shows an error toast.
 */
package com.lanveria.xtreamplayeriptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import iptvserver.IptvServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoStremLiveTest {
    private IptvServer server;

    @Before
    public void startServer() throws Exception {
        server = new IptvServer(0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ActivityController<VideoStremLive> play(String path) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoStremLive.class)
                .putExtra("url", server.getBaseUrl() + path).putExtra("name", "News One");
        ActivityController<VideoStremLive> controller = Robolectric.buildActivity(VideoStremLive.class, intent).setup();
        VideoStremLive activity = controller.get();
        assertEquals("News One", ((TextView) activity.findViewById(R.id.channel_name)).getText().toString());
        assertTrue(activity.findViewById(R.id.player_stream).getKeepScreenOn());
        View spinner = activity.findViewById(R.id.exo_progress1);
        // Waits on the spinner rather than on the player state: up to 2000 rounds of 10 ms looper
        // time plus 2 ms of real sleep. The check after the loop fails the test if the spinner
        // never hides.
        for (int i = 0; i < 2000 && spinner.getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        assertEquals(View.GONE, spinner.getVisibility());
        return controller;
    }

    @Test
    public void playsLiveStreamAndPausesUntilRestart() throws InterruptedException {
        ActivityController<VideoStremLive> controller = play("/live/demo/demo/101.ts");
        VideoStremLive activity = controller.get();
        assertNull(activity.player.getPlayerError());
        assertNull(ShadowToast.getLatestToast());
        // A stop must leave playWhenReady false, and restart alone, without resume, must set it
        // back to true.
        controller.pause().stop();
        assertFalse(activity.player.getPlayWhenReady());
        controller.restart();
        assertTrue(activity.player.getPlayWhenReady());
        // Released by hand, since the activity is never destroyed here.
        activity.player.release();
    }

    @Test
    public void unknownStreamShowsErrorToast() throws InterruptedException {
        VideoStremLive activity = play("/live/demo/demo/999.ts").get();
        // For an id the server does not know it answers 404, and the activity must show this exact
        // toast text.
        assertEquals("this video not working", ShadowToast.getTextOfLatestToast());
        activity.player.release();
    }
}
