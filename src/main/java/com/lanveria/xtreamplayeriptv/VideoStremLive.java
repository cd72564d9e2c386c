package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import d.u.c.j_2;

import g.b.c.g_2;

import h.f.b.a.c1.e0;
import h.f.b.a.c1.r;
import h.f.b.a.e1.d_2;
import h.f.b.a.g1.q;
import h.f.b.a.g1.u;
import h.f.b.a.j0;
import h.f.b.a.m0;
import h.f.b.a.o;
import h.f.b.a.s0;
import h.f.b.a.t;
import h.f.b.a.t0;
import h.f.b.a.v;
import h.f.b.a.w;

import java.util.HashMap;

/**
 * Activity for a live stream. The player is built once in onCreate and kept for the activity's
 * life. onPause and onRestart work on that same instance.
 */
public final class VideoStremLive extends g_2 {
   public s0 player;
   public HashMap _$_findViewCache;

   /**
    * Same lookup cache as in VideoPlayer: a null result is searched for again on each call.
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
      this.setContentView(R.layout.activity_vedo_strem_live);
      this.getWindow().setFlags(1024, 1024);
      Intent intent = this.getIntent();
      j_2.d(intent, "intent");
      Bundle extras = intent.getExtras();
      // Both values are null when the intent carries no extras.
      String url = extras != null ? extras.getString("url") : null;
      String name = extras != null ? extras.getString("name") : null;

      // The name label sits inside the player view's layout, so it is found through player_stream
      // rather than the activity.
      TextView channelName = (TextView)((SimpleExoPlayerView)this._$_findCachedViewById(R.id.player_stream)).findViewById(R.id.channel_name);
      j_2.d(channelName, "text_name");
      channelName.setText(name);
      ImageButton goBack = (ImageButton)((SimpleExoPlayerView)this._$_findCachedViewById(R.id.player_stream)).findViewWithTag(R.id.go_back);

      Uri uri = Uri.parse(url);
      System.out.println(uri);
      t loadControl = new t();
      q bandwidthMeter = new q(null, new SparseArray<Long>(), 2000, h.f.b.a.h1.e.a, false);
      // The same meter object fills both constructor arguments.
      d_2 trackSelector = new d_2(new LiveBufferConfig(bandwidthMeter, bandwidthMeter));
      s0 exoPlayer = g.p.b0.a.y(this, new v(this), trackSelector, loadControl);
      j_2.d(exoPlayer, "ExoPlayerFactory.newSimp\u2026r, load_control\n        )");
      this.player = exoPlayer;
      u dataSourceFactory = new u("exoplayer_video", null);
      h.f.b.a.y0.e extractorsFactory = new h.f.b.a.y0.e();
      r mediaSource = new r(uri, dataSourceFactory, extractorsFactory, null, null);
      PlayerView playerView = (SimpleExoPlayerView)this._$_findCachedViewById(R.id.player_stream);
      j_2.d(playerView, "player_stream");
      exoPlayer = this.player;
      // Each step reads this.player again, and every else branch ends in throw null.
      if (exoPlayer != null) {
         playerView.setPlayer(exoPlayer);
         FrameLayout screenLayout = (SimpleExoPlayerView)this._$_findCachedViewById(R.id.player_stream);
         j_2.d(screenLayout, "player_stream");
         // Keeps the display on while this view is shown.
         screenLayout.setKeepScreenOn(true);
         FrameLayout soundLayout = (SimpleExoPlayerView)this._$_findCachedViewById(R.id.player_stream);
         j_2.d(soundLayout, "player_stream");
         soundLayout.setSoundEffectsEnabled(true);
         exoPlayer = this.player;
         if (exoPlayer != null) {
            exoPlayer.b(mediaSource, true, false);
            exoPlayer = this.player;
            if (exoPlayer != null) {
               exoPlayer.d(true);
               ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(R.id.exo_progress1);
               j_2.d(progressBar, "exo_progress1");
               // Visible from the start until the first state 3 or an error.
               progressBar.setVisibility(View.VISIBLE);
               exoPlayer = this.player;
               if (exoPlayer != null) {
                  m0.a listener = new m0.a() {
                     @Override
                     public void C(boolean flag) {
                     }

                     @Override
                     public void E(j0 parameters) {
                     }

                     @Override
                     public void c() {
                     }

                     @Override
                     public void f(boolean playWhenReady, int playbackState) {
                        ProgressBar bar;
                        // State 3 hides the bar and state 2 shows it; any other state leaves it
                        // unchanged.
                        if (playbackState == 3) {
                           bar = (ProgressBar)VideoStremLive.this._$_findCachedViewById(R.id.exo_progress1);
                           j_2.d(bar, "exo_progress1");
                           bar.setVisibility(View.GONE);
                        } else if (playbackState == 2) {
                           bar = (ProgressBar)VideoStremLive.this._$_findCachedViewById(R.id.exo_progress1);
                           j_2.d(bar, "exo_progress1");
                           bar.setVisibility(View.VISIBLE);
                        }

                     }

                     @Override
                     public void g(boolean flag) {
                     }

                     @Override
                     public void p(int value) {
                     }

                     @Override
                     public void q(t0 timeline, Object manifest, int reason) {
                     }

                     @Override
                     public void r(int value) {
                     }

                     @Override
                     public void s(w error) {
                        // On any player error the bar is hidden and a long toast is shown
                        // (duration 1 is Toast.LENGTH_LONG). Playback is not retried.
                        ProgressBar bar = (ProgressBar)VideoStremLive.this._$_findCachedViewById(R.id.exo_progress1);
                        j_2.d(bar, "exo_progress1");
                        bar.setVisibility(View.GONE);
                        Toast.makeText(VideoStremLive.this, "this video not working", 1).show();
                     }

                     @Override
                     public void z(e0 trackGroups, h.f.b.a.e1.j_2 trackSelections) {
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

   @Override
   public void onPause() {
      super.onPause();
      // Calls d(false) and then L() on the same player. The instance is never replaced, so
      // onRestart later works on it again.
      s0 exoPlayer = this.player;
      if (exoPlayer != null) {
         exoPlayer.d(false);
         exoPlayer = this.player;
         if (exoPlayer != null) {
            exoPlayer.L();
         } else {
            j_2.k("simpleExoPlayer");
            throw null;
         }
      } else {
         j_2.k("simpleExoPlayer");
         throw null;
      }
   }

   @Override
   public void onRestart() {
      // onRestart, not onResume, so this runs only when the activity returns from a stop, not
      // after a pause alone.
      super.onRestart();
      s0 exoPlayer = this.player;
      if (exoPlayer != null) {
         exoPlayer.d(true);
         exoPlayer = this.player;
         if (exoPlayer != null) {
            exoPlayer.L();
         } else {
            j_2.k("simpleExoPlayer");
            throw null;
         }
      } else {
         j_2.k("simpleExoPlayer");
         throw null;
      }
   }
}
