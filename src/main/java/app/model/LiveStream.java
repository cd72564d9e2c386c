package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStream {
    public String name;
    public String streamIcon;
    public int num;

    /**
     * Each String argument is passed to j_2.e with a snake_case label before any field is
     * assigned.
     */
    public LiveStream(String name, int num, String streamIcon, String epgChannelId, int mask,
                      int marker) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(streamIcon, "stream_icon");
        Intrinsics.checkNotNullParameter(epgChannelId, "epg_channel_id");
        this.name = name;
        this.num = num;
        this.streamIcon = streamIcon;
    }
}
