/*
 * Immutable record of one stream: id, name, icon and container extension, all final and set once
 * in the constructor, which throws on a null name, icon or extension before assigning anything.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class StreamInfo {
    public final int streamId;
    public final String name;
    public final String streamIcon;
    public final String containerExtension;

    public StreamInfo(String name, int streamId, String streamIcon, String containerExtension) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(streamIcon, "stream_icon");
        Intrinsics.checkNotNullParameter(containerExtension, "container_extension");
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.containerExtension = containerExtension;
    }
}
