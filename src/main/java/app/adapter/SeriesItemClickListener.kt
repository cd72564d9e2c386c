/*
 * Writes the chosen series' url and details into preferences, then starts SeriesListActivity, with
 * no Intent extras, after an optional interstitial ad from the SeriesAdapter. The preference
 * writes all come before the ad and activity steps, so the stored values are in place by the time
 * the activity is started. When adapter.interstitialAd is null the activity opens directly;
 * otherwise the ad's callbacks start it and update the shared field.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import app.iptv.callbacks.PreferencesHelper
import app.model.MovieInfo
import com.lanveria.xtreamplayeriptv.SeriesListActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class SeriesItemClickListener internal constructor(private val adapter: SeriesAdapter, private val episodesListUrl: String, private val series: MovieInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, SeriesListActivity::class.java)
        // With CLEAR_TOP, activities above an existing SeriesListActivity in the task are
        // finished; NEW_TASK permits starting from a Context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        PreferencesHelper.putString(adapter.context, "get_series", episodesListUrl)
        PreferencesHelper.putString(adapter.context, "name", series.name)
        PreferencesHelper.putString(adapter.context, "cover", series.cover)
        PreferencesHelper.putString(adapter.context, "releaseDate", series.releaseDate)
        PreferencesHelper.putString(adapter.context, "plot", series.plot)
        PreferencesHelper.putString(adapter.context, "rating", series.rating)
        PreferencesHelper.putString(adapter.context, "director", series.director)
        // "series_id" holds series.seriesId. The episodes list url goes under "get_series"
        // instead.
        PreferencesHelper.putInt(adapter.context, "series_id", series.seriesId)

        if (adapter.interstitialAd != null) {
            // adapter.context must be an Activity here, or the cast throws ClassCastException.
            adapter.interstitialAd?.show(adapter.context as Activity)
            adapter.interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    Log.d(adapter.logTag, "Ad failed to show.")
                    // No reload follows a failure; until interstitialAd is set again, clicks open
                    // the series list without an ad.
                    adapter.interstitialAd = null
                    adapter.context.startActivity(intent)
                }

                override fun onAdDismissedFullScreenContent() {
                    Log.d(adapter.logTag, "Ad was dismissed.")

                    adapter.context.startActivity(intent)
                    adapter.loadInterstitialAd()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(adapter.logTag, "Ad showed fullscreen content.")
                    // Clearing the field once the ad appears keeps another click from calling show
                    // on this same ad.
                    adapter.interstitialAd = null
                }

            })
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
            adapter.context.startActivity(intent)
        }
    }
}
