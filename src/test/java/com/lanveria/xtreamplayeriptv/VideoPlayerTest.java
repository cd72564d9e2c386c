/*
 * Robolectric tests of VideoPlayer against a local IptvServer that is started and stopped around
 * each test. play opens the activity on a server path with a name extra, checks the toolbar title,
 * and waits for the player to leave buffering. The tests then drive the lifecycle through the
 * returned controller. They check that a paused or stopped player is released and replaced, and
 * that a missing movie ends in a player error.
 */
package com.lanveria.xtreamplayeriptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.Player;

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

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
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

    /**
     * Waits at most 2000 rounds, each moving the main looper 10 ms and sleeping 2 ms of real time
     * so the player's loading threads can run, which is 4 s of sleep at worst. It returns at once
     * on any other state, and returns even if still buffering after the last round.
     */
    private ActivityController<VideoPlayer> play(String path) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class)
                .putExtra("url", server.getBaseUrl() + path).putExtra("name", "Big Movie");
        ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
        VideoPlayer activity = controller.get();
        assertEquals("Big Movie", activity.getSupportActionBar().getTitle());
        Player player = activity.player;
        for (int i = 0; i < 2000 && player.getPlaybackState() == Player.STATE_BUFFERING; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        return controller;
    }

    @Test
    public void playsMovieAndReleasesOnStop() throws InterruptedException {
        ActivityController<VideoPlayer> controller = play("/movie/demo/demo/201.mp4");
        VideoPlayer activity = controller.get();
        assertNull(activity.player.getPlayerError());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // Paused and resumed without a stop: the new player replaces a released one.
        Player first = activity.player;
        controller.pause().resume();
        assertNotSame(first, activity.player);
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        // After a stop the current player must be idle; restart and resume must then build another
        // one.
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        Player stopped = activity.player;
        controller.restart().resume();
        assertNotSame(stopped, activity.player);
        controller.pause().stop();
        // Every ImageButton in the toolbar is tapped, which covers its navigation button;
        // afterwards the activity must be finishing.
        Toolbar toolbar = activity.findViewById(R.id.profile_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownMovieEndsInPlayerError() throws InterruptedException {
        // For an id the server does not know it answers 404, so the player must end idle with an
        // error.
        VideoPlayer activity = play("/movie/demo/demo/999.mp4").get();
        assertNotNull(activity.player.getPlayerError());
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        // Released by hand, since this test takes the activity through no pause or stop.
        activity.player.release();
    }
}
