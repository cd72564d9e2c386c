package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStream {
    public String name;
    public String streamIcon;
    public int streamId;

    /**
     * Each String argument is passed to Intrinsics.checkNotNullParameter with a snake_case label
     * before any field is assigned.
     */
    public LiveStream(String name, int streamId, String streamIcon, String epgChannelId, int tvArchive,
                      int tvArchiveDuration) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(streamIcon, "stream_icon");
        Intrinsics.checkNotNullParameter(epgChannelId, "epg_channel_id");
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
    }
}
