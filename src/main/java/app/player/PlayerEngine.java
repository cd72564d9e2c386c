/*
 * Declares what a libVLC-backed player adds to MediaPlayerCore: loading media from a file
 * descriptor, reading back the media and its URI, adding subtitles, and setting volume, aspect
 * ratio, scale, renderer and the surfaces it draws into.
 */
package app.player;

import android.net.Uri;
import android.view.SurfaceView;

import java.io.FileDescriptor;

import org.videolan.libvlc.RendererItem;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * A MediaPlayerCore over libVLC: file descriptors, subtitles, volume, picture, renderer and the
 * video output it draws into.
 */
public interface PlayerEngine extends MediaPlayerCore {

    void setMediaFileDescriptor(FileDescriptor descriptor);

    Uri getMediaUri();

    IMedia getMedia();

    void setSubtitles(Uri subtitlesUri);

    void setVolumeLevel(int percentage);

    void setAspectRatio(String ar);

    void setScale(float scale);

    void setRenderer(RendererItem item);

    RendererItem getRenderer();

    IMedia.VideoTrack getVideoTrack();

    IVLCVout getVideoOutput();

    /**
     * The layout listener may be null, as the VlcPlayer test passes.
     */
    void attachViews(SurfaceView surfaceViewMedia, SurfaceView surfaceViewSubtitle, IVLCVout.OnNewVideoLayoutListener listener);

    void detachViews();
}
