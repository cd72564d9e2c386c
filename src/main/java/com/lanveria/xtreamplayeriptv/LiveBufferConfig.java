package com.lanveria.xtreamplayeriptv;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.util.Clock;

public final class LiveBufferConfig extends AdaptiveTrackSelection.Factory {
   /**
    * Every superclass value is the same for all instances; the bandwidth meter is the player's.
    */
   public LiveBufferConfig() {
      super(10000, 25000, 25000, 0.75F, 0.75F, Clock.DEFAULT);
   }
}
