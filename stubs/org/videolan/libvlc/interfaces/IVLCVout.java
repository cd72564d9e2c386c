// Stand-in for org.videolan.libvlc.interfaces.IVLCVout (org.videolan.android:libvlc-all): the video output
// that a player draws into, with its views and their attachment.
package org.videolan.libvlc.interfaces;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Unlike libvlc's IVLCVout, no addCallback or removeCallback is declared, so Callback cannot be
 * registered.
 */
public interface IVLCVout {

    void setVideoView(SurfaceView videoSurfaceView);

    void setVideoSurface(Surface videoSurface, SurfaceHolder surfaceHolder);

    void setSubtitlesView(SurfaceView subtitlesSurfaceView);

    void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener);

    void detachViews();

    boolean areViewsAttached();

    interface Callback {
        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);
    }

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vlcVout, int width, int height,
                              int visibleWidth, int visibleHeight, int sarNum, int sarDen);
    }
}
