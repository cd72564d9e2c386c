/*
 * Starts playback for a tapped stream. It picks a player screen from two saved flags and sends the
 * stream's title and URL to it, showing the MovieAdapter's interstitial ad first when one is
 * loaded. The listener only keeps its constructor values; ad state, context, logging tag and the
 * ad reload call come from the adapter, and the preferences store from PreferencesHelper. A player
 * start happens exactly once per tap path: directly when no ad is loaded, or from the dismissal or
 * failure callback when one is shown.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import app.iptv.callbacks.PreferencesHelper
import app.model.VodStream
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.lanveria.xtreamplayeriptv.VideoPlayer
import com.lanveria.xtreamplayeriptv.VideoStremLive

/**
 * Takes the same arguments as the other movie-adapter listener: the title comes from stream and
 * the URL is forwarded unchanged.
 */
class LiveStreamClickListener(val adapter: MovieAdapter, val stream: VodStream, val url: String) : View.OnClickListener {

    /**
     * Flag order decides the screen. With radio_1 true it opens VideoStremLive; with radio_1 false
     * and radio_2 true it opens VideoPlayer; with both false it opens VideoStremLive again. Unset
     * keys count as false.
     */
    override fun onClick(view: View) {

        // Open the shared preferences store on first use
        if (PreferencesHelper.preferences == null) {
            // Both player flags, radio_1 and radio_2, are read from this "Data" store.
            PreferencesHelper.preferences = adapter.context.getSharedPreferences("Data", Context.MODE_PRIVATE)
        }
      val r1 = PreferencesHelper.preferences!!.getBoolean("radio_1",false)
        if (PreferencesHelper.preferences == null) {
            PreferencesHelper.preferences = adapter.context.getSharedPreferences("Data", Context.MODE_PRIVATE)
        }
        val r2 = PreferencesHelper.preferences!!.getBoolean("radio_2",false)

        if (r1){
            val intent = Intent(adapter.context, VideoStremLive::class.java)
            intent.putExtra("name", stream.title)
            intent.putExtra("url", url)
            // The Activity cast throws if adapter.context is some other Context, so the tap then
            // starts nothing.
            if (adapter.interstitialAd != null) {
                adapter.interstitialAd?.show((adapter.context as Activity))
            } else {
                // Without a loaded ad the player opens immediately and the early return leaves no
                // callback attached and no reload requested.
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                adapter.context.startActivity(intent)
                return
            }

            // When an ad was shown, the player is started only from the callbacks below, once the
            // ad is dismissed or fails to show, never from this method.
            adapter.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(adapter.logTag, "Ad was dismissed.")
                    // Starts the intent built above; a new ad is requested only after this start.
                    adapter.context.startActivity(intent)

                    adapter.loadInterstitialAd()
                }

                // The failed ad is dropped so the next tap goes directly to the player unless the
                // field is refilled; nothing reloads on this path.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(adapter.logTag, "Ad failed to show.")
                    adapter.interstitialAd = null
                    adapter.context.startActivity(intent)
                }

                // Nulling here keeps one ad from being shown for two taps; a new ad is requested
                // only once this one is dismissed.
                override fun onAdShowedFullScreenContent() {
                    Log.d(adapter.logTag, "Ad showed fullscreen content.")
                    adapter.interstitialAd = null
                }
            })

        }else if (r2){

            // Same ad flow as the first branch, but the target is VideoPlayer.
            val intent = Intent(adapter.context, VideoPlayer::class.java)
            intent.putExtra("name", stream.title)
            intent.putExtra("url", url)
            if (adapter.interstitialAd != null) {
                adapter.interstitialAd?.show((adapter.context as Activity))
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                adapter.context.startActivity(intent)
                return
            }

            adapter.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The player intent is started before a fresh ad is loaded.
                    Log.d(adapter.logTag, "Ad was dismissed.")

                    adapter.context.startActivity(intent)

                    adapter.loadInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(adapter.logTag, "Ad failed to show.")
                    adapter.interstitialAd = null
                    adapter.context.startActivity(intent)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(adapter.logTag, "Ad showed fullscreen content.")
                    adapter.interstitialAd = null
                }
            })


        }else{
            // Used when neither flag is set; identical to the radio_1 branch.
            val intent = Intent(adapter.context, VideoStremLive::class.java)
            intent.putExtra("name", stream.title)
            intent.putExtra("url", url)
            if (adapter.interstitialAd != null) {
                adapter.interstitialAd?.show((adapter.context as Activity))
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                adapter.context.startActivity(intent)
                return
            }

            adapter.interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(adapter.logTag, "Ad was dismissed.")

                    adapter.context.startActivity(intent)

                    adapter.loadInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(adapter.logTag, "Ad failed to show.")
                    adapter.interstitialAd = null
                    adapter.context.startActivity(intent)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(adapter.logTag, "Ad showed fullscreen content.")
                    adapter.interstitialAd = null
                }
            })
        }


    }
}
