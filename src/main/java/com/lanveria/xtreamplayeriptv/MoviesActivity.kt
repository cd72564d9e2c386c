/*
 * Shows the movies of one category in a four-column grid and lets the user filter them by name.
 * onCreate reads the category name and id from the launching intent, loads the layout's banner ad,
 * attaches an empty MovieListAdapter and queues a Volley GET for get_vod_streams.
 * MoviesLoadListener receives the JSON array together with that adapter, and MoviesErrorListener
 * receives failures. The search view from the options menu then calls onQueryTextChange, which
 * rebuilds the adapter's visible list from its full list.
 */
package com.lanveria.xtreamplayeriptv

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MovieListAdapter
import app.iptv.callbacks.MoviesErrorListener
import app.iptv.callbacks.MoviesLoadListener
import app.iptv.callbacks.PreferencesHelper
import app.model.StreamInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley

class MoviesActivity : AppCompatActivity(), SearchView.OnQueryTextListener {
    private var movies: ArrayList<StreamInfo>? = null
    private var adapter: MovieListAdapter? = null
    private var baseUrl: String? = null
    private var username: String? = null
    private var password: String? = null
    lateinit var mAdView:AdView

    /**
     * Returning false leaves submit to the SearchView's default handling, since filtering already
     * happens on each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_movies)
        MobileAds.initialize(this)
        val adView = AdView(this);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320))
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mAdView = findViewById<AdView>(R.id.madView)
        val adRequest = AdRequest.Builder()
                .build()
        mAdView.loadAd(adRequest)

        val toolbar = findViewById<View>(R.id.tool_bar_movie) as Toolbar
        setSupportActionBar(toolbar)
        // The !! throws if the activity starts without extras. getInt returns 0 for a missing "id"
        // key, so the URL then ends with category_id=0.
        val intentName = intent.extras!!.getString("name")
        val id = intent.extras!!.getInt("id");
        // The title is replaced only when the action bar already reports one.
        if (supportActionBar!!.title != null)
            supportActionBar!!.title = intentName

        findViewById<RecyclerView>(R.id.rec_movies_live).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rec_movies_live).setHasFixedSize(false)
        movies = ArrayList<StreamInfo>()
        adapter = MovieListAdapter(this@MoviesActivity, movies!!)
        // The adapter is attached before the request, so the grid shows an empty list until the
        // load listener fills this adapter.
        findViewById<RecyclerView>(R.id.rec_movies_live).adapter = adapter
        val movieAdapter = adapter!!
        // The spinner stays visible until a listener hides it through findCachedViewById.
        findViewById<ProgressBar>(R.id.progressBar_movies_activitiy)!!.visibility = View.VISIBLE
        baseUrl = PreferencesHelper.getHost(this@MoviesActivity)
        username = PreferencesHelper.getUsername(this@MoviesActivity)
        password = PreferencesHelper.getPassword(this@MoviesActivity)

        val url: String = "$baseUrl/player_api.php?username=$username&" +
                "password=$password" +
                "&action=get_vod_streams&" +
                "category_id=$id"

        // queue the request for the category's movies; the listeners fill the adapter
        Volley.newRequestQueue(this).add(JsonArrayRequest(Request.Method.GET, url, null, MoviesLoadListener(this, movieAdapter), MoviesErrorListener(this)))

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_channel, menu)
        val searchItem: MenuItem = menu!!.findItem(R.id.app_bar_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }


    /**
     * Refilters from adapter.allMovies on every keystroke with a case-insensitive substring
     * match. An empty query restores every movie.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        // Each keystroke starts from a fresh list, so matches from the previous query never
        // accumulate. For example, the query "mat" keeps "The Matrix" because both sides are
        // lowercased.
        adapter!!.movies = ArrayList<StreamInfo>()
        adapter!!.allMovies.forEach {
            if (it.name.toLowerCase().contains(newText.toLowerCase())) {
                adapter!!.movies.add(it)
            }
        }
        // The whole list was replaced, so the full-refresh notification is used instead of
        // item-range updates.
        adapter!!.notifyDataSetChanged()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up/Home button: nothing to do
            android.R.id.home -> {
            }
        }


        // Returning true marks every menu item as handled, including ones that no branch matches.
        return true;
    }

    companion object {
        const val NONE = 0
    }

    // Looks up a view by id; the load and error listeners hide the spinner through it.
    fun findCachedViewById(id: Int): View? = findViewById(id)
}
