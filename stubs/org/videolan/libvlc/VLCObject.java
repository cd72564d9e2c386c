// Stand-in for org.videolan.libvlc.VLCObject (org.videolan.android:libvlc-all), whose native code cannot
// load here: the base of libvlc's objects, keeping only their count of references (one from the maker,
// one more for each holder that retains it); the object is released when the count reaches zero.
package org.videolan.libvlc;

abstract class VLCObject {

    private int references = 1;

    public synchronized boolean isReleased() {
        return references == 0;
    }

    public final synchronized boolean retain() {
        if (references == 0) {
            return false;
        }
        references++;
        return true;
    }

    public final synchronized void release() {
        if (references > 0) {
            references--;
        }
    }
}
