// Stand-in for org.videolan.libvlc.AWindow (org.videolan.android:libvlc-all), whose native code cannot load
// here: keeps the video and subtitles views or surface set on it and whether they are attached.
package org.videolan.libvlc;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.videolan.libvlc.interfaces.IVLCVout;

public class AWindow implements IVLCVout {

    private SurfaceView videoView;
    private Surface videoSurface;
    private SurfaceView subtitlesView;
    private OnNewVideoLayoutListener layoutListener;
    private boolean attached;

    AWindow() {
    }

    @Override
    public synchronized void setVideoView(SurfaceView videoSurfaceView) {
        videoView = videoSurfaceView;
    }

    @Override
    public synchronized void setVideoSurface(Surface videoSurface, SurfaceHolder surfaceHolder) {
        this.videoSurface = videoSurface;
    }

    @Override
    public synchronized void setSubtitlesView(SurfaceView subtitlesSurfaceView) {
        subtitlesView = subtitlesSurfaceView;
    }

    @Override
    public synchronized void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener) {
        // As in libvlc: the video view must be set, and a window attaches once until detached.
        if (attached || (videoView == null && videoSurface == null)) {
            throw new IllegalStateException("already attached or video view not configured");
        }
        layoutListener = onNewVideoLayoutListener;
        attached = true;
    }

    @Override
    public synchronized void detachViews() {
        attached = false;
        layoutListener = null;
        videoView = null;
        videoSurface = null;
        subtitlesView = null;
    }

    @Override
    public synchronized boolean areViewsAttached() {
        return attached;
    }
}
