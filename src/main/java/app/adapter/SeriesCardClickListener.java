/*
 * Handles a tap on a series category card by fetching the category's series list as a JSON array
 * with Volley. On success it starts SeriesActivity with the category id in the "id" extra. It then
 * stores the raw JSON text under "series_url" in the "Data" shared preferences. On failure it
 * shows the error message in a toast. The URL and category are fixed when the adapter binds the
 * row.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.SeriesActivity;

import app.iptv.callbacks.PreferencesHelper;
import app.model.Category;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

public final class SeriesCardClickListener implements View.OnClickListener {

    public final SeriesCategoryAdapter adapter;
    public final String url;
    public final Category category;

    public SeriesCardClickListener(SeriesCategoryAdapter adapter, String url, Category category) {
        this.adapter = adapter;
        this.url = url;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        // A new request queue is created from the adapter's context on each click; Volley delivers
        // both callbacks on the main thread, so starting an activity or showing a toast there is
        // allowed.
        Volley.newRequestQueue(this.adapter.context).add(new JsonArrayRequest(Request.Method.GET, this.url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Intent intent = new Intent(adapter.context, SeriesActivity.class);
                // NEW_TASK lets startActivity work even when adapter.context is not an Activity
                // context; CLEAR_TOP reuses an existing SeriesActivity in the task and drops the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id", category.categoryId);
                adapter.context.startActivity(intent);
                Context context = adapter.context;
                String seriesData = response.toString();
                // Open the shared "Data" preferences on first use, then store the series list
                if (PreferencesHelper.preferences == null) {
                    PreferencesHelper.preferences = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
                }
                SharedPreferences sharedPreferences = PreferencesHelper.preferences;
                // The whole JSON array text is stored as one string; apply() updates the in-memory
                // preferences at once and writes to disk in the background.
                sharedPreferences.edit().putString("series_url", seriesData).apply();
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // Only the toast is shown here; no activity is started and nothing is stored.
                Toast.makeText(adapter.context, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }));
    }
}
