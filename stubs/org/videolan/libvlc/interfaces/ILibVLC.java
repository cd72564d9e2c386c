// Stand-in for org.videolan.libvlc.interfaces.ILibVLC (org.videolan.android:libvlc-all): the libvlc instance
// that players and media are made from (none of its members is called here).
package org.videolan.libvlc.interfaces;

public interface ILibVLC {
}
