/*
 * Shared Volley error listener for the series categories request; onErrorResponse ignores every
 * error it receives.
 */
package app.category;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SeriesErrorListener implements Response.ErrorListener {
    public static final SeriesErrorListener INSTANCE = new SeriesErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
