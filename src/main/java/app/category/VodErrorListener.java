/*
 * Shared Volley error listener for the VOD categories request; onErrorResponse ignores every error
 * it receives.
 */
package app.category;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VodErrorListener implements Response.ErrorListener {
    public static final VodErrorListener INSTANCE = new VodErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
