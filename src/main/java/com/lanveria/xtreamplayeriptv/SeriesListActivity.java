/*
 * Shows the details of one series read from the "Data" shared preferences: name, release date,
 * plot, rating, director and cover image. On creation it loads a banner ad, starts loading an
 * interstitial ad in the background and sets up the toolbar. It then fills the text views and
 * wires the episodes, seasons and back buttons to callback listeners. Views come through
 * findCachedViewById, which keeps one lookup per id in viewCache. Glide loads the cover, with a
 * rounded letter tile as the placeholder when the series has a name.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.iptv.callbacks.EpisodeOpenClickListener;
import app.iptv.callbacks.SeasonsOpenClickListener;
import app.iptv.callbacks.SeriesOpenClickListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesListActivity extends AppCompatActivity {
    /**
     * Letter tile built from the first character of the series name; it stays null when the name
     * is empty.
     */
    public TextDrawable textDrawable;
    public AdView mAdView;
    public InterstitialAd interstitialAd;
    public HashMap<Integer, View> viewCache;
    /**
     * MATERIAL is the library's shared palette. getRandomColor picks from it, so the tile color
     * can differ each time the screen is created.
     */
    public final ColorGenerator generator = ColorGenerator.MATERIAL;
    public String logTag = "MainActivity";

    /**
     * interstitialAd is set only after a successful load and reset to null on failure. Callers
     * must check it for null before showing.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        MobileAds.initialize(this);
        // The load is asynchronous and one of the callbacks below runs later, so interstitialAd is
        // still unset when onCreate carries on.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(SeriesListActivity.this.logTag, adError.getMessage());
                SeriesListActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(SeriesListActivity.this.logTag, "Ad was loaded.");
                SeriesListActivity.this.interstitialAd = interstitialAd;
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean isEmpty;
        super.onCreate(bundle);
        setContentView(R.layout.activity_series_list);
        MobileAds.initialize(this);
        new AdView(this).setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdView adView = (AdView) findViewById(R.id.madView);
        this.mAdView = adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        loadInterstitialAd();
        setSupportActionBar((Toolbar) findCachedViewById(R.id.tool_bar_series_list));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Series");
        }
        // Missing keys read as "", so unset fields show as empty text.
        SharedPreferences sharedPreferences = getSharedPreferences("Data", MODE_PRIVATE);
        Intrinsics.checkNotNull(sharedPreferences);
        String cover = sharedPreferences.getString("cover", "");
        String releaseDate = sharedPreferences.getString("releaseDate", "");
        String plot = sharedPreferences.getString("plot", "");
        String rating = sharedPreferences.getString("rating", "");
        String name = sharedPreferences.getString("name", "");
        String director = sharedPreferences.getString("director", "");
        TextView releaseDateText = (TextView) findCachedViewById(R.id.text_data);
        releaseDateText.setText(releaseDate);
        TextView plotText = (TextView) findCachedViewById(R.id.text_plot);
        plotText.setText(plot);
        TextView ratingText = (TextView) findCachedViewById(R.id.text_rating);
        ratingText.setText(rating);
        TextView nameText = (TextView) findCachedViewById(R.id.name_series);
        nameText.setText(name);
        // checkNotNull throws NullPointerException if the stored value is null. An empty director,
        // including a missing key, is shown as "NA", and any other value is shown unchanged.
        Intrinsics.checkNotNull(director);
        if (director.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            TextView directorText = (TextView) findCachedViewById(R.id.text_dby);
            directorText.setText("NA");
        } else {
            TextView directorText = (TextView) findCachedViewById(R.id.text_dby);
            directorText.setText(director);
        }
        Intrinsics.checkNotNull(name);
        // Only a non-empty name gets a tile. For the name "Dark" the initial is "D", drawn on a
        // random palette color in a rounded rectangle with corner radius 10.
        if (name.length() > 0) {
            int color = this.generator.getRandomColor();
            String initial = String.valueOf(name.charAt(0));
            this.textDrawable = TextDrawable.builder().buildRoundRect(initial, color, 10);
        }
        // Without a tile, this code sets no placeholder on the image view while the cover loads.
        RequestBuilder<Drawable> request = Glide.with(this).load(cover);
        if (this.textDrawable != null) {
            request = request.placeholder(this.textDrawable);
        }
        request.into((ImageView) findCachedViewById(R.id.series_image));
        Button episodesButton = (Button) findCachedViewById(R.id.episodes);
        // The episodes listener receives the series name; the seasons and back listeners receive
        // only this activity.
        episodesButton.setOnClickListener(new EpisodeOpenClickListener(this, name));
        Button seasonsButton = (Button) findCachedViewById(R.id.seasons);
        seasonsButton.setOnClickListener(new SeasonsOpenClickListener(this));
        Button backButton = (Button) findCachedViewById(R.id.btn_back);
        backButton.setOnClickListener(new SeriesOpenClickListener(this));
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        // The map is created on first use, so each activity instance starts with an empty cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A view missing from the layout is cached as null, so get returns null again and the next
        // call repeats the lookup.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
