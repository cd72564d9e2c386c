package app.player.output;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import org.videolan.libvlc.AWindow;

public class SurfaceCallback implements TextureView.SurfaceTextureListener {
    public final AWindow.c owner;

    public SurfaceCallback(AWindow.c owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each time a texture becomes available, a new Surface wrapping it is handed to the owner.
        owner.b(new Surface(surface));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        owner.this$0.a();
        // Returning true lets TextureView release the SurfaceTexture itself once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture s, int w, int h) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
