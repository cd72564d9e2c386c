/*
 * Logs the outcome of an interstitial ad load for SeriesActivity under the activity's tag.
 */
package app.iptv.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanveria.xtreamplayeriptv.SeriesActivity;

public final class InterstitialAdListener extends InterstitialAdLoadCallback {
    public final SeriesActivity activity;

    public InterstitialAdListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d(activity.getTag(), adError.getMessage());
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d(activity.getTag(), "Ad was loaded.");
    }
}
