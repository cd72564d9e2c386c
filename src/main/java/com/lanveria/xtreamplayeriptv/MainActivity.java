/*
 * Hosts the screen shown after login. onCreate starts an interstitial ad load and shows the
 * subscription expiry taken from the stored "auth_response" JSON. It then places the Live, Series
 * and Vod category fragments in tabs over a ViewPager, requests consent information and loads a
 * consent form. Four of the six menu items first show the interstitial held in mInterstitialAd and
 * start their destination from the ad's callbacks. That field is the state shared by the load
 * callback, the menu handler and the full-screen callbacks, and null means no ad is ready.
 */
package com.lanveria.xtreamplayeriptv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabsPagerAdapter;
import app.category.LiveCategoriesFragment;
import app.category.SeriesCategoriesFragment;
import app.category.VodCategoriesFragment;
import app.iptv.callbacks.ConsentFormCallback;
import app.iptv.callbacks.ConsentUpdateListener;
import app.iptv.callbacks.FavoriteDatabaseHelper;
import app.iptv.callbacks.PreferencesHelper;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainActivity extends AppCompatActivity {
    /**
     * Created only on logout, for the "Data" preferences file.
     */
    public SharedPreferences.Editor editor;
    /**
     * Holds the consent form built and loaded at the end of onCreate.
     */
    public ConsentForm form;
    /**
     * Set when a load succeeds; cleared when a load fails, when the ad shows and when it fails to
     * show.
     */
    public InterstitialAd mInterstitialAd;
    public TabsPagerAdapter pagerAdapter;
    public HashMap<Integer, View> viewCache;
    /**
     * Built at construction with this activity as context; the database is opened only on logout.
     */
    public FavoriteDatabaseHelper dbHelper = new FavoriteDatabaseHelper(this);
    public String logTag = "MainActivity";

    /**
     * Loads one interstitial asynchronously, and the result reaches mInterstitialAd only through
     * the callbacks below. It is called from onCreate and again after each dismissed ad.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "AdRequest.Builder()\n            .build()");
        MobileAds.initialize(this);
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(MainActivity.this.logTag, adError.getMessage());
                // With the field cleared, the menu items open their screens directly.
                MainActivity.this.mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(MainActivity.this.logTag, "Ad was loaded.");
                // The next ad-gated menu choice will show this ad.
                MainActivity.this.mInterstitialAd = interstitialAd;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes this screen after the default back handling.
        finish();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Called for its effect of setting up analytics; the returned instance is not kept.
        FirebaseAnalytics.getInstance(this);
        // Started before the UI is built so an ad may be ready by the first menu choice.
        loadInterstitialAd();
        setSupportActionBar((Toolbar) findCachedViewById(R.id.tool_bar));
        // Looked up directly rather than through the view cache.
        TextView textView = (TextView) findViewById(R.id.tool_bar_text);
        try {
            Intrinsics.checkNotNullParameter(this, "context");
            if (PreferencesHelper.preferences == null) {
                PreferencesHelper.preferences = getSharedPreferences("Data", MODE_PRIVATE);
            }
            // When nothing is stored, the JSON parse fails, and the catch below logs it and leaves
            // the label as laid out.
            String string = PreferencesHelper.preferences.getString("auth_response", "");
            // Needs a "user_info" object holding "exp_date"; a missing key also ends in the
            // JSONException catch. getString renders a JSON null as the text "null", which the
            // next check treats like an empty value.
            String string2 = new JSONObject(string).getJSONObject("user_info").getString("exp_date");
            Intrinsics.checkNotNullExpressionValue(string2, "exp_date");
            // An empty or "null" expiry is shown as unlimited.
            if (string2.length() == 0 || Intrinsics.areEqual(string2, "null")) {
                Intrinsics.checkNotNullExpressionValue(textView, "mexp_date");
                textView.setText("Expires on:Unlimited");
            } else {
                Intrinsics.checkNotNullExpressionValue(textView, "mexp_date");
                StringBuilder builder = new StringBuilder().append("Expires on:");
                // exp_date is read as seconds and scaled to the milliseconds Date expects, so
                // 86400 becomes 86400000. It must parse as a long; the JSONException catch does
                // not cover NumberFormatException.
                long parseLong = Long.parseLong(string2) * 1000;
                String str;
                try {
                    // Formats with the device's default locale and time zone; any failure shows
                    // "xx" in place of the date.
                    str = new SimpleDateFormat("dd/MM/yyyy").format(new Date(parseLong));
                } catch (Exception e2) {
                    str = "xx";
                }
                builder.append(str);
                textView.setText(builder.toString());
            }
        } catch (JSONException e3) {
            Log.e("user_auth", new StringBuilder("Json parsing error: ").append(e3.getMessage()).toString());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // Tabs appear in the order the fragments are added: Live, Series, Vod.
        this.pagerAdapter = new TabsPagerAdapter(fragmentManager);
        TabsPagerAdapter tabsPagerAdapter = this.pagerAdapter;
        Intrinsics.checkNotNull(tabsPagerAdapter);
        tabsPagerAdapter.addFragment(new LiveCategoriesFragment(), "Live");
        TabsPagerAdapter tabsPagerAdapter2 = this.pagerAdapter;
        Intrinsics.checkNotNull(tabsPagerAdapter2);
        tabsPagerAdapter2.addFragment(new SeriesCategoriesFragment(), "Series");
        TabsPagerAdapter tabsPagerAdapter3 = this.pagerAdapter;
        Intrinsics.checkNotNull(tabsPagerAdapter3);
        tabsPagerAdapter3.addFragment(new VodCategoriesFragment(), "Vod");
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.fragment_layout);
        Intrinsics.checkNotNullExpressionValue(viewPager, "fragment_layout");
        // The adapter is set before the TabLayout is linked, so the TabLayout finds an adapter to
        // build its tabs from. In the colour call that follows, the first colour is for unselected
        // tab text and the second for the selected tab.
        viewPager.setAdapter(this.pagerAdapter);
        ((TabLayout) findCachedViewById(R.id.tabs)).setupWithViewPager((ViewPager) findCachedViewById(R.id.fragment_layout));
        ((TabLayout) findCachedViewById(R.id.tabs)).setTabTextColors(Color.parseColor("#84AFAB"), Color.parseColor("#FFFFFF"));
        // Consent status is requested asynchronously for the listed publisher id, and
        // ConsentUpdateListener receives the outcome.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-YOUR_PUBLISHER_ID"};
        final ConsentUpdateListener consentUpdateListener = new ConsentUpdateListener();
        // This only logs; the update request goes out either way.
        if (consentInformation.isTestDevice()) {
            Log.i("ConsentInformation", "This request is sent from a test device.");
        }
        consentInformation.requestConsentInfoUpdate(publisherIds, consentUpdateListener);
        // The literal is well formed, so the catch only satisfies the checked exception. A failure
        // would leave url null for the builder.
        URL url = null;
        try {
            url = new URL("https://policy.example/home");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers personalised ads, non-personalised ads and an ad-free choice, and
        // ConsentFormCallback is given this activity to handle the form's events.
        ConsentForm.Builder builder = new ConsentForm.Builder(this, url);
        builder.withListener(new ConsentFormCallback(this));
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        builder.withAdFreeOption();
        ConsentForm consentForm = builder.build();
        Intrinsics.checkNotNullExpressionValue(consentForm, "ConsentForm.Builder(this…on()\n            .build()");
        this.form = consentForm;
        consentForm.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.logout:
                // Writes to the same private "Data" file that PreferencesHelper reads. With
                // "isLogged" false, Login.onResume no longer forwards back here. apply saves in
                // the background.
                this.editor = getSharedPreferences("Data", MODE_PRIVATE).edit();
                Intrinsics.checkNotNull(this.editor);
                this.editor.putBoolean("isLogged", false);
                this.editor.apply();
                startActivity(new Intent(this, Login.class));
                // finish does not end this method, so the table delete below still runs
                // synchronously on the UI thread.
                finish();
                this.dbHelper.getWritableDatabase().execSQL("DELETE FROM employee_table");
                return true;
            case R.id.privacy_policy:
                Intent policyIntent = new Intent(this, Privacy_Policy.class);
                // Same pattern for each ad-gated item. With an ad loaded, it is shown and the
                // destination starts only in the dismissal callback, followed by a fresh ad load.
                // If the ad fails to show, the failure callback drops it and starts the screen.
                // With no ad, the destination starts at once.
                if (this.mInterstitialAd != null) {
                    if (this.mInterstitialAd != null) {
                        this.mInterstitialAd.show(this);
                    }
                    InterstitialAd interstitialAd = this.mInterstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(MainActivity.this.logTag, "Ad was dismissed.");
                                MainActivity.this.startActivity(policyIntent);
                                MainActivity.this.loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(MainActivity.this.logTag, "Ad failed to show.");
                                MainActivity.this.mInterstitialAd = null;
                                MainActivity.this.startActivity(policyIntent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(MainActivity.this.logTag, "Ad showed fullscreen content.");
                                // Clearing the field on show means the same ad is never shown
                                // twice. Until the reload after dismissal succeeds, these items
                                // open their screens directly.
                                MainActivity.this.mInterstitialAd = null;
                            }
                        });
                        break;
                    }
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    startActivity(policyIntent);
                    break;
                }
                break;
            case R.id.select_player:
                // Same ad gating as above, leading to ChoosePlayer.
                Intent playerIntent = new Intent(this, ChoosePlayer.class);
                if (this.mInterstitialAd != null) {
                    if (this.mInterstitialAd != null) {
                        this.mInterstitialAd.show(this);
                    }
                    InterstitialAd interstitialAd2 = this.mInterstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(MainActivity.this.logTag, "Ad was dismissed.");
                                MainActivity.this.startActivity(playerIntent);
                                MainActivity.this.loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(MainActivity.this.logTag, "Ad failed to show.");
                                MainActivity.this.mInterstitialAd = null;
                                MainActivity.this.startActivity(playerIntent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(MainActivity.this.logTag, "Ad showed fullscreen content.");
                                MainActivity.this.mInterstitialAd = null;
                            }
                        });
                        break;
                    }
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    startActivity(playerIntent);
                    break;
                }
                break;
            case R.id.shear_app:
                // The payload is a plain-text ACTION_SEND carrying the store link. The chooser
                // around it is built wherever the share is finally started.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.xtreamplayeriptv");
                if (this.mInterstitialAd != null) {
                    if (this.mInterstitialAd != null) {
                        this.mInterstitialAd.show(this);
                    }
                    InterstitialAd interstitialAd3 = this.mInterstitialAd;
                    if (interstitialAd3 != null) {
                        interstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(MainActivity.this.logTag, "Ad was dismissed.");
                                // The chooser is rebuilt here because shareIntent is only the payload.
                                // The chooser lets the user pick the app that receives the shared
                                // text.
                                MainActivity.this.startActivity(Intent.createChooser(shareIntent, "Share text via"));
                                MainActivity.this.loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(MainActivity.this.logTag, "Ad failed to show.");
                                MainActivity.this.mInterstitialAd = null;
                                MainActivity.this.startActivity(Intent.createChooser(shareIntent, "Share text via"));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(MainActivity.this.logTag, "Ad showed fullscreen content.");
                                MainActivity.this.mInterstitialAd = null;
                            }
                        });
                        break;
                    }
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    startActivity(Intent.createChooser(shareIntent, "Share text via"));
                    break;
                }
                break;
            case R.id.tv:
                // Opens a store page at once through ACTION_VIEW; this item is not gated by the
                // ad.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.xtreamplayeriptvpro")));
                break;
            case R.id.user_information:
                // Same ad gating as above, leading to AcountInfo.
                Intent accountIntent = new Intent(this, AcountInfo.class);
                if (this.mInterstitialAd != null) {
                    if (this.mInterstitialAd != null) {
                        this.mInterstitialAd.show(this);
                    }
                    InterstitialAd interstitialAd4 = this.mInterstitialAd;
                    if (interstitialAd4 != null) {
                        interstitialAd4.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(MainActivity.this.logTag, "Ad was dismissed.");
                                MainActivity.this.startActivity(accountIntent);
                                MainActivity.this.loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(MainActivity.this.logTag, "Ad failed to show.");
                                MainActivity.this.mInterstitialAd = null;
                                MainActivity.this.startActivity(accountIntent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(MainActivity.this.logTag, "Ad showed fullscreen content.");
                                MainActivity.this.mInterstitialAd = null;
                            }
                        });
                        break;
                    }
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    startActivity(accountIntent);
                    break;
                }
                break;
        }
        return true;
    }

    // Looks up a view by id, caching the result.
    public View findCachedViewById(int id) {
        // Same lookup cache as in the other activities; null results are looked up again each
        // time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }
}
