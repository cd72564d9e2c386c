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
import app.adapter.ChannelAdapter
import app.iptv.callbacks.ChannelsErrorListener
import app.iptv.callbacks.ChannelsLoadListener
import app.iptv.callbacks.PreferencesHelper
import app.model.LiveStream
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley

/**
 * Activity that lists the live streams of one category, taken from the "id" and "name" extras, in
 * a four-column grid with a search filter.
 */
class LiveChannel : AppCompatActivity(), SearchView.OnQueryTextListener {

    private var channels: List<LiveStream>? = null
    private var adapter: ChannelAdapter? = null// We are going to show list of channels inside recycler view take a look at adapter and layout found in res folder
    private var baseUrl: String? = null
    private var username: String? = null
    private var password: String? = null
    lateinit var mAdView:AdView
    /**
     * Returns false so the SearchView keeps its default submit handling. Filtering happens in
     * onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_channel)

        MobileAds.initialize(this)
        val adView = AdView(this);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320))
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mAdView = findViewById<AdView>(R.id.madView)
        val adRequest = AdRequest.Builder()
                .build()
        mAdView.loadAd(adRequest)
        val toolbar = findViewById<View>(R.id.tool_bar_live) as Toolbar
        setSupportActionBar(toolbar)

        val intentName=intent.extras?.getString("name")
        // The title is replaced only when the action bar already reports one.
        if (supportActionBar?.title != null)
            supportActionBar?.title = intentName


        val id = intent.extras?.getInt("id")



        // it is declared in xml just need to create rule
        findViewById<RecyclerView>(R.id.rec_layout_live).layoutManager = GridLayoutManager(this, 4)
        // here we creating variable that have empty list so that we don't get null exception while populating list of data with exist of that variable.
        // Always remember any list,array are dynamic if you create just with éxist them with null no problem only thing is when you going to fetch items from list in your case it's channels variable. if there is no item be sure no error for null pointer exception
        channels = ArrayList<LiveStream>()
        // so here our adapter was null need to give him something and we give him list of channels
        adapter = ChannelAdapter(this, channels!!)

        // Shown before the request is queued so it is visible while the load runs.
        findViewById<ProgressBar>(R.id.progressBar_channel_activitiy).visibility = View.VISIBLE


        baseUrl = PreferencesHelper.getHost(this@LiveChannel)
        username = PreferencesHelper.getUsername(this@LiveChannel)
        password = PreferencesHelper.getPassword(this@LiveChannel)
        // Built from the stored host, username and password plus the "id" extra, for example
        // "$baseUrl/player_api.php?username=u&password=p&action=get_live_streams&category_id=7".
        val url: String = "$baseUrl/player_api.php?username=$username&password=$password&action=get_live_streams&category_id=$id"
        // queue the request for the category's live streams; the listeners fill the adapter
        Volley.newRequestQueue(this).add(JsonArrayRequest(Request.Method.GET, url, null, ChannelsLoadListener(this, adapter!!), ChannelsErrorListener(this)))
        findViewById<RecyclerView>(R.id.rec_layout_live).adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_channel, menu)
        val searchItem: MenuItem = menu.findItem(R.id.app_bar_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }


    /**
     * Rebuilds adapter.channels from adapter.allChannels on every keystroke, so each query
     * starts from the full source list. The match is a case-insensitive substring test, and an
     * empty query matches every name.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        adapter!!.channels = ArrayList<LiveStream>()
        adapter!!.allChannels.forEach {
            if (it!!.name.toLowerCase().contains(newText.toLowerCase())) {
                adapter!!.channels.add(it)
            }
        }
        adapter!!.notifyDataSetChanged()

        return true
    }

    /**
     * Every item is reported as handled, including Home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up/Home button: nothing to do
            android.R.id.home -> {
            }
        }


        return true;
    }

    companion object {
        const val NONE = 0
    }

    // Looks up a view by id; the load and error listeners hide the spinner through it.
    fun findCachedViewById(id: Int): View? = findViewById(id)
}
