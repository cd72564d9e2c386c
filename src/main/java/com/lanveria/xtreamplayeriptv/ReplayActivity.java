/*
 * Shows a replay screen with a banner ad and a toolbar used as the action bar, titled from the
 * "name" string in the launching intent's extras. The intent must carry extras and the layout must
 * supply the toolbar. Otherwise a null check throws NullPointerException during creation.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ReplayActivity extends AppCompatActivity {
    public AdView mAdView;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_replay);
        MobileAds.initialize(this);
        AdView bannerView = new AdView(this);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320);
        bannerView.setAdSize(adSize);
        bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdView adView = (AdView) findViewById(R.id.madView);
        this.mAdView = adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Views are looked up once and cached by id.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // The cache is new for each activity instance, so this first lookup always falls through
        // to findViewById.
        View view = this.viewCache.get(R.id.replay_toolbar);
        if (view == null) {
            view = findViewById(R.id.replay_toolbar);
            this.viewCache.put(R.id.replay_toolbar, view);
        }
        setSupportActionBar((Toolbar) view);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        Intrinsics.checkNotNull(extras);
        // getString returns null when the extras lack "name", and that null is what reaches
        // setTitle.
        String name = extras.getString("name");
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar reflects the toolbar set above; checkNotNull throws
        // NullPointerException if there is none.
        Intrinsics.checkNotNull(actionBar);
        // The title is set only when getTitle() returns non-null.
        if (actionBar.getTitle() != null) {
            ActionBar actionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar2);
            actionBar2.setTitle(name);
        }
    }
}
