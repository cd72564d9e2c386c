// Stand-in for org.videolan.libvlc.VLCObject (org.videolan.android:libvlc-all), whose native code cannot
// load here: the base of libvlc's objects, keeping only whether the object was released.
package org.videolan.libvlc;

abstract class VLCObject {

    private boolean released;

    public synchronized boolean isReleased() {
        return released;
    }

    public final synchronized void release() {
        released = true;
    }
}
