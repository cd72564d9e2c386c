/*
 * Opens the seasons screen from the series list, showing an interstitial ad first when one is
 * loaded. With no ad, the screen starts at once. With one, the ad is shown and its full-screen
 * callbacks take over, sharing the series list's interstitialAd field: showing the ad clears it,
 * dismissal starts the screen and loads a new ad, and a failure to show clears it and starts the
 * screen.
 */
package app.iptv.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanveria.xtreamplayeriptv.SeasonsActivitiy;
import com.lanveria.xtreamplayeriptv.SeriesListActivity;

public final class SeasonsOpenClickListener implements View.OnClickListener {
    public final SeriesListActivity seriesList;

    public SeasonsOpenClickListener(SeriesListActivity seriesList) {
        this.seriesList = seriesList;
    }

    @Override
    public final void onClick(View view) {
        // No extras are added, so the seasons screen receives only these flags.
        final Intent intent = new Intent(seriesList, SeasonsActivitiy.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        InterstitialAd interstitialAd = seriesList.interstitialAd;
        // With an ad loaded, the screen opens only from the ad's callbacks below. Otherwise it
        // opens immediately.
        if (interstitialAd != null) {
            if (interstitialAd != null) {
                interstitialAd.show(seriesList);
            }
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            seriesList.startActivity(intent);
        }

        // On dismiss, the intent is started and another ad is requested; on a failure to show, the
        // ad is dropped and the intent started.
        InterstitialAd ad = seriesList.interstitialAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    Log.d(seriesList.logTag, "Ad was dismissed.");
                    seriesList.startActivity(intent);
                    seriesList.loadInterstitialAd();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(seriesList.logTag, "Ad failed to show.");
                    seriesList.interstitialAd = null;
                    seriesList.startActivity(intent);
                }

                public void onAdShowedFullScreenContent() {
                    Log.d(seriesList.logTag, "Ad showed fullscreen content.");
                    seriesList.interstitialAd = null;
                }
            });
        }
    }
}
