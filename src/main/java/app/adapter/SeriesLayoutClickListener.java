package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.SeriesActivity;

import app.iptv.callbacks.PreferencesHelper;
import app.model.Category;
import h.b.b.u;

import org.json.JSONArray;

/**
 * Inner-layout counterpart of SeriesCardClickListener. It fetches the category's series, opens
 * SeriesActivity with the category id and stores the response.
 */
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
    public final void onClick(View it) {
        // Keep in step with SeriesCardClickListener, which repeats this request and both
        // callbacks.
        g.p.b0.a.x(this.adapter.context).a(new h.b.b.x.g_2(0, this.url, null, new h.b.b.q.b() {
            @Override
            public void a(Object result) {
                JSONArray response = (JSONArray) result;
                Intent intent = new Intent(adapter.context, SeriesActivity.class);
                intent.setFlags(335544320);
                intent.putExtra("id", category.categoryId);
                adapter.context.startActivity(intent);
                Context context = adapter.context;
                String seriesData = response.toString();
                // Open the shared "Data" preferences on first use, then store the series list
                if (PreferencesHelper.preferences == null) {
                    // Fills the static field shared with PreferencesHelper, so later callers reuse
                    // this instance. Mode 0 is the private mode.
                    PreferencesHelper.preferences = context.getSharedPreferences("Data", 0);
                }
                SharedPreferences sharedPreferences = PreferencesHelper.preferences;
                // The JSON array text is stored under "series_url" in the "Data" preferences. This
                // runs after the activity has been started.
                sharedPreferences.edit().putString("series_url", seriesData).apply();
            }
        }, new h.b.b.q.a() {
            @Override
            public final void a(u error) {
                Toast.makeText(adapter.context, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }));
    }
}
