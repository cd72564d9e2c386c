// Stand-in for org.videolan.libvlc.Media (org.videolan.android:libvlc-all), whose native code cannot load
// here: keeps the uri or file descriptor it is made from and the slaves added to it.
package org.videolan.libvlc;

import android.net.Uri;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.interfaces.ILibVLC;
import org.videolan.libvlc.interfaces.IMedia;

public class Media extends VLCObject implements IMedia {

    private final Uri uri;
    private final FileDescriptor fileDescriptor;
    private final List<Slave> slaves = new ArrayList<>();

    public Media(ILibVLC libVLC, Uri uri) {
        this.uri = uri;
        this.fileDescriptor = null;
    }

    public Media(ILibVLC libVLC, FileDescriptor fd) {
        this.uri = null;
        this.fileDescriptor = fd;
    }

    @Override
    public synchronized Uri getUri() {
        return uri;
    }

    @Override
    public synchronized void addSlave(Slave slave) {
        slaves.add(slave);
    }

    @Override
    public synchronized Slave[] getSlaves() {
        return slaves.toArray(new Slave[0]);
    }
}
