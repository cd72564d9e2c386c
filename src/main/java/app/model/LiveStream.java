package app.model;

import d.u.c.j_2;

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
        j_2.e(name, "name");
        j_2.e(streamIcon, "stream_icon");
        j_2.e(epgChannelId, "epg_channel_id");
        this.name = name;
        this.num = num;
        this.streamIcon = streamIcon;
    }
}
