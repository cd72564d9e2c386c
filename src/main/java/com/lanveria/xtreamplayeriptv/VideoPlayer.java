package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.PlayerView;

import d.u.c.j_2;

import g.b.c.g_2;

import h.f.b.a.c1.e0;
import h.f.b.a.c1.u;
import h.f.b.a.c1.x;
import h.f.b.a.e1.d_2;
import h.f.b.a.g1.l_2;
import h.f.b.a.g1.s;
import h.f.b.a.h1.a0;
import h.f.b.a.j0;
import h.f.b.a.l0;
import h.f.b.a.m0;
import h.f.b.a.o;
import h.f.b.a.s0;
import h.f.b.a.t;
import h.f.b.a.t0;
import h.f.b.a.v;
import h.f.b.a.w;
import h.f.b.a.y;
import h.f.b.a.z;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * Full-screen activity that plays the stream in the "url" extra and shows the "name" extra as its
 * title. The player is built in initializePlayer and torn down in releasePlayer.
 */
public final class VideoPlayer extends g_2 {
   public HashMap _$_findViewCache;
   public s0 player;
   public l_2.a dataSourceFactory;
   public String streamUrl;
   public final String logTag = "TEST12345";

   /**
    * Looks a view up once and keeps it by id. A null result is stored too, but get() then returns
    * null again, so a missing view is searched for on every call.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_video_player);
      this.y((Toolbar)this._$_findCachedViewById(R.id.profile_toolbar));
      g.b.c.a actionBar = this.u();
      if (actionBar != null) {
         Intent intent = this.getIntent();
         j_2.d(intent, "intent");
         Bundle extras = intent.getExtras();
         // With no extras the title is set to null.
         actionBar.o(extras != null ? extras.getString("name") : null);
      }

      ((Toolbar)this._$_findCachedViewById(R.id.profile_toolbar)).setTitleTextColor(-1);
      ((Toolbar)this._$_findCachedViewById(R.id.profile_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
      ((Toolbar)this._$_findCachedViewById(R.id.profile_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            VideoPlayer.this.finish();
         }
      });
      // The flag value and the mask are the same, so only that bit is turned on and every other
      // window flag keeps its state.
      this.getWindow().setFlags(1024, 1024);
   }

   @Override
   public void onBackPressed() {
      // Closes the activity with finish() rather than super.onBackPressed().
      s.a();
      this.finish();
   }

   @Override
   public void onStart() {
      super.onStart();
      // When a0.a_4 is 23 or less the player is built here as well as in onResume.
      if (a0.a_4 <= 23) {
         this.initializePlayer();
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      // Runs on every stop, so player must be set by then; releasePlayer throws when it is null.
      this.releasePlayer();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Releasing here happens only when a0.a_4 is 23 or less; otherwise the player lives until
      // onStop.
      if (a0.a_4 <= 23) {
         this.releasePlayer();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, and each call builds a new player and overwrites the field.
      this.initializePlayer();
   }

   /**
    * Builds a fresh player for the "url" extra, attaches it to playerView, starts playback and
    * ties the progress bar to buffering. The URL is reread from the intent on each call, so every
    * resume plays the same stream again.
    */
   public final void initializePlayer() {
      Intent intent = this.getIntent();
      j_2.d(intent, "intent");
      Bundle extras = intent.getExtras();
      this.streamUrl = extras != null ? extras.getString("url") : null;
      System.out.println(this.streamUrl);
      ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(R.id.progressBar);
      j_2.d(progressBar, "progressBar");
      // Stays visible until the listener sees state 3.
      progressBar.setVisibility(View.VISIBLE);
      String url = this.streamUrl;
      System.out.println(url);
      d_2 trackSelector = new d_2();
      s0 exoPlayer = g.p.b0.a.y(this, new v(this), trackSelector, new t());
      j_2.d(exoPlayer, "ExoPlayerFactory.newSimpleInstance(this)");
      this.player = exoPlayer;

      String versionName;
      try {
         String packageName = this.getPackageName();
         versionName = this.getPackageManager().getPackageInfo(packageName, 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         // A missing package puts "?" in the user agent, which then begins "mediaPlayerSample/?
         // (Linux;Android ".
         versionName = "?";
      }

      String userAgent = h.b.a.a.a.n(new StringBuilder().append("mediaPlayerSample").append("/").append(versionName)
              .append(" (Linux;Android "), Build.VERSION.RELEASE, ") ", "ExoPlayerLib/2.10.4");
      s sourceFactory = new s(this, userAgent);
      this.dataSourceFactory = sourceFactory;
      h.f.b.a.y0.e extractorsFactory = new h.f.b.a.y0.e();
      h.f.b.a.g1.v errorHandlingPolicy = new h.f.b.a.g1.v();
      Uri uri = Uri.parse(this.streamUrl);
      x mediaSource = new x(uri, sourceFactory, extractorsFactory, errorHandlingPolicy, null, 1048576, null);

      // Each step reads this.player again, and every else branch ends in throw null, so none of
      // them returns normally.
      exoPlayer = this.player;
      if (exoPlayer != null) {
         exoPlayer.b(mediaSource, false, false);
         exoPlayer = this.player;
         if (exoPlayer != null) {
            exoPlayer.d(true);
            ((PlayerView)this._$_findCachedViewById(R.id.playerView)).setShutterBackgroundColor(0);
            PlayerView playerView = (PlayerView)this._$_findCachedViewById(R.id.playerView);
            j_2.d(playerView, "playerView");
            exoPlayer = this.player;
            if (exoPlayer != null) {
               playerView.setPlayer(exoPlayer);
               PlayerView focusView = (PlayerView)this._$_findCachedViewById(R.id.playerView);
               j_2.d(focusView, "playerView");
               m0 viewPlayer = focusView.getPlayer();
               j_2.d(viewPlayer, "playerView.player");
               // The view's player is the instance just handed to setPlayer, so this is d(true) on
               // this.player a second time.
               viewPlayer.d(true);
               ((PlayerView)this._$_findCachedViewById(R.id.playerView)).requestFocus();
               PlayerView controlView = (PlayerView)this._$_findCachedViewById(R.id.playerView);
               j_2.d(controlView, "playerView");
               controlView.getPlayer().o();
               exoPlayer = this.player;
               if (exoPlayer != null) {
                  m0.a listener = new m0.a() {
                     @Override
                     public void E(j0 parameters) {
                        Log.d(VideoPlayer.this.logTag, "onPlaybackParametersChanged: ");
                     }

                     @Override
                     public void f(boolean playWhenReady, int playbackState) {
                        String tag;
                        // Only states 2 and 3 change the bar. States 1 and 4 just log, so an idle
                        // or ended player leaves the bar as it last was.
                        switch (playbackState) {
                           case 1:
                              tag = VideoPlayer.this.logTag;
                              Log.d(tag, "onPlayerStateChanged - STATE_IDLE");
                              break;
                           case 2:
                              ProgressBar bufferingBar = (ProgressBar)VideoPlayer.this._$_findCachedViewById(R.id.progressBar);
                              j_2.d(bufferingBar, "progressBar");
                              bufferingBar.setVisibility(View.VISIBLE);
                              tag = VideoPlayer.this.logTag;
                              Log.d(tag, "onPlayerStateChanged - STATE_BUFFERING");
                              break;
                           case 3:
                              ProgressBar readyBar = (ProgressBar)VideoPlayer.this._$_findCachedViewById(R.id.progressBar);
                              j_2.d(readyBar, "progressBar");
                              readyBar.setVisibility(View.GONE);
                              tag = VideoPlayer.this.logTag;
                              Log.d(tag, "onPlayerStateChanged - STATE_READY");
                              break;
                           case 4:
                              tag = VideoPlayer.this.logTag;
                              Log.d(tag, "onPlayerStateChanged - STATE_ENDED");
                        }

                     }

                     @Override
                     public void s(w error) {
                        Log.d(VideoPlayer.this.logTag, "onPlayerError: ");
                     }

                     @Override
                     public void z(e0 trackGroups, h.f.b.a.e1.j_2 trackSelections) {
                        Log.d(VideoPlayer.this.logTag, "onTracksChanged: ");
                     }

                     @Override
                     public void C(boolean flag) {
                        l0.h(this, flag);
                     }

                     @Override
                     public void c() {
                        l0.g(this);
                     }

                     @Override
                     public void g(boolean flag) {
                        l0.a(this, flag);
                     }

                     @Override
                     public void p(int value) {
                        l0.e(this, value);
                     }

                     @Override
                     public void q(t0 timeline, Object manifest, int reason) {
                        l0.i(this, timeline, manifest, reason);
                     }

                     @Override
                     public void r(int value) {
                        l0.f(this, value);
                     }
                  };
                  // Register the listener on the player's internal listener list.
                  exoPlayer.J();
                  exoPlayer.c_3.h_3.addIfAbsent(new o.a(listener));
               } else {
                  j_2.k("simpleExoPlayer");
                  throw null;
               }
            } else {
               j_2.k("simpleExoPlayer");
               throw null;
            }
         } else {
            j_2.k("simpleExoPlayer");
            throw null;
         }
      } else {
         j_2.k("simpleExoPlayer");
         throw null;
      }
   }

   /**
    * Stops and frees this.player. Throws when no player was ever built, and the field still holds
    * the released instance afterwards.
    */
   public final void releasePlayer() {
      s0 exoPlayer = this.player;
      if (exoPlayer == null) {
         j_2.k("simpleExoPlayer");
         throw null;
      }
      exoPlayer.J();
      exoPlayer.n.a(true);
      h.f.b.a.x playerImpl = exoPlayer.c_3;
      Objects.requireNonNull(playerImpl);
      StringBuilder builder = new StringBuilder().append("Release ")
              .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [").append("ExoPlayerLib/2.10.4")
              .append("] [").append(a0.e).append("] [");
      HashSet<String> modules = z.a;
      String moduleNames;
      synchronized (z.class) {
         moduleNames = z.b;
      }
      Log.i("ExoPlayerImpl", builder.append(moduleNames).append("]").toString());
      // Ask the internal playback thread to release and wait until it has done so.
      y internalPlayer = playerImpl.f;
      synchronized (internalPlayer) {
         if (!internalPlayer.I) {
            internalPlayer.s.c(7);
            boolean wasInterrupted = false;
            while (!internalPlayer.I) {
               try {
                  internalPlayer.wait();
               } catch (InterruptedException e) {
                  // An interrupt does not end the wait. It is remembered and restored after the
                  // loop, so the thread's interrupt status survives.
                  wasInterrupted = true;
               }
            }
            if (wasInterrupted) {
               Thread.currentThread().interrupt();
            }
         }
      }
      // A null token removes every pending callback and message on handler e.
      playerImpl.e.removeCallbacksAndMessages(null);
      playerImpl.u = playerImpl.b(false, false, 1);
      exoPlayer.D();
      Surface surface = exoPlayer.o;
      if (surface != null) {
         // The surface is released only when p is set; otherwise the reference is just dropped.
         if (exoPlayer.p) {
            surface.release();
         }
         exoPlayer.o = null;
      }
      u mediaSource = exoPlayer.w;
      if (mediaSource != null) {
         mediaSource.f(exoPlayer.m);
         exoPlayer.w = null;
      }
      if (exoPlayer.B) {
         throw null;
      }
      exoPlayer.l.b(exoPlayer.m);
      exoPlayer.x = Collections.emptyList();
   }

   public VideoPlayer() {
   }
}
