package app.iptv.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.MoviesActivity;
import com.lanveria.xtreamplayeriptv.R;

import h.b.b.q;
import h.b.b.u;

/**
 * On a failed movies request, shows a toast and hides the spinner so the loading state ends.
 */
public final class MoviesErrorListener implements q.a {
    public final MoviesActivity activity;

    public MoviesErrorListener(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u error) {
        Toast.makeText(activity, "Null", Toast.LENGTH_LONG).show();
        ProgressBar progressBar = (ProgressBar) activity.findCachedViewById(R.id.progressBar_movies_activitiy);
        progressBar.setVisibility(View.GONE);
    }
}
