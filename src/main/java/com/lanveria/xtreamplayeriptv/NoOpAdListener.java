/*
 * Supplies one shared MobileAds initialization listener that does nothing when initialization
 * finishes, so callers can pass INSTANCE instead of creating a listener.
 */
package com.lanveria.xtreamplayeriptv;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    // The initialization result is ignored.
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
