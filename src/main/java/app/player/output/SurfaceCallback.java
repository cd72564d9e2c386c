/*
 * Connects a TextureView's surface lifecycle to a video window: a newly available texture is
 * wrapped in a Surface and attached, and destroying it detaches the window's views.
 */
package app.player.output;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import org.videolan.libvlc.AWindow;

public class SurfaceCallback implements TextureView.SurfaceTextureListener {
    public final AWindow owner;

    public SurfaceCallback(AWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        owner.setVideoSurface(new Surface(surface), null);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        owner.detachViews();
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
