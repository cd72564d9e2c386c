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

import com.google.android.gms.ads.AdView;

import d.u.c.j_2;

import g.b.c.g_2;

import h.b.b.x.h_2;
import h.f.b.a.f1.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one series' episodes in a four-column grid. The list starts empty and is filled from the
 * request sent at the end of onCreate, which goes to the address saved under "get_series".
 */
public final class EpisodeDetailActivity extends g_2 {
    public MovieAdapter adapter;
    public ArrayList<VodStream> episodes;
    public AdView mAdView;
    public HashMap viewCache;

    /**
     * Builds one VodStream per element, in array order. An element without "id", "title" or
     * "container_extension", or with an id that is not an int, is logged and skipped. So the
     * result can be shorter than the input, and an empty array gives an empty list. The activity
     * argument must be non-null.
     */
    public static final List parseEpisodes(EpisodeDetailActivity episodeDetailActivity, JSONArray jSONArray) {
        Objects.requireNonNull(episodeDetailActivity);
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                int i2 = jSONObject.getInt("id");
                String string = jSONObject.getString("title");
                j_2.d(string, "movie.getString(\"title\")");
                String string2 = jSONObject.getString("container_extension");
                j_2.d(string2, "movie.getString(\"container_extension\")");
                arrayList.add(new VodStream(i2, string, string2));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return arrayList;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_episode_detail);
        y((Toolbar) findCachedViewById(R.id.tool_bar_episodes));
        f_2.l(this);
        AdView adView = new AdView(this);
        h.f.b.b.a.f_2 adSize = h.f.b.b.a.f_2.a(this, 320);
        j_2.d(adSize, "AdSize.getCurrentOrienta…veBannerAdSize(this, 320)");
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YOUR_BANNER_AD_UNIT_ID");
        View findViewById = findViewById(R.id.madView);
        j_2.d(findViewById, "findViewById(R.id.madView)");
        this.mAdView = (AdView) findViewById;
        h.f.b.b.a.e.a requestBuilder = new h.f.b.b.a.e.a();
        h.f.b.b.a.e adRequest = new h.f.b.b.a.e(requestBuilder);
        j_2.d(adRequest, "AdRequest.Builder().build()");
        AdView adView2 = this.mAdView;
        if (adView2 == null) {
            j_2.k("mAdView");
            throw null;
        }
        adView2.a(adRequest);
        Intent intent = getIntent();
        j_2.d(intent, "intent");
        Bundle extras = intent.getExtras();
        // The launching intent must carry extras; "name" becomes the action bar title.
        j_2.c(extras);
        String string = extras.getString("name");
        g.b.c.a actionBar = u();
        j_2.c(actionBar);
        j_2.d(actionBar, "supportActionBar!!");
        if (actionBar.f() != null) {
            g.b.c.a actionBar2 = u();
            j_2.c(actionBar2);
            j_2.d(actionBar2, "supportActionBar!!");
            actionBar2.o(string);
        }
        // Created before the adapter because the adapter is built with this list.
        this.episodes = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.episodes_rec);
        j_2.d(recyclerView, "episodes_rec");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((RecyclerView) findCachedViewById(R.id.episodes_rec)).setHasFixedSize(false);
        ArrayList<VodStream> arrayList = this.episodes;
        j_2.c(arrayList);
        MovieAdapter movieAdapter = new MovieAdapter(this, arrayList);
        this.adapter = movieAdapter;
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.episodes_rec);
        j_2.d(recyclerView2, "episodes_rec");
        recyclerView2.setAdapter(this.adapter);
        MovieAdapter movieAdapter2 = this.adapter;
        j_2.c(movieAdapter2);
        j_2.e(this, "context");
        // The preferences handle lives in a static field and is opened lazily. Whichever screen
        // reaches this first opens it for all the others.
        if (PreferencesHelper.preferences == null) {
            PreferencesHelper.preferences = getSharedPreferences("Data", 0);
        }
        SharedPreferences sharedPreferences = PreferencesHelper.preferences;
        j_2.c(sharedPreferences);
        // Empty string when no series address has been saved.
        String string2 = sharedPreferences.getString("get_series", "");
        String message = h.b.a.a.a.i("get_series=", string2);
        System.out.println((Object) message);
        // Results reach the grid through EpisodesLoadListener, which holds the adapter. Failures
        // go to NoOpErrorListener.
        g.p.b0.a.x(this).a(new h_2(0, string2, null, new EpisodesLoadListener<>(this, movieAdapter2), NoOpErrorListener.instance));
    }

    // Looks up a view by id, caching the result.
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        // A null result is cached but not treated as a hit, so an id that is missing from the
        // layout is searched again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
