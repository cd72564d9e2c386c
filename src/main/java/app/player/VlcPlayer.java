/*
 * Adapts a libVLC MediaPlayer to the PlayerEngine interface, and most methods forward straight to
 * that player. It also keeps the last media Uri and renderer so callers can read them back, and
 * passes each player event's type to a single listener set through setListener. Events that arrive
 * while no listener is set are dropped. setSubtitles reads the current media, so it only reports a
 * removal after a media has been set.
 */
package app.player;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileDescriptor;
import java.util.Objects;

import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.RendererItem;
import org.videolan.libvlc.util.VLCUtil;

public final class VlcPlayer implements PlayerEngine, MediaPlayer.EventListener, IVLCVout.Callback {

    public final LibVLC libVlc;

    public MediaPlayer player;

    public MediaPlayerCore.PlayerListener mediaListener;

    public Uri mediaUri;

    public RendererItem renderer;

    public VlcPlayer(LibVLC libVlc) {
        this.libVlc = libVlc;
        MediaPlayer player = new MediaPlayer(libVlc);
        // Registers the listener while holding the player's lock, the same lock setSubtitles holds
        // when it reads the current media.
        synchronized (player) {
            player.setEventListener(this);
        }
        this.player = player;
    }

    @Override
    public void attachViews(SurfaceView surfaceViewMedia, SurfaceView surfaceViewSubtitle, IVLCVout.OnNewVideoLayoutListener listener) {
        // getRenderer returns null after this until setRenderer is called again.
        this.renderer = null;

        getVideoOutput().setVideoView(surfaceViewMedia);
        getVideoOutput().setSubtitlesView(surfaceViewSubtitle);

        getVideoOutput().attachViews(listener);
    }

    @Override
    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
        Media media = new Media(this.libVlc, mediaUri);
        // setMedia takes its own hold on the media, so the local reference is released at once.
        player.setMedia(media);

        media.release();
    }

    @Override
    public void setSubtitles(Uri subtitlesUri) {
        // A null Uri removes no slave; it only tells the listener, when the current media has one
        // or more slaves, that subtitles were removed.
        if (subtitlesUri == null) {
            MediaPlayer p = this.player;
            IMedia media;
            synchronized (p) {
                media = p.getMedia();
            }
            Media.Slave[] slaves = media != null ? media.getSlaves() : null;
            int slaveCount = slaves != null ? slaves.length : 0;
            if (slaveCount > 0) {
                if (this.mediaListener != null) {
                    this.mediaListener.onSubtitlesRemoved();
                }
            }
        } else {
            // The Uri is encoded into libVLC's form, and true selects the new slave as soon as it
            // is added.
            this.player.addSlave(0, VLCUtil.encodeVLCUri(subtitlesUri), true);
        }
    }

    @Override
    public void setMediaFileDescriptor(FileDescriptor descriptor) {
        // Unlike setMediaUri, this leaves mediaUri unchanged, so getMediaUri still returns the
        // previous Uri.
        Media media = new Media(this.libVlc, descriptor);
        player.setMedia(media);

        media.release();
    }

    @Override
    public void setVolumeLevel(int percentage) {
        player.setVolume(percentage);
    }

    @Override
    public void setAspectRatio(String ar) {
        player.setAspectRatio(ar);
    }

    @Override
    public void setScale(float scale) {
        player.setScale(scale);
    }

    @Override
    public void seek(long time) {
        // time is in milliseconds, the unit libVLC's setTime uses.
        player.setTime(time);
    }

    @Override
    public void setRenderer(RendererItem item) {
        this.renderer = item;
        player.setRenderer(this.renderer);
    }

    @Override
    public Media.VideoTrack getVideoTrack() {

        return player.getCurrentVideoTrack();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void play() { player.play(); }

    @Override
    public void pause() { player.pause(); }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public long getLength() { return player.getLength(); }

    @Override
    public Uri getMediaUri() { return mediaUri; }

    @Override
    public RendererItem getRenderer() { return renderer; }

    @Override
    public IVLCVout getVideoOutput() {
        return player.getVLCVout();
    }

    @Override
    public void detachViews() { this.getVideoOutput().detachViews(); }

    @Override
    public void release() { player.release(); }

    @Override
    public void setListener(MediaPlayerCore.PlayerListener listener) {
        mediaListener = listener;
    }

    @Override
    public IMedia getMedia() { return player.getMedia(); }

    /**
     * Only the event's type reaches the listener; the event's other fields are not passed on.
     */
    @Override
    public void onEvent(MediaPlayer.Event event) {
        if (mediaListener != null) {
            mediaListener.onPlayerEvent(event.type);
        }
    }

    /**
     * Surface creation and destruction need no handling here, so both callbacks are empty.
     */
    @Override
    public void onSurfacesCreated(IVLCVout output) { }

    @Override
    public void onSurfacesDestroyed(IVLCVout output) { }

}
