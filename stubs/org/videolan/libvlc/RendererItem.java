// Stand-in for org.videolan.libvlc.RendererItem (org.videolan.android:libvlc-all), whose native code cannot
// load here: a renderer that media can be cast to. In libvlc items come only from a RendererDiscoverer's
// events (the constructor is not public); none are discovered here, so the constructor is public.
package org.videolan.libvlc;

public class RendererItem extends VLCObject {

    public final String name;
    public final String displayName;
    public final String type;

    public RendererItem(String name, String displayName, String type) {
        this.name = name;
        this.displayName = displayName;
        this.type = type;
    }
}
