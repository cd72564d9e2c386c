/*
 * Robolectric tests that drive MediaPlayerService through its PlayerBinder and its VlcPlayer. They
 * check that play, pause, seek, volume and renderer calls reach the libVLC MediaPlayer, and that
 * player events are forwarded only while a listener is set. They check that a content URI's
 * descriptor stays open until the media is replaced or the service is destroyed. They also check
 * how VlcPlayer handles subtitle slaves, media release, aspect, scale and video views.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.SurfaceView;

import com.quararia.simplevlcplayer.services.MediaPlayerService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.RendererItem;
import org.videolan.libvlc.interfaces.IMedia;

import app.player.binder.PlayerBinder;

/** Jobs 15 and 16: the service's binder and VlcPlayer drive the libvlc stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {

    /**
     * Filled by recorder, so assertions can compare exactly what the service forwarded.
     */
    private final List<Integer> events = new ArrayList<>();
    private int subtitlesRemoved;

    private final MediaPlayerCore.PlayerListener recorder = new MediaPlayerCore.PlayerListener() {
        @Override
        public void onSubtitlesRemoved() { subtitlesRemoved++; }

        @Override
        public void onPlayerEvent(int event) { events.add(event); }
    };

    /**
     * Robolectric has already run onCreate here, so the LibVLC, VlcPlayer and PlayerBinder exist;
     * the cast gives the tests VlcPlayer's player and libVlc fields.
     */
    private final MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
    private final VlcPlayer vlc = (VlcPlayer) service.player;

    @Test
    public void binderLoadsPlaysTogglesSeeksAndClearsTheListener() {
        PlayerBinder binder = (PlayerBinder) service.onBind(new Intent(service, MediaPlayerService.class));
        // The stand-in parses nothing; this one reports a two-minute media.
        vlc.player = new MediaPlayer(vlc.libVlc) {
            @Override
            public long getLength() { return 120000; }
        };
        // The replacement player starts with no event listener; registering vlc routes its Playing
        // and Paused events through VlcPlayer and the service to recorder.
        vlc.player.setEventListener(vlc);
        service.playerListener = recorder;
        // The assertion below expects loadMediaAndThumbnail to fall back to this 1x1 bitmap for
        // the URI.
        service.defaultThumbnail = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Uri uri = Uri.parse("http://127.0.0.1:8080/movie/u/p/1.mp4");

        binder.loadMediaAndThumbnail(RuntimeEnvironment.getApplication(), uri);
        assertEquals(uri, binder.getMedia().getUri());
        assertSame(service.defaultThumbnail, service.thumbnail);

        binder.play();
        assertTrue(vlc.player.isPlaying());
        binder.togglePlayback();
        assertFalse(vlc.player.isPlaying());
        // Exactly two events: play gives Playing, and toggling while playing gives Paused.
        assertEquals(List.of(MediaPlayer.Event.Playing, MediaPlayer.Event.Paused), events);

        // 50 percent of the 120000 ms length is 60000 ms.
        binder.seekToPercent(50);
        assertEquals(60000, vlc.player.getTime());
        binder.setVolume(30f);
        assertEquals(30, vlc.player.getVolume());
        RendererItem cast = new RendererItem("cc", "Living room", "chromecast");
        binder.selectRenderer(cast);
        assertSame(cast, binder.getRenderer());

        // After clearListener the toggle still resumes playback, but events stays at two, so
        // nothing is forwarded without a listener.
        binder.clearListener(recorder);
        binder.togglePlayback();
        assertTrue(vlc.player.isPlaying());
        assertEquals(2, events.size());
    }

    /** Serves the files of the app's cache folder as content://clips/NAME. */
    public static class Clips extends ContentProvider {
        /**
         * Opens cacheDir/NAME read-only, where NAME is the URI's last segment; a missing file
         * throws FileNotFoundException.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void contentMediaKeepsItsDescriptorOpenUntilReplacedOrDestroyed() throws Exception {
        Robolectric.setupContentProvider(Clips.class, "clips");
        try (FileOutputStream out = new FileOutputStream(new File(service.getCacheDir(), "a.mp4"))) {
            out.write(new byte[16]);
        }
        PlayerBinder binder = (PlayerBinder) service.onBind(new Intent(service, MediaPlayerService.class));
        Uri uri = Uri.parse("content://clips/a.mp4");
        binder.loadMediaAndThumbnail(service, uri);
        ParcelFileDescriptor first = service.mediaDescriptor;
        assertTrue(first.getFileDescriptor().valid());
        // Loading again must close the first descriptor and hold a new, valid one.
        binder.loadMediaAndThumbnail(service, uri);
        assertFalse(first.getFileDescriptor().valid());
        assertTrue(service.mediaDescriptor.getFileDescriptor().valid());
        // onDestroy closes the current descriptor as well.
        service.onDestroy();
        assertFalse(service.mediaDescriptor.getFileDescriptor().valid());
    }

    @Test
    public void vlcPlayerSetsSubtitlesPictureViewsAndStops() {
        vlc.setListener(recorder);
        vlc.setMediaUri(Uri.parse("file:///sdcard/a.mkv"));
        vlc.setSubtitles(Uri.parse("file:///sdcard/a.srt"));
        // setSubtitles adds the URI as the first slave of the current media.
        assertEquals("file:///sdcard/a.srt", vlc.getMedia().getSlaves()[0].uri);
        assertEquals(Uri.parse("file:///sdcard/a.mkv"), vlc.getMediaUri());
        // The player keeps its own reference to the media; replacing the media frees the old one.
        IMedia first = vlc.getMedia();
        vlc.setMediaUri(Uri.parse("file:///sdcard/b.mkv"));
        assertTrue(first.isReleased());
        assertFalse(vlc.getMedia().isReleased());
        // Reloading a and adding subtitles again gives setSubtitles(null) a slave to remove; the
        // counter reaching 1 shows the removal is reported once.
        vlc.setMediaUri(Uri.parse("file:///sdcard/a.mkv"));
        vlc.setSubtitles(Uri.parse("file:///sdcard/a.srt"));
        vlc.setSubtitles(null);
        assertEquals(1, subtitlesRemoved);

        vlc.setAspectRatio("16:9");
        vlc.setScale(0.5f);
        assertEquals("16:9", vlc.player.getAspectRatio());
        assertEquals(0.5f, vlc.player.getScale(), 0f);

        vlc.setRenderer(new RendererItem("cc", "Living room", "chromecast"));
        // Attaching views after choosing a renderer clears the renderer, as the getRenderer
        // assertion checks.
        vlc.attachViews(new SurfaceView(service), new SurfaceView(service), null);
        assertTrue(vlc.getVideoOutput().areViewsAttached());
        assertNull(vlc.getRenderer());
        vlc.detachViews();
        assertFalse(vlc.getVideoOutput().areViewsAttached());

        vlc.play();
        // stop after a seek resets the time to 0 as well as halting playback.
        vlc.seek(5000);
        vlc.stop();
        assertFalse(vlc.isPlaying());
        assertEquals(0, vlc.player.getTime());
        vlc.release();
        assertTrue(vlc.player.isReleased());
    }
}
