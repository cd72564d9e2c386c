/*
 * Opens the episode detail screen for a series, showing an interstitial ad first when the series
 * list has one loaded. The click either starts the screen at once or shows the ad and leaves
 * navigation to the ad's full-screen callbacks. Those callbacks share the series list's
 * interstitialAd field: showing the ad clears it, dismissal starts the screen and requests another
 * ad, and a failure to show clears it and starts the screen.
 */
package app.iptv.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanveria.xtreamplayeriptv.EpisodeDetailActivity;
import com.lanveria.xtreamplayeriptv.SeriesListActivity;

public final class EpisodeOpenClickListener implements View.OnClickListener {
    public final SeriesListActivity seriesList;
    public final String seriesName;

    public EpisodeOpenClickListener(SeriesListActivity seriesList, String seriesName) {
        this.seriesList = seriesList;
        this.seriesName = seriesName;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built before the branch and captured by the callbacks, so the same intent,
        // with the same flags and extra, is started whichever path runs.
        final Intent intent = new Intent(seriesList, EpisodeDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("name", seriesName);

        InterstitialAd loadedAd = seriesList.interstitialAd;
        // With an ad loaded, navigation waits for the ad's callbacks below. Without one, the
        // screen opens at once.
        if (loadedAd != null) {
            if (loadedAd != null) {
                loadedAd.show(seriesList);
            }
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            seriesList.startActivity(intent);
        }


        // The dismiss callback starts the prepared intent and requests the next ad; the failure
        // callback drops the ad and starts the intent.
        InterstitialAd interstitialAd = seriesList.interstitialAd;
        // The field is read again here, so callbacks are attached only while an ad is still held;
        // with none, the else branch above has already started the screen.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(seriesList.logTag, "Ad was dismissed.");
                    seriesList.startActivity(intent);
                    seriesList.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(seriesList.logTag, "Ad failed to show.");
                    seriesList.interstitialAd = null;
                    seriesList.startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(seriesList.logTag, "Ad showed fullscreen content.");
                    seriesList.interstitialAd = null;
                }
            });
        }
    }
}
