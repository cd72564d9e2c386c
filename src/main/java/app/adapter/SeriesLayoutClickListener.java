/*
 * Handles a tap on the inner layout of a series category row the same way SeriesCardClickListener
 * handles the card: a Volley GET of the category's series URL that expects a JSON array. A
 * successful response starts SeriesActivity with the category id under "id" and saves the array's
 * JSON text under "series_url" in the "Data" preferences. A failed one shows the error message in
 * a toast.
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

public final class SeriesLayoutClickListener implements View.OnClickListener {

    public final SeriesCategoryAdapter adapter;
    public final String url;
    public final Category category;

    public SeriesLayoutClickListener(SeriesCategoryAdapter adapter, String url, Category category) {
        this.adapter = adapter;
        this.url = url;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        // The request runs asynchronously and nothing changes until a callback fires, so repeated
        // taps send repeated requests, each on its own new queue.
        Volley.newRequestQueue(this.adapter.context).add(new JsonArrayRequest(Request.Method.GET, this.url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Intent intent = new Intent(adapter.context, SeriesActivity.class);
                // NEW_TASK lets startActivity work when adapter.context is not an Activity
                // context; CLEAR_TOP brings an existing SeriesActivity forward and drops the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id", category.categoryId);
                adapter.context.startActivity(intent);
                Context context = adapter.context;
                String seriesData = response.toString();
                // Open the shared "Data" preferences on first use, then store the series list
                if (PreferencesHelper.preferences == null) {
                    // Fills the static field shared with PreferencesHelper, so later callers reuse
                    // this instance.
                    PreferencesHelper.preferences = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
                }
                SharedPreferences sharedPreferences = PreferencesHelper.preferences;
                // The array is stored as its full JSON text; apply() updates the in-memory
                // preferences immediately and writes to disk in the background.
                sharedPreferences.edit().putString("series_url", seriesData).apply();
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // The error path starts no activity and stores nothing; the user only sees the
                // message text.
                Toast.makeText(adapter.context, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }));
    }
}
