/*
 * Holds a LibVLC instance with lists of renderer discoverers and renderer items, and frees them
 * together. releaseAll detaches, stops and releases each discoverer, then releases each item and
 * empties both lists; finalize calls it when the object is collected.
 */
package app.vlc.renderer;

import java.util.ArrayList;
import java.util.Observable;

import app.player.output.Tagged;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.RendererDiscoverer;
import org.videolan.libvlc.RendererItem;

public class RendererManager extends Observable implements Tagged
{

    public ArrayList<RendererItem> rendererItems = new ArrayList<>();
    public ArrayList<RendererDiscoverer> rendererDiscoverers = new ArrayList<>();

    public final LibVLC libVlc;

    public RendererManager(final LibVLC libVlc)
    {
        this.libVlc = libVlc;
    }

    @Override
    public void finalize() throws Throwable
    {
        releaseAll();
        super.finalize();
    }

    public void releaseAll()
    {
        // If isReleased() is true for any discoverer, the loop throws there, so later discoverers, all
        // items and the clears below are skipped.
        for (RendererDiscoverer discoverer: rendererDiscoverers)
        {
            if (discoverer.isReleased())
                throw new IllegalStateException("MediaDiscoverer is released");

            // The listener goes first so no events arrive while the discoverer stops.
            discoverer.setEventListener(null);
            discoverer.stop();
            discoverer.release();
        }

        for (RendererItem rendererItem: rendererItems)
        {
            rendererItem.release();
        }

        // Emptied lists make a repeat call, such as finalize after an explicit release, do
        // nothing.
        rendererDiscoverers.clear();
        rendererItems.clear();
    }

}
