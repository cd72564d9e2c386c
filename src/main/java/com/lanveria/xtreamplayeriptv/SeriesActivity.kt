package com.lanveria.xtreamplayeriptv

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SeriesAdapter
import app.iptv.callbacks.InterstitialAdListener
import app.iptv.callbacks.PreferencesHelper
import app.model.MovieInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.json.JSONArray
import org.json.JSONException

/**
 * Activity that lists series from a JSON array string stored in preferences under "series_url". No
 * request is made here, and search works against an in-memory cache.
 */
class SeriesActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    var tag: String? = "MainActivity"
    private var adapter: SeriesAdapter? = null
    lateinit var  mAdView: AdView

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_series)

        MobileAds.initialize(this)
        val adView = AdView(this);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320))
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mAdView = findViewById<AdView>(R.id.madView)
        val adRequest = AdRequest.Builder()
                .build()
        mAdView.loadAd(adRequest)

        val adRequest2 = AdRequest.Builder()
                .build()

        MobileAds.initialize(this)
// Load an ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", adRequest2, InterstitialAdListener(this))

        val toolbar = findViewById<View>(R.id.series_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val intentName= "Series List"
        // The title is fixed text, because this screen takes no name extra.
        supportActionBar!!.title = intentName

        // it is declared in xml just need to create rule
        findViewById<RecyclerView>(R.id.rec_series).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rec_series).setHasFixedSize(false)
        // here we creating variable that have empty list so that we don't get null exception while populating list of data with exist of that variable.
        // Always remember any list,array are dynamic if you create just with éxist them with null no problem only thing is when you going to fetch items from list in your case it's channels variable. if there is no item be sure no error for null pointer exception
        var seriesList = java.util.ArrayList<MovieInfo>()
        val prefs = PreferencesHelper.getPreferences(this)


        val seriesData = prefs.getString("series_url", "")
        println("sc="+seriesData)
        val adapter = SeriesAdapter(this@SeriesActivity)
        this.adapter = adapter
        // A stored value that is not a JSON array, such as the empty default, reads as no series.
        val response = try { JSONArray(seriesData) } catch (e: JSONException) { JSONArray() }
        val movies = java.util.ArrayList<MovieInfo>()

        for (i in 0 until response.length()) {
            // Each entry is parsed on its own. An entry that lacks any of the read keys, or whose
            // series_id or category_id is not an int, is logged and skipped, and the rest still
            // load.
            try {
                val obj = response.getJSONObject(i)
                val num_ = obj.getString("num")
                val name = obj.getString("name")
                val id = obj.getInt("series_id")
                val cover = obj.getString("cover")
                val plot=obj.getString("plot")
                val releaseDate=obj.getString("releaseDate")
                val rating=obj.getString("rating")
                val director=obj.getString("director")
                val category_id = obj.getInt("category_id")
                val movie = MovieInfo(num_, name, id, cover,plot,releaseDate,rating,director)
                movies.add(movie)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        seriesList = movies
        // A short notice is shown when no entry could be parsed.
        if (seriesList.size == 0) {
            Toast.makeText(adapter.context, "Null", Toast.LENGTH_LONG).show()
        }
        // seriesCache keeps the full list that search filters from. seriesList is the list
        // currently displayed.
        adapter!!.seriesCache.addAll(seriesList)
        adapter!!.seriesList = seriesList
        adapter!!.notifyItemRangeInserted(0, seriesList.size)
        findViewById<RecyclerView>(R.id.rec_series).adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_channel, menu)
        val searchItem: MenuItem = menu.findItem(R.id.app_bar_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }


    /**
     * Rebuilds seriesList from seriesCache on every keystroke with a case-insensitive substring
     * match. An empty query shows every series again.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        adapter!!.seriesList = ArrayList<MovieInfo>()
        adapter!!.seriesCache.forEach {
            if (it.name.toLowerCase().contains(newText.toLowerCase())) {
                adapter!!.seriesList!!.add(it)
            }
        }
        //  here we just say the adapter that data has changed. so it need to refresh the list
        adapter!!.notifyDataSetChanged()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up/Home button: nothing to do
            android.R.id.home -> {
            }
        }


        return true;
    }

}
