package app.iptv.callbacks;

import h.b.b.q;
import h.b.b.u;

/**
 * Error callback that ignores every failure. It keeps no state, so the one shared instance serves
 * every caller.
 */
public final class NoOpErrorListener implements q.a {
    public static final NoOpErrorListener instance = new NoOpErrorListener();

    @Override
    public final void a(u responseError) {
    }
}
