// Stand-in for org.videolan.libvlc.interfaces.IMedia (org.videolan.android:libvlc-all): a media and its
// slaves (subtitle or audio files played beside it).
package org.videolan.libvlc.interfaces;

import android.net.Uri;

public interface IMedia {

    Uri getUri();

    void addSlave(Slave slave);

    Slave[] getSlaves();

    boolean retain();

    void release();

    boolean isReleased();

    class Slave {
        public final int type;
        public final int priority;
        public final String uri;

        public Slave(int type, int priority, String uri) {
            this.type = type;
            this.priority = priority;
            this.uri = uri;
        }
    }

    /** A video track of a parsed media; nothing is parsed here, so none is ever made. */
    class VideoTrack {
    }
}
