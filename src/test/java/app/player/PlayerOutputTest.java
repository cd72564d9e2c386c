/*
 * Robolectric tests of audio output handling. They check how the service's audio focus listener
 * pauses or ducks the player, how HdmiAudioReceiver turns a plugged display's encodings into
 * libVLC flags, and that RendererManager.releaseAll frees discoverers and items.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import com.quararia.simplevlcplayer.services.MediaPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.RendererDiscoverer;
import org.videolan.libvlc.RendererItem;

import app.player.output.HdmiAudioReceiver;
import app.vlc.renderer.RendererManager;

/** Job 17: audio focus, HDMI audio encodings and renderer release. */
@RunWith(RobolectricTestRunner.class)
public class PlayerOutputTest {

    private final MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();

    @Test
    public void focusLossPausesAndDuckingLowersTheVolumeUntilGain() {
        MediaPlayer player = ((VlcPlayer) service.player).player;
        // service.play requests focus, and the focus is granted since the player starts; the
        // shadow records the listener, which the test then calls directly.
        service.play();
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(service.audioManager).getLastAudioFocusRequest().listener;
        assertTrue(player.isPlaying());

        // Ducking halves the volume to 50 and keeps playing, a later GAIN restores 100, and a full
        // LOSS pauses.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(50, player.getVolume());
        assertTrue(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(100, player.getVolume());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.isPlaying());
    }

    @Test
    public void hdmiPlugPassesItsEncodingsAndUnplugNone() {
        long[] passed = {-1};
        // The override captures the flags instead of changing a device; passed starts at -1, so a
        // missing call fails the first assertion.
        MediaPlayer player = new MediaPlayer(service.libVlc) {
            @Override
            public void updateAudioOutputDevice(long encodingFlags, String defaultDevice) {
                passed[0] = encodingFlags;
            }
        };
        HdmiAudioReceiver receiver = new HdmiAudioReceiver(player);
        Intent plug = new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG)
                .putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
                .putExtra(AudioManager.EXTRA_ENCODINGS, new int[] {AudioFormat.ENCODING_PCM_16BIT,
                        AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_DTS});

        receiver.onReceive(service, plug);
        // Only the compressed encodings become flags, each as bit 1 << encoding; PCM 16-bit adds
        // nothing.
        assertEquals((1L << AudioFormat.ENCODING_AC3) | (1L << AudioFormat.ENCODING_DTS), passed[0]);
        // Plug state 0 means unplugged, and the receiver then passes 0 flags.
        receiver.onReceive(service, plug.putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0));
        assertEquals(0, passed[0]);
    }

    @Test
    public void releaseAllReleasesAndEmptiesBothLists() {
        LibVLC libVlc = service.libVlc;
        RendererManager manager = new RendererManager(libVlc);
        RendererDiscoverer discoverer = new RendererDiscoverer(libVlc, "microdns_renderer");
        RendererItem item = new RendererItem("cc", "Living room", "chromecast");
        // Filling the public lists directly gives releaseAll one discoverer and one item to
        // release without running discovery.
        manager.rendererDiscoverers.add(discoverer);
        manager.rendererItems.add(item);

        // releaseAll must release each entry and then empty both lists.
        manager.releaseAll();
        assertTrue(manager.rendererDiscoverers.isEmpty());
        assertTrue(manager.rendererItems.isEmpty());
        assertTrue(discoverer.isReleased());
        assertTrue(item.isReleased());
    }
}
