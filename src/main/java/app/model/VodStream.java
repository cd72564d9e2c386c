/*
 * Holds a VOD stream's id, title and container extension; fields are public and mutable.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class VodStream {
    public String title;
    public Integer streamId;
    public String containerExtension;

    /**
     * Leaves all three fields null; streamId is an Integer, so it stays null rather than 0.
     */
    public VodStream() {}

    public VodStream(int id, String title, String container_extension) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(container_extension, "container_extension");
        streamId = id;
        this.title = title;
        containerExtension = container_extension;
    }
}
