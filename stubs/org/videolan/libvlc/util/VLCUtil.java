// Stand-in for org.videolan.libvlc.util.VLCUtil (org.videolan.android:libvlc-all): the uri helper.
package org.videolan.libvlc.util;

import android.net.Uri;

public class VLCUtil {

    /** The uri as the location string libvlc takes (an android Uri's string is already encoded). */
    public static String encodeVLCUri(Uri uri) {
        return uri.toString();
    }
}
