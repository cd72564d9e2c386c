package app.model;

import d.u.c.j_2;

public final class VodStream {
    public String title;
    public Integer streamId;
    public String containerExtension;

    /**
     * This form leaves every field null, including the boxed streamId.
     */
    public VodStream() {}

    /**
     * The int id is boxed into streamId, so this form never leaves it null.
     */
    public VodStream(int id, String title, String container_extension) {
        j_2.e(title, "title");
        j_2.e(container_extension, "container_extension");
        streamId = id;
        this.title = title;
        containerExtension = container_extension;
    }
}
