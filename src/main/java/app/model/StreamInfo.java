package app.model;

import d.u.c.j_2;

/**
 * All fields are final and set once, so an instance cannot change after construction.
 */
public final class StreamInfo {
    public final int streamId;
    public final String name;
    public final String streamIcon;
    public final String containerExtension;

    /**
     * Order is name, streamId, streamIcon, containerExtension. Swapping the icon and extension
     * strings still compiles, so callers must keep this order.
     */
    public StreamInfo(String name, int streamId, String streamIcon, String containerExtension) {
        super();
        j_2.e(name, "name");
        j_2.e(streamIcon, "stream_icon");
        j_2.e(containerExtension, "container_extension");
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.containerExtension = containerExtension;
    }
}
