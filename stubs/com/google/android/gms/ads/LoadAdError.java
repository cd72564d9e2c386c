// Stand-in for Google Mobile Ads' LoadAdError: why an ad did not load (here, always: no ad service).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
