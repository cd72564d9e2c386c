/*
 * Plays one stream, given by the launching intent's "url" extra, in a PlayerView, and shows the
 * "name" extra as the toolbar title. onCreate sets up the toolbar and fullscreen only. The player
 * is built by initializePlayer, which runs from onResume and, when Util.SDK_INT is 23 or less,
 * also from onStart. releasePlayer runs from onStop and, on those older levels, also from onPause.
 * The player field, the stream URL and a lazily filled view cache are the state these methods
 * share. A listener on each new player shows the progress bar while buffering and hides it once
 * ready.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class VideoPlayer extends AppCompatActivity {
   /**
    * Filled only by findCachedViewById, mapping a view id to the View found for it. A null lookup
    * result is stored as well, but get then returns null again, so that id is searched afresh on
    * the next call.
    */
   public HashMap<Integer, View> viewCache;
   public SimpleExoPlayer player;
   public DataSource.Factory dataSourceFactory;
   public String streamUrl;
   /**
    * Tag for every Log.d written by the playback listener.
    */
   public final String logTag = "TEST12345";

   /**
    * Creates the map on first use, then answers each id from the map after one findViewById. For
    * example, R.id.playerView is looked up once and reused by the several lookups in
    * initializePlayer. Cached views belong to the layout set in onCreate, so they stay valid only
    * while that content view is in place.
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
      this.setContentView(R.layout.activity_video_player);
      // The toolbar must be in the layout set just above; making it the support action bar is what
      // lets getSupportActionBar below return it.
      this.setSupportActionBar((Toolbar)this.findCachedViewById(R.id.profile_toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         Intent intent = this.getIntent();
         Intrinsics.checkNotNullExpressionValue(intent, "intent");
         Bundle extras = intent.getExtras();
         // With no extras the title is set to null, and a missing "name" key also yields null.
         actionBar.setTitle(extras != null ? extras.getString("name") : null);
      }

      ((Toolbar)this.findCachedViewById(R.id.profile_toolbar)).setTitleTextColor(Color.WHITE);
      ((Toolbar)this.findCachedViewById(R.id.profile_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
      ((Toolbar)this.findCachedViewById(R.id.profile_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            VideoPlayer.this.finish();
         }
      });
      // The window goes fullscreen after the layout and toolbar are in place; it is set only here,
      // not again on resume.
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
   }

   @Override
   public void onBackPressed() {
      // Runs super.onBackPressed() and then finish().
      super.onBackPressed();
      this.finish();
   }

   @Override
   public void onStart() {
      super.onStart();
      // When Util.SDK_INT is 23 or less the player is built here as well as in onResume.
      if (Util.SDK_INT <= 23) {
         this.initializePlayer();
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      // Runs at every SDK level. On 23 or less it follows the release already done in onPause on
      // the same instance, because releasePlayer does not clear the field.
      this.releasePlayer();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Releasing here happens only when Util.SDK_INT is 23 or less; otherwise the player lives
      // until onStop.
      if (Util.SDK_INT <= 23) {
         this.releasePlayer();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume; each call releases the last player and builds a new one.
      this.initializePlayer();
   }

   /**
    * Builds a fresh player for the current intent's URL, binds it to the view and starts playback.
    * It assumes the layout holds progressBar and playerView, since the casts and null checks on
    * those lookups fail otherwise.
    */
   public final void initializePlayer() {
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "intent");
      Bundle extras = intent.getExtras();
      // Read on every call, so a new intent URL is picked up only when this method runs again. The
      // URL is null when the intent has no extras.
      this.streamUrl = extras != null ? extras.getString("url") : null;
      System.out.println(this.streamUrl);
      ProgressBar progressBar = (ProgressBar)this.findCachedViewById(R.id.progressBar);
      Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
      // Stays visible until the listener sees STATE_READY.
      progressBar.setVisibility(View.VISIBLE);
      String url = this.streamUrl;
      System.out.println(url);
      DefaultTrackSelector trackSelector = new DefaultTrackSelector();
      // The new player is built before the old one is released, so for a moment two instances
      // exist.
      SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
              .setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
      Intrinsics.checkNotNullExpressionValue(exoPlayer, "SimpleExoPlayer.Builder(this).build()");
      // The previous instance is released before the field is overwritten, so its decoders and
      // loaders are freed rather than left behind with no reference.
      if (this.player != null) {
         this.player.release();
      }
      this.player = exoPlayer;

      String versionName;
      try {
         String packageName = this.getPackageName();
         versionName = this.getPackageManager().getPackageInfo(packageName, 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         // A missing package entry only changes the user agent text; it does not stop playback.
         versionName = "?";
      }

      // The agent reads "mediaPlayerSample/", the version name, " (Linux;Android ", the OS
      // release, ") ", then the library's slashy version. With version "1.0" and release "10" it
      // starts "mediaPlayerSample/1.0 (Linux;Android 10) ".
      String userAgent = new StringBuilder().append("mediaPlayerSample").append("/").append(versionName)
              .append(" (Linux;Android ").append(Build.VERSION.RELEASE).append(") ").append(ExoPlayerLibraryInfo.VERSION_SLASHY).toString();
      DefaultDataSourceFactory sourceFactory = new DefaultDataSourceFactory(this, userAgent);
      this.dataSourceFactory = sourceFactory;
      DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
      DefaultLoadErrorHandlingPolicy errorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
      Uri uri = Uri.parse(this.streamUrl);
      // The URL is loaded as one progressive stream: the default extractors detect the container
      // from the data, and the default error policy decides how failed loads are retried.
      ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(sourceFactory, extractorsFactory)
              .setLoadErrorHandlingPolicy(errorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(uri);

      exoPlayer = this.player;
      if (exoPlayer != null) {
         // With resetPosition and resetState both false, an instance that already had a position
         // would keep it; a freshly built one has none.
         exoPlayer.prepare(mediaSource, false, false);
         // Each re-read of this.player yields the instance assigned just above, so the throwing
         // else branches are not reached from this method alone.
         exoPlayer = this.player;
         if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
            ((PlayerView)this.findCachedViewById(R.id.playerView)).setShutterBackgroundColor(Color.TRANSPARENT);
            PlayerView playerView = (PlayerView)this.findCachedViewById(R.id.playerView);
            Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
            exoPlayer = this.player;
            if (exoPlayer != null) {
               // Binding must happen before getPlayer below, which would otherwise return null and
               // fail its not-null check.
               playerView.setPlayer(exoPlayer);
               PlayerView focusView = (PlayerView)this.findCachedViewById(R.id.playerView);
               Intrinsics.checkNotNullExpressionValue(focusView, "playerView");
               Player viewPlayer = focusView.getPlayer();
               Intrinsics.checkNotNullExpressionValue(viewPlayer, "playerView.player");
               // The view's player is the instance just handed to setPlayer, so this is
               // setPlayWhenReady(true) on this.player a second time.
               viewPlayer.setPlayWhenReady(true);
               ((PlayerView)this.findCachedViewById(R.id.playerView)).requestFocus();
               PlayerView controlView = (PlayerView)this.findCachedViewById(R.id.playerView);
               Intrinsics.checkNotNullExpressionValue(controlView, "playerView");
               controlView.getPlayer().getPlaybackState();
               exoPlayer = this.player;
               if (exoPlayer != null) {
                  // A new listener is attached to each new player; the old listener goes with the
                  // released instance.
                  Player.EventListener listener = new Player.EventListener() {
                     @Override
                     public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                        Log.d(VideoPlayer.this.logTag, "onPlaybackParametersChanged: ");
                     }

                     @Override
                     public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        String tag;
                        // Only BUFFERING and READY change the bar. IDLE and ENDED just log, so an idle
                        // or ended player leaves the bar as it last was.
                        switch (playbackState) {
                           case Player.STATE_IDLE:
                              tag = VideoPlayer.this.logTag;
                              Log.d(tag, "onPlayerStateChanged - STATE_IDLE");
                              break;
                           case Player.STATE_BUFFERING:
                              ProgressBar bufferingBar = (ProgressBar)VideoPlayer.this.findCachedViewById(R.id.progressBar);
                              Intrinsics.checkNotNullExpressionValue(bufferingBar, "progressBar");
                              bufferingBar.setVisibility(View.VISIBLE);
                              tag = VideoPlayer.this.logTag;
                              Log.d(tag, "onPlayerStateChanged - STATE_BUFFERING");
                              break;
                           case Player.STATE_READY:
                              ProgressBar readyBar = (ProgressBar)VideoPlayer.this.findCachedViewById(R.id.progressBar);
                              Intrinsics.checkNotNullExpressionValue(readyBar, "progressBar");
                              readyBar.setVisibility(View.GONE);
                              tag = VideoPlayer.this.logTag;
                              Log.d(tag, "onPlayerStateChanged - STATE_READY");
                              break;
                           case Player.STATE_ENDED:
                              tag = VideoPlayer.this.logTag;
                              Log.d(tag, "onPlayerStateChanged - STATE_ENDED");
                        }

                     }

                     @Override
                     public void onPlayerError(ExoPlaybackException error) {
                        Log.d(VideoPlayer.this.logTag, "onPlayerError: ");
                     }

                     @Override
                     public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                        Log.d(VideoPlayer.this.logTag, "onTracksChanged: ");
                     }

                     @Override
                     public void onShuffleModeEnabledChanged(boolean flag) {
                     }

                     @Override
                     public void onSeekProcessed() {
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
         // The Kotlin helper throws an UninitializedPropertyAccessException naming
         // "simpleExoPlayer"; the throw null after it never runs but ends the branch for Java's
         // flow analysis.
         Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
         throw null;
      }
   }

   /**
    * Must follow at least one initializePlayer call: with a null field it throws rather than doing
    * nothing. The field keeps pointing at the released instance until the next initializePlayer
    * replaces it.
    */
   public final void releasePlayer() {
      SimpleExoPlayer exoPlayer = this.player;
      if (exoPlayer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("simpleExoPlayer");
         throw null;
      }
      exoPlayer.release();
   }

   /**
    * Android creates activities through a public no-argument constructor.
    */
   public VideoPlayer() {
   }
}
