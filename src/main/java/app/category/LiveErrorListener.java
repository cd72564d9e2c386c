/*
 * Shared Volley error listener for the live categories request; onErrorResponse ignores every
 * error it receives.
 */
package app.category;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LiveErrorListener implements Response.ErrorListener {
    public static final LiveErrorListener INSTANCE = new LiveErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
