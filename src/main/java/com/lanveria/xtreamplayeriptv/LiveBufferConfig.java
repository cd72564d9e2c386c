package com.lanveria.xtreamplayeriptv;

import h.f.b.a.e1.b;
import h.f.b.a.g1.g_2;
import h.f.b.a.g1.q;
import h.f.b.a.h1.e;

public final class LiveBufferConfig extends b.d_2 {
   /**
    * Only meter is passed on; every other superclass value is the same for all instances.
    */
   public LiveBufferConfig(q manager, g_2 meter) {
      super(meter, 10000, 25000, 25000, 0.75F, 0.75F, 2000L, e.a);
   }
}
