package app.category;

import h.b.b.q;
import h.b.b.u;

public final class VodErrorListener implements q.a {
    /**
     * One shared instance is passed to every VOD category request, and it holds no state.
     */
    public static final VodErrorListener INSTANCE = new VodErrorListener();

    @Override
    public final void a(u error) {

    }
}
