// Stand-in for org.videolan.libvlc.LibVLC (org.videolan.android:libvlc-all), whose native code cannot load
// here: the libvlc instance; it loads nothing and keeps nothing but whether it was released.
package org.videolan.libvlc;

import android.content.Context;

import org.videolan.libvlc.interfaces.ILibVLC;

public class LibVLC extends VLCObject implements ILibVLC {

    public LibVLC(Context context) {
    }
}
