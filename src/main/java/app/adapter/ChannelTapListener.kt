/*
 * Handles a tap on a MovieListAdapter item by launching a video activity for the captured
 * StreamInfo, optionally behind an interstitial ad. The target activity comes from two boolean
 * preferences checked in order: "radio_1" gives VideoStremLive, "radio_2" gives VideoPlayer, and
 * anything else falls back to VideoStremLive. All three branches share one shape: build the Intent
 * with "name" and "url" extras, print the url, then start the Intent either directly or from the
 * ad callbacks. Those callbacks reset adapter.interstitialAd and, after a dismissal, ask the
 * adapter for a fresh ad.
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
 * The "name" extra is read from the captured channel object, so it stays fixed for the listener's
 * lifetime; url is passed through untouched as "url".
 */
class ChannelTapListener internal constructor(private val adapter: MovieListAdapter, private val channel: StreamInfo, private val url: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Because this test runs first, a true "radio_1" wins even if "radio_2" is also true;
        // absent keys default to false.
        if (PreferencesHelper.getPreferences(adapter.context).getBoolean("radio_1", false) == true) {
            val intent = Intent(adapter.context, VideoStremLive::class.java)
            intent.putExtra("name", channel.name)
            intent.putExtra("url", url)
            // Goes to standard output rather than through Log, and runs before any ad handling.
            println(url)
            
            if (adapter.interstitialAd != null) {
                // The as Activity cast holds only when adapter.context is an Activity; otherwise
                // it throws ClassCastException.
                adapter.interstitialAd?.show(adapter.context as Activity)
                adapter.interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        Log.d(adapter.logTag, "Ad failed to show.")
                        // A failed show drops the ad reference without requesting another, so
                        // later taps launch the player with no ad until interstitialAd is
                        // reassigned.
                        adapter.interstitialAd = null
                        adapter.context.startActivity(intent)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        Log.d(adapter.logTag, "Ad was dismissed.")

                        // When an ad is held, the player starts only from this callback, after the
                        // dismissal log, or when the ad fails to show, never from the click itself.
                        adapter.context.startActivity(intent)
                        adapter.loadInterstitialAd()

                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(adapter.logTag, "Ad showed fullscreen content.")
                        // Once cleared, later clicks take the else branch until interstitialAd is
                        // set again. The dismissal callback calls loadInterstitialAd() after starting the intent.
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

                    // The player is started before loadInterstitialAd() is called, so the launch
                    // does not depend on the new ad request.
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
            // Default path for when neither preference is true, including when neither has been
            // saved: VideoStremLive again, as in the first branch.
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
