/*
 * Handles a failed Volley request for the movie list. It shows a long toast with the fixed text
 * "Null" on MoviesActivity and hides its loading spinner, leaving the adapter unchanged.
 */
package app.iptv.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.MoviesActivity;
import com.lanveria.xtreamplayeriptv.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MoviesErrorListener implements Response.ErrorListener {
    public final MoviesActivity activity;

    public MoviesErrorListener(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Null", Toast.LENGTH_LONG).show();
        // Hiding the spinner here stops it even though no data arrived.
        ProgressBar progressBar = (ProgressBar) activity.findCachedViewById(R.id.progressBar_movies_activitiy);
        progressBar.setVisibility(View.GONE);
    }
}
