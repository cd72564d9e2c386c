/*
 * Starts playback of one StreamInfo from a MovieListAdapter row, putting the adapter's
 * interstitial ad in front of the player when one is loaded. The "radio_1" and "radio_2"
 * preferences are read in that order to choose VideoStremLive or VideoPlayer, with VideoStremLive
 * as the default when neither is true. Every branch puts the channel name and url into the Intent
 * and prints the url to standard output. If the adapter holds an ad, the three full-screen
 * callbacks decide when the Intent starts and keep adapter.interstitialAd in step; otherwise the
 * Intent starts immediately.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import app.iptv.callbacks.PreferencesHelper
import app.model.StreamInfo
import com.lanveria.xtreamplayeriptv.VideoPlayer
import com.lanveria.xtreamplayeriptv.VideoStremLive
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * channel is captured when the listener is built, so the "name" extra comes from that StreamInfo
 * object rather than from an index lookup at click time.
 */
class ChannelPlayClickListener internal constructor(private val adapter: MovieListAdapter, private val channel: StreamInfo, private val url: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Checked first, so "radio_1" overrides "radio_2" when both are true; an unsaved key
        // counts as false.
        if (PreferencesHelper.getPreferences(adapter.context).getBoolean("radio_1", false) == true) {
            val intent = Intent(adapter.context, VideoStremLive::class.java)
            intent.putExtra("name", channel.name)
            intent.putExtra("url", url)
            // Writes to standard output, not the Android log, before any ad is shown.
            println(url)

            if (adapter.interstitialAd != null) {
                // adapter.context must be an Activity here; any other Context makes the as cast
                // throw ClassCastException.
                adapter.interstitialAd?.show(adapter.context as Activity)
                adapter.interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        Log.d(adapter.logTag, "Ad failed to show.")
                        // Failure also clears the field but requests no new ad, so later clicks
                        // start the player directly until interstitialAd is set again.
                        adapter.interstitialAd = null
                        adapter.context.startActivity(intent)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        Log.d(adapter.logTag, "Ad was dismissed.")

                        // With an ad held, navigation happens only here or in the failure callback
                        // above. The click itself starts nothing.
                        adapter.context.startActivity(intent)
                        adapter.loadInterstitialAd()

                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(adapter.logTag, "Ad showed fullscreen content.")
                        // Nulling the field sends later clicks to the else branch until
                        // interstitialAd is assigned again. The dismissal callback calls loadInterstitialAd()
                        // after starting the intent.
                        adapter.interstitialAd = null
                    }

                })
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                adapter.context.startActivity(intent)
            }
        } else if (PreferencesHelper.getPreferences(adapter.context).getBoolean("radio_2", false) == true) {
            val intent = Intent(adapter.context, VideoPlayer::class.java)
            intent.putExtra("name", channel.name)
            intent.putExtra("url", url)
            println(url)

            if (adapter.interstitialAd != null) {
                adapter.interstitialAd?.show(adapter.context as Activity)
                adapter.interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        Log.d(adapter.logTag, "Ad failed to show.")
                        adapter.interstitialAd = null
                        adapter.context.startActivity(intent)
                    }

                    // Starting the intent before loadInterstitialAd() means the player launch does
                    // not wait on the new ad request.
                    override fun onAdDismissedFullScreenContent() {
                        Log.d(adapter.logTag, "Ad was dismissed.")

                        adapter.context.startActivity(intent)
                        adapter.loadInterstitialAd()

                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(adapter.logTag, "Ad showed fullscreen content.")
                        adapter.interstitialAd = null
                    }

                })
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                adapter.context.startActivity(intent)
            }
        } else {
            // Neither flag true, as when no choice has been saved: this opens VideoStremLive, the
            // same target as the "radio_1" branch.
            val intent = Intent(adapter.context, VideoStremLive::class.java)
            intent.putExtra("name", channel.name)
            intent.putExtra("url", url)
            println(url)

            if (adapter.interstitialAd != null) {
                adapter.interstitialAd?.show(adapter.context as Activity)
                adapter.interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        Log.d(adapter.logTag, "Ad failed to show.")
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
                        adapter.interstitialAd = null
                    }

                })
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                adapter.context.startActivity(intent)
            }
        }
    }
}
