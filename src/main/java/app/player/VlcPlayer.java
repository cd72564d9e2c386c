package app.player;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.player.engine.MediaPlayerCore;
import app.player.engine.PlayerEngine;

import java.io.FileDescriptor;
import java.util.Objects;

import app.player.output.f_2;

import org.videolan.libvlc.AWindow;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.RendererItem;
import org.videolan.libvlc.VLCObject;
import org.videolan.libvlc.util.VLCUtil;

/**
 * Adapts a libVLC MediaPlayer to PlayerEngine. Each instance owns one player, created in the
 * constructor.
 */
public final class VlcPlayer implements PlayerEngine, f_2, l.a.a.c.a {

    public final LibVLC libVlc;

    public MediaPlayer player;

    public MediaPlayerCore.PlayerListener mediaListener;

    public Uri mediaUri;

    public RendererItem renderer;

    public VlcPlayer(LibVLC libVlc) {
        this.libVlc = libVlc;
        MediaPlayer player = new MediaPlayer(libVlc);
        // Registration happens under the player's lock, before the player is stored in the field.
        synchronized (player) {
            player.e(this);
        }
        this.player = player;
    }

    @Override
    public void attachViews(SurfaceView surfaceViewMedia, SurfaceView surfaceViewSubtitle, l.a.a.c.b lisnter) {
        // Attaching local views clears any renderer set earlier.
        this.renderer = null;

        ((AWindow) getVideoOutput()).b(0, surfaceViewMedia);
        ((AWindow) getVideoOutput()).b(1, surfaceViewSubtitle);

        AWindow window = (AWindow) getVideoOutput();
        // Slot 0, the media view, must be configured. Slot 1 may be empty, and the loop below
        // skips it.
        if (window.c.get() != 0 || window.a_4[0] == null) {
            throw new IllegalStateException("already attached or video view not configured");
        }
        // Marks the window, so the check above rejects another attach for as long as this value
        // stays non-zero.
        window.c.set(1);
        synchronized (window.k) {
            window.d = lisnter;
        }
        // Hook each configured surface (media, subtitles) to the window
        for (int i = 0; i < 2; i++) {
            AWindow.c surface = window.a_4[i];
            if (surface != null) {
                if (surface.b != null) {
                    surface.c.addCallback(surface.e);
                    surface.b(surface.c.getSurface());
                } else {
                    // A slot with neither b nor d set cannot be hooked up, so it throws.
                    if (surface.d == null) {
                        throw new IllegalStateException();
                    }
                    SurfaceHolder holder = surface.c;
                    if (holder != null) {
                        holder.addCallback(surface.e);
                    }
                    surface.b(surface.d);
                }
            }
        }
    }

    @Override
    public void setMediaUri(Uri mediaUri) {
        Media media = new Media(this.libVlc, mediaUri);
        player.k(media);
    }

    @Override
    public void setSubtitles(Uri subtitlesUri) {
        this.mediaUri = subtitlesUri;

        // Null removes subtitles. The listener gets onSubtitlesRemoved only when the current media
        // has slaves and a listener has been set.
        if (subtitlesUri == null) {
            MediaPlayer p = this.player;
            Media media;
            synchronized (p) {
                VLCObject current = p.e;
                if (current != null) {
                    current.d();
                }
                media = p.e;
            }
            Media.Slave[] slaves = media != null ? media.nativeGetSlaves() : null;
            int slaveCount = slaves != null ? slaves.length : 0;
            if (slaveCount > 0) {
                if (this.mediaListener != null) {
                    this.mediaListener.onSubtitlesRemoved();
                }
            }
        } else {
            this.player.nativeAddSlave(0, VLCUtil.a(subtitlesUri), true);
        }
    }

    @Override
    public void setMediaFileDescriptor(FileDescriptor descriptor) {
        Media media = new Media(this.libVlc, descriptor);
        player.k(media);

        media.c();
    }

    @Override
    public void setVolume(int percentage) {
        player.setVolume(percentage);
    }

    @Override
    public void setAspectRatio(String ar) {
        player.nativeSetAspectRatio(ar);
    }

    @Override
    public void setScale(float scale) {
        player.nativeSetScale(scale);
    }

    @Override
    public void seek(long seconds) {
        player.setTime(seconds);
    }

    @Override
    public void setRenderer(RendererItem item) {
        this.renderer = item;
        player.nativeSetRenderer(this.renderer);
    }

    @Override
    public Media.a getVideoTrack() {

        MediaPlayer p = player;
        int selected = p.nativeGetVideoTrack();
        // Always returns null. The loop only requires each listed track to be non-null and throws
        // NullPointerException otherwise.
        if (selected != -1) {
            Media.Track[] tracks = p.e.g();
            int tracksLength = tracks == null ? 0 : tracks.length;
            for (int i = 0; i < tracksLength; i++) {
                Media.Track[] tracks2 = p.e.g();
                Media.Track t = tracks2 != null && i >= 0 && i < tracks2.length ? tracks2[i] : null;
                Objects.requireNonNull(t);
            }
        }

        return null;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void play() { player.c(); }

    @Override
    public void pause() { player.pause(); }

    @Override
    public void stop() {
        MediaPlayer p = player;
        // The flags are reset under the player's lock, but nativeStop runs after that lock is
        // released.
        synchronized (p) {
            p.g = false;
            p.f = false;
            p.i = true;
        }
        p.nativeStop();
    }

    @Override
    public long getLength() { return player.getLength(); }

    @Override
    public Uri getMediaUri() { return mediaUri; }

    @Override
    public RendererItem getRenderer() { return renderer; }

    @Override
    public l.a.a.c getVideoOutput() {
        return player.n;
    }

    @Override
    public void detachViews() { ((AWindow) this.getVideoOutput()).a(); }

    @Override
    public void release() { player.h(); }

    @Override
    public void setListener(MediaPlayerCore.PlayerListener listener) {
        mediaListener = listener;
    }

    @Override
    public void d(l.a.a.c output) { }

    @Override
    public void g(l.a.a.c output) { }

}
