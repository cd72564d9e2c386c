/*
 * Ignores every Volley error; its single static instance can be passed to any request that needs
 * an error listener.
 */
package app.iptv.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
    public static final NoOpErrorListener instance = new NoOpErrorListener();

    @Override
    public final void onErrorResponse(VolleyError responseError) {
    }
}
