/*
 * Shows a list of series categories as category_layout rows with the category name. On each bind
 * it builds the player_api get_series URL for that category from the host, username and password
 * in PreferencesHelper. The card and the inner layout of a row each get a listener holding that
 * URL and the category. Either listener fetches the series list and then opens SeriesActivity.
 * setCategories swaps in a new list and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanveria.xtreamplayeriptv.R;

import app.iptv.callbacks.PreferencesHelper;
import app.model.Category;

import java.util.ArrayList;

public final class SeriesCategoryAdapter extends RecyclerView.Adapter<SeriesCategoryAdapter.SeriesCategoryViewHolder> {


    public Context context;
    /**
     * This list is read directly by getItemCount and onBindViewHolder; replace it through
     * setCategories so the RecyclerView is told to redraw.
     */
    public ArrayList<Category> seriesCategories;

    public SeriesCategoryAdapter(Context context, ArrayList<Category> list) {
        this.context = context;
        this.seriesCategories = list;
    }

    public final void setCategories(ArrayList<Category> list) {
        this.seriesCategories = list;
        // notifyDataSetChanged rebinds every visible row, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public SeriesCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.category_layout, parent, false);
        return new SeriesCategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.seriesCategories.size();
    }

    @Override
    public void onBindViewHolder(SeriesCategoryViewHolder holder, int position) {
        Category category = this.seriesCategories.get(position);
        String HOST = PreferencesHelper.getHost(context);
        String USERNAME = PreferencesHelper.getUsername(context);
        String PASSWORD = PreferencesHelper.getPassword(context);

        final String seriesUrl = HOST
                + "/player_api.php?username=" + USERNAME + "&password="
                + PASSWORD + "&action=get_series&category_id=" + category.categoryId;

        holder.nameView.setText(category.categoryName);

        // New listeners are built on each bind, so after recycling they carry the current row's
        // URL and category and not the previous one's.
        holder.cardView.setOnClickListener(new SeriesCardClickListener(this, seriesUrl, category));

        holder.layoutView.setOnClickListener(new SeriesLayoutClickListener(this, seriesUrl, category));
    }

    public static final class SeriesCategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public CardView cardView;
        public LinearLayout layoutView;

        public SeriesCategoryViewHolder(View item) {
            super(item);

            nameView = item.findViewById(R.id.category_name);
            cardView = item.findViewById(R.id.category_card);
            layoutView = item.findViewById(R.id.card_layout);
        }
    }
}
