/*
 * Shows one series' episodes in a four-column grid. onCreate sets up the toolbar, loads a banner
 * into the layout's ad view, sets the title from the "name" extra, and binds an initially empty
 * episodes list to a MovieAdapter. It then sends a Volley GET to the URL stored under "get_series"
 * in the shared "Data" preferences. EpisodesLoadListener receives the response together with the
 * adapter, and NoOpErrorListener receives failures. parseEpisodes is a static helper that turns a
 * JSON array into VodStream items, and findCachedViewById keeps found views in viewCache.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MovieAdapter;
import app.iptv.callbacks.EpisodesLoadListener;
import app.iptv.callbacks.NoOpErrorListener;
import app.iptv.callbacks.PreferencesHelper;
import app.model.VodStream;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EpisodeDetailActivity extends AppCompatActivity {
    /**
     * Created in onCreate over the episodes list and handed to the load listener, which is given
     * this same adapter to fill.
     */
    public MovieAdapter adapter;
    /**
     * The backing list the adapter is built over; it starts empty and is created before the
     * adapter so the adapter never receives null.
     */
    public ArrayList<VodStream> episodes;
    public AdView mAdView;
    /**
     * Lazily created by findCachedViewById; maps layout ids to the views already found for them.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Builds one VodStream per element from its "id", "title" and "container_extension" keys, in
     * array order. An element that is not an object or lacks a key throws JSONException, which is
     * printed, and that element is skipped. Three elements with the second missing "title" give a
     * list of two. An empty array gives an empty list, and a null activity fails at once with
     * NullPointerException.
     */
    public static final List parseEpisodes(EpisodeDetailActivity episodeDetailActivity, JSONArray array) {
        Objects.requireNonNull(episodeDetailActivity);
        ArrayList episodes = new ArrayList();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject episode = array.getJSONObject(i);
                int id = episode.getInt("id");
                String title = episode.getString("title");
                Intrinsics.checkNotNullExpressionValue(title, "movie.getString(\"title\")");
                String containerExtension = episode.getString("container_extension");
                Intrinsics.checkNotNullExpressionValue(containerExtension, "movie.getString(\"container_extension\")");
                episodes.add(new VodStream(id, title, containerExtension));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return episodes;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any findCachedViewById call, because lookups before it find nothing.
        setContentView(R.layout.activity_episode_detail);
        setSupportActionBar((Toolbar) findCachedViewById(R.id.tool_bar_episodes));
        // The ads library is initialized before the layout's banner is asked to load.
        MobileAds.initialize(this);
        AdView adView = new AdView(this);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320);
        Intrinsics.checkNotNullExpressionValue(adSize, "AdSize.getCurrentOrienta…veBannerAdSize(this, 320)");
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_BANNER_AD_UNIT_ID");
        // The banner that actually loads is the one declared in the layout under madView.
        View findViewById = findViewById(R.id.madView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.madView)");
        this.mAdView = (AdView) findViewById;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "AdRequest.Builder().build()");
        AdView adView2 = this.mAdView;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        }
        adView2.loadAd(adRequest);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // The activity must be started with extras, or checkNotNull throws. A missing "name" extra
        // gives a null title below.
        Bundle extras = intent.getExtras();
        Intrinsics.checkNotNull(extras);
        String name = extras.getString("name");
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        // The title is replaced only when the action bar already shows one.
        if (actionBar.getTitle() != null) {
            ActionBar actionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar2);
            Intrinsics.checkNotNullExpressionValue(actionBar2, "supportActionBar!!");
            actionBar2.setTitle(name);
        }
        this.episodes = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.episodes_rec);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "episodes_rec");
        // Four columns per row; the grid may change size as the adapter's contents arrive.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((RecyclerView) findCachedViewById(R.id.episodes_rec)).setHasFixedSize(false);
        ArrayList<VodStream> arrayList = this.episodes;
        Intrinsics.checkNotNull(arrayList);
        MovieAdapter movieAdapter = new MovieAdapter(this, arrayList);
        this.adapter = movieAdapter;
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.episodes_rec);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "episodes_rec");
        recyclerView2.setAdapter(this.adapter);
        MovieAdapter movieAdapter2 = this.adapter;
        Intrinsics.checkNotNull(movieAdapter2);
        Intrinsics.checkNotNullParameter(this, "context");
        // PreferencesHelper.preferences is a static shared across activities. The first activity
        // that needs it opens the private "Data" file, and later reads reuse that instance.
        if (PreferencesHelper.preferences == null) {
            PreferencesHelper.preferences = getSharedPreferences("Data", MODE_PRIVATE);
        }
        SharedPreferences sharedPreferences = PreferencesHelper.preferences;
        Intrinsics.checkNotNull(sharedPreferences);
        String episodesUrl = sharedPreferences.getString("get_series", "");
        System.out.println("get_series=" + episodesUrl);
        // A new request queue is made for each call. The request is asynchronous, so onCreate
        // returns with the grid still empty; EpisodesLoadListener is given this activity and the
        // adapter so it can fill them from the response.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, episodesUrl, null, new EpisodesLoadListener<>(this, movieAdapter2), NoOpErrorListener.instance));
    }

    // Looks up a view by id, caching the result.
    public View findCachedViewById(int id) {
        // The cache is created on first use. A null result is stored but never served from the
        // cache, since get yields null either way. An id absent from the layout is therefore
        // searched again on every call.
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
