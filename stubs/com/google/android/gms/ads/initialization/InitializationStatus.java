// Stand-in for Google Mobile Ads' InitializationStatus: no ad networks here, so it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
