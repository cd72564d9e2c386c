/*
 * Opens a player activity for a tapped ChannelAdapter row, showing the adapter's interstitial ad
 * first when one is held. Two boolean preferences pick the target: "radio_1" selects
 * VideoStremLive, otherwise "radio_2" selects VideoPlayer, and with neither set it falls back to
 * VideoStremLive. Each branch builds an Intent with "name" and "url" extras, then either starts it
 * at once or leaves the start to the ad's full-screen callbacks. The adapter's interstitialAd
 * field is shared state: the callbacks clear it when the ad shows or fails, and dismissal asks the
 * adapter to load another.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import app.iptv.callbacks.PreferencesHelper
import com.lanveria.xtreamplayeriptv.VideoPlayer
import com.lanveria.xtreamplayeriptv.VideoStremLive
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * position indexes adapter.channels when the click happens, not when the listener is built, so the
 * name extra reflects the list at that moment; url is forwarded unchanged.
 */
class ChannelClickListener internal constructor(private val adapter: ChannelAdapter, private val position: Int, private val url: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Tested before "radio_2", so when both flags are true VideoStremLive wins; a missing key
        // reads as false.
        if (PreferencesHelper.getPreferences(adapter.context).getBoolean("radio_1", false) == true) {
            val intent = Intent(adapter.context, VideoStremLive::class.java)
            intent.putExtra("name", adapter.channels[position].name)
            intent.putExtra("url", url)

            if (adapter.interstitialAd != null) {
                // Requires adapter.context to be an Activity; the as cast throws
                // ClassCastException for any other Context.
                adapter.interstitialAd?.show(adapter.context as Activity)
                adapter.interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        Log.d(adapter.logTag, "Ad failed to show.")
                        // With the field cleared, the next click skips the ad and starts its
                        // activity directly until interstitialAd is assigned again.
                        adapter.interstitialAd = null
                        adapter.context.startActivity(intent)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        Log.d(adapter.logTag, "Ad was dismissed.")

                        // With an ad held, the intent is started only here or in the failure
                        // callback above. The click itself starts nothing.
                        adapter.context.startActivity(intent)
                        // The only place in this listener that requests a new ad, so a reload
                        // follows only a dismissed ad.
                        adapter.loadInterstitialAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(adapter.logTag, "Ad showed fullscreen content.")
                        // Clearing as soon as the ad is on screen keeps another click from calling
                        // show on this same ad object.
                        adapter.interstitialAd = null
                    }

                })
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                adapter.context.startActivity(intent)
            }
        } else if (PreferencesHelper.getPreferences(adapter.context).getBoolean("radio_2", false) == true) {
            val intent = Intent(adapter.context, VideoPlayer::class.java)
            intent.putExtra("name", adapter.channels[position].name)
            intent.putExtra("url", url)
            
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
        } else {
            // Fallback when neither key is true, for example when neither has been saved yet: it
            // opens VideoStremLive, as the "radio_1" branch does.
            val intent = Intent(adapter.context, VideoStremLive::class.java)
            intent.putExtra("name", adapter.channels[position].name)
            intent.putExtra("url", url)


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
