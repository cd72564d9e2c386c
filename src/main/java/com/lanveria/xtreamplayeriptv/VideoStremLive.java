/*
 * Plays a live stream whose URL and channel name come from the launching intent's "url" and "name"
 * extras. onCreate does all the setup in one pass. It writes the name into a TextView inside the
 * player view and builds a player with its own bandwidth meter and a LiveBufferConfig track
 * selection factory. It then prepares an HTTP progressive source, starts playback, and attaches a
 * listener that drives the exo_progress1 bar and shows a toast on errors. The single player built
 * in onCreate is kept in a field; onPause pauses it and onRestart resumes it.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class VideoStremLive extends AppCompatActivity {
   /**
    * Assigned once in onCreate; onPause and onRestart throw if it is still null when they run.
    */
   public SimpleExoPlayer player;
   public HashMap<Integer, View> viewCache;

   /**
    * Same lazy id-to-View cache as the other player screen: one findViewById per id, and a null
    * result is looked up again on the next call.
    */
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must provide player_stream and exo_progress1, and channel_name must sit inside
      // the player view, since it is searched for only there.
      this.setContentView(R.layout.activity_vedo_strem_live);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "intent");
      Bundle extras = intent.getExtras();
      // Both values are null when the intent has no extras; no default URL or name is used.
      String url = extras != null ? extras.getString("url") : null;
      String name = extras != null ? extras.getString("name") : null;

      // The search runs only in the player view's subtree, which covers views inflated into its
      // controller layout.
      TextView channelName = (TextView)((PlayerView)this.findCachedViewById(R.id.player_stream)).findViewById(R.id.channel_name);
      Intrinsics.checkNotNullExpressionValue(channelName, "text_name");
      channelName.setText(name);
      // findViewWithTag matches by tag equality, so this finds a view whose tag is the boxed
      // R.id.go_back value, not a view with that id.
      ImageButton goBack = (ImageButton)((PlayerView)this.findCachedViewById(R.id.player_stream)).findViewWithTag(R.id.go_back);

      Uri uri = Uri.parse(url);
      System.out.println(uri);
      DefaultLoadControl loadControl = new DefaultLoadControl();
      // The meter is handed to the player below and is not reset when the network type changes, so
      // its estimate carries over across such changes.
      DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(null).setSlidingWindowMaxWeight(2000)
              .setClock(Clock.DEFAULT).setResetOnNetworkTypeChange(false).build();
      // The player is given the meter, and its adaptive track selections measure with it.
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(new LiveBufferConfig());
      SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
              .setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();
      Intrinsics.checkNotNullExpressionValue(exoPlayer, "SimpleExoPlayer.Builder(\u2026)\n        .build()");
      this.player = exoPlayer;
      // An HTTP-only data source with "exoplayer_video" as user agent and no transfer listener, so
      // only http and https URLs can be read.
      DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video", null);
      DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
      // The live URL is read as one progressive stream through the default extractors.
      ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(uri);
      PlayerView playerView = (PlayerView)this.findCachedViewById(R.id.player_stream);
      Intrinsics.checkNotNullExpressionValue(playerView, "player_stream");
      exoPlayer = this.player;
      if (exoPlayer != null) {
         playerView.setPlayer(exoPlayer);
         FrameLayout screenLayout = (PlayerView)this.findCachedViewById(R.id.player_stream);
         Intrinsics.checkNotNullExpressionValue(screenLayout, "player_stream");
         // Keeps the screen on while the player view is visible in the window, so the display does
         // not sleep during playback.
         screenLayout.setKeepScreenOn(true);
         FrameLayout soundLayout = (PlayerView)this.findCachedViewById(R.id.player_stream);
         Intrinsics.checkNotNullExpressionValue(soundLayout, "player_stream");
         soundLayout.setSoundEffectsEnabled(true);
         exoPlayer = this.player;
         if (exoPlayer != null) {
            // resetPosition true makes playback begin at the item's default position; resetState
            // false keeps any earlier state, of which a new player has none.
            exoPlayer.prepare(mediaSource, true, false);
            exoPlayer = this.player;
            if (exoPlayer != null) {
               // Playback starts as soon as enough is buffered; the bar shown below covers the
               // wait.
               exoPlayer.setPlayWhenReady(true);
               ProgressBar progressBar = (ProgressBar)this.findCachedViewById(R.id.exo_progress1);
               Intrinsics.checkNotNullExpressionValue(progressBar, "exo_progress1");
               // Visible from the start until the first STATE_READY or an error.
               progressBar.setVisibility(View.VISIBLE);
               exoPlayer = this.player;
               if (exoPlayer != null) {
                  // Only onPlayerStateChanged and onPlayerError act; every other callback is left
                  // empty.
                  Player.EventListener listener = new Player.EventListener() {
                     @Override
                     public void onShuffleModeEnabledChanged(boolean flag) {
                     }

                     @Override
                     public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                     }

                     @Override
                     public void onSeekProcessed() {
                     }

                     @Override
                     public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        ProgressBar bar;
                        // STATE_READY hides the bar and STATE_BUFFERING shows it; any other state leaves it
                        // unchanged.
                        if (playbackState == Player.STATE_READY) {
                           bar = (ProgressBar)VideoStremLive.this.findCachedViewById(R.id.exo_progress1);
                           Intrinsics.checkNotNullExpressionValue(bar, "exo_progress1");
                           bar.setVisibility(View.GONE);
                        } else if (playbackState == Player.STATE_BUFFERING) {
                           bar = (ProgressBar)VideoStremLive.this.findCachedViewById(R.id.exo_progress1);
                           Intrinsics.checkNotNullExpressionValue(bar, "exo_progress1");
                           bar.setVisibility(View.VISIBLE);
                        }

                     }

                     @Override
                     public void onLoadingChanged(boolean flag) {
                     }

                     @Override
                     public void onRepeatModeChanged(int value) {
                     }

                     @Override
                     public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                     }

                     @Override
                     public void onPositionDiscontinuity(int value) {
                     }

                     @Override
                     public void onPlayerError(ExoPlaybackException error) {
                        // On any player error the bar is hidden and a long toast is shown. Playback is not
                        // retried.
                        ProgressBar bar = (ProgressBar)VideoStremLive.this.findCachedViewById(R.id.exo_progress1);
                        Intrinsics.checkNotNullExpressionValue(bar, "exo_progress1");
                        bar.setVisibility(View.GONE);
                        // A LENGTH_LONG toast shown with this activity as context.
                        Toast.makeText(VideoStremLive.this, "this video not working", Toast.LENGTH_LONG).show();
                     }

                     @Override
                     public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                     }
                  };
                  exoPlayer.addListener(listener);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
         // Not reached, since the field was assigned just above; the helper throws an
         // UninitializedPropertyAccessException naming "simpleExoPlayer", and throw null only ends
         // the branch for Java's flow analysis.
         throw null;
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      // Calls setPlayWhenReady(false) and then getPlaybackState() on the same player. The instance
      // is never replaced, so onRestart later works on it again.
      SimpleExoPlayer exoPlayer = this.player;
      if (exoPlayer != null) {
         // Pausing keeps the prepared source and buffer, so resuming needs no new prepare.
         // onResume is not overridden, so a pause that returns through onResume alone, without
         // onStop and onRestart, leaves playWhenReady false.
         exoPlayer.setPlayWhenReady(false);
         exoPlayer = this.player;
         if (exoPlayer != null) {
            exoPlayer.getPlaybackState();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
         throw null;
      }
   }

   @Override
   public void onRestart() {
      super.onRestart();
      SimpleExoPlayer exoPlayer = this.player;
      if (exoPlayer != null) {
         exoPlayer.setPlayWhenReady(true);
         exoPlayer = this.player;
         if (exoPlayer != null) {
            exoPlayer.getPlaybackState();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
         throw null;
      }
   }
}
