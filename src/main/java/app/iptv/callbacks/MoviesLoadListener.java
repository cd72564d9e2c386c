/*
 * Turns a Volley JSON array reply into StreamInfo movie items for the movie list adapter. An
 * element missing its name, stream id, icon or container extension is logged and skipped. The
 * results are appended to the adapter's shown list, the same list object becomes its full list,
 * and the spinner is hidden even when nothing loaded.
 */
package app.iptv.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.MoviesActivity;
import com.lanveria.xtreamplayeriptv.R;

import app.adapter.MovieListAdapter;
import app.model.StreamInfo;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MoviesLoadListener<T> implements Response.Listener<T> {
    public final MoviesActivity activity;
    public final MovieListAdapter adapter;

    public MoviesLoadListener(MoviesActivity activity, MovieListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray res = (JSONArray) response;
        ArrayList movies = new ArrayList<>();
        int length = res.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject movie = res.getJSONObject(i);
                String name = movie.getString("name");
                int streamId = movie.getInt("stream_id");
                String streamIcon = movie.getString("stream_icon");
                String containerExtension = movie.getString("container_extension");
                movies.add(new StreamInfo(name, streamId, streamIcon, containerExtension));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // For an empty array, or when every element is skipped, the toast shows "Null" and the
        // steps below still run with zero items.
        if (movies.size() == 0) {
            Toast.makeText(adapter.context, "Null", Toast.LENGTH_LONG).show();
        }
        adapter.movies.addAll(movies);
        // The adapter's full list is replaced by this same ArrayList object, not added to, so
        // items from any earlier load are no longer in it.
        adapter.allMovies = movies;
        adapter.notifyItemRangeInserted(0, movies.size());
        ProgressBar progressBar = (ProgressBar) activity.findCachedViewById(R.id.progressBar_movies_activitiy);
        progressBar.setVisibility(View.GONE);
    }
}
