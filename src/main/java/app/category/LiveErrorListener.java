package app.category;

import h.b.b.q;
import h.b.b.u;

public final class LiveErrorListener implements q.a {
    /**
     * One shared instance is passed to every live category request, and it holds no state.
     */
    public static final LiveErrorListener INSTANCE = new LiveErrorListener();

    @Override
    public final void a(u error) {

    }
}
