/*
 * Shows the seasons screen and loads a banner ad into the layout's madView.
 */
package com.lanveria.xtreamplayeriptv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Activity with a banner ad. The ad request is issued before the second MobileAds.initialize call below.
 */
public final class SeasonsActivitiy extends AppCompatActivity {
    public AdView mAdView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_seasons_activitiy);
        MobileAds.initialize(this);
        AdView bannerView = new AdView(this);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320);
        bannerView.setAdSize(adSize);
        bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The cast assumes madView in activity_seasons_activitiy is an AdView; any other view type
        // throws ClassCastException.
        AdView adView = (AdView) findViewById(R.id.madView);
        this.mAdView = adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // This overload takes a completion listener. NoOpAdListener.INSTANCE discards the status,
        // so nothing here waits on initialization finishing.
        MobileAds.initialize(this, NoOpAdListener.INSTANCE);
    }
}
