// Stand-in for org.videolan.libvlc.RendererDiscoverer (org.videolan.android:libvlc-all), whose native code
// cannot load here: a discoverer of renderers (e.g. Chromecast) that finds none, keeping its listener.
package org.videolan.libvlc;

import org.videolan.libvlc.interfaces.ILibVLC;

public class RendererDiscoverer extends VLCObject {

    /** Receives found and lost renderers in libvlc; none are found here. */
    public interface EventListener {
    }

    private final String name;
    private EventListener listener;

    public RendererDiscoverer(ILibVLC libVLC, String name) {
        this.name = name;
    }

    public synchronized void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (isReleased()) {
            throw new IllegalStateException("MediaDiscoverer is released");
        }
        setEventListener(null);
    }
}
