/*
 * Opens SeriesActivity from the series list, showing an interstitial ad first when the series list
 * holds one. Without an ad, the screen starts right away. With one, the ad's full-screen callbacks
 * decide when it opens. They share the series list's interstitialAd field: they clear it once the
 * ad shows, start the screen and request another ad on dismissal, and clear it and start the
 * screen on a failure to show.
 */
package app.iptv.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanveria.xtreamplayeriptv.SeriesActivity;
import com.lanveria.xtreamplayeriptv.SeriesListActivity;

public final class SeriesOpenClickListener implements View.OnClickListener {
    public final SeriesListActivity seriesList;

    public SeriesOpenClickListener(SeriesListActivity seriesList) {
        this.seriesList = seriesList;
    }

    @Override
    public final void onClick(View view) {
        // One intent, captured by the callbacks, serves both the immediate start and the start
        // after the ad.
        final Intent intent = new Intent(seriesList, SeriesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        InterstitialAd interstitialAd = seriesList.interstitialAd;

        // With an ad loaded, the screen opens only when the ad ends or fails. Without one, it
        // opens right away.
        if (interstitialAd != null) {
            if (interstitialAd != null) {
                interstitialAd.show(seriesList);
            }
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            seriesList.startActivity(intent);
        }

        // The dismiss callback opens the screen and requests a fresh ad; the failure callback drops
        // the ad and opens the screen.
        InterstitialAd ad = seriesList.interstitialAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(seriesList.logTag, "Ad was dismissed.");
                    seriesList.startActivity(intent);
                    seriesList.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(seriesList.logTag, "Ad failed to show.");
                    // The field is cleared here too, so an ad that failed to show is not reused
                    // and later clicks open the screen directly until another ad is set.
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
