/*
 * Fills the episode adapter from a Volley JSON object reply. It takes the "episodes" object, reads
 * the list under its first key, has EpisodeDetailActivity.parseEpisodes turn that list into items,
 * and inserts them at the top of the adapter. A missing "episodes" object, or an empty one, is
 * logged and changes nothing.
 */
package app.iptv.callbacks;

import com.lanveria.xtreamplayeriptv.EpisodeDetailActivity;

import app.adapter.MovieAdapter;

import com.android.volley.Response;

import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EpisodesLoadListener<T> implements Response.Listener<T> {
    public final EpisodeDetailActivity activity;
    public final MovieAdapter adapter;

    public EpisodesLoadListener(EpisodeDetailActivity activity, MovieAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject res = (JSONObject) response;
        try {
            JSONObject episodes = res.getJSONObject("episodes");
            // Only the first key of "episodes" is read. An empty object makes next() throw
            // NoSuchElementException, caught below with JSONException, and adds nothing.
            String key = episodes.keys().next();
            // If the first key holds anything other than an array, such as a nested object, it is
            // skipped silently: no items are added and no error is logged.
            if (episodes.get(key) instanceof JSONArray) {
                JSONArray array = episodes.getJSONArray(key);
                System.out.println("res=" + array);
                List list = EpisodeDetailActivity.parseEpisodes(activity, array);
                adapter.movies.addAll(list);
                adapter.filteredMovies = list;
                adapter.notifyItemRangeInserted(0, list.size());
            }

        } catch (JSONException | NoSuchElementException e) {
            e.printStackTrace();
        }
    }
}
