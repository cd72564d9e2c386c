package app.category;

import h.b.b.q;
import h.b.b.u;

public final class SeriesErrorListener implements q.a {
    /**
     * One shared instance is passed to every series category request, and it holds no state.
     */
    public static final SeriesErrorListener INSTANCE = new SeriesErrorListener();

    @Override
    public final void a(u limitReachedError) {

    }
}
