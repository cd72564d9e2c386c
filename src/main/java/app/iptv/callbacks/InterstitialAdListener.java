package app.iptv.callbacks;

import android.util.Log;

import com.lanveria.xtreamplayeriptv.SeriesActivity;

/**
 * Load callbacks for the series screen's interstitial ad. Both a failure and a load are only
 * logged under the activity's tag.
 */
public final class InterstitialAdListener extends h.f.b.b.a.y.b {
    public final SeriesActivity activity;

    public InterstitialAdListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.f.b.b.a.k_2 adError) {
        Log.d(activity.tag, adError.b);
    }

    @Override
    public void b(Object interstitialAd) {
        Log.d(activity.tag, "Ad was loaded.");
    }
}
