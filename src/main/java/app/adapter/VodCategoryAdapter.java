/*
 * Shows movie categories as category_layout rows, each showing the category name. The card and the
 * inner layout of each row get separate MoviesClickListener instances for the same category. They
 * differ by the first argument: 0 for the card and 1 for the layout. setCategories replaces the
 * list and redraws every row.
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

import app.model.Category;
import unnamed.MoviesClickListener;

import java.util.List;

public final class VodCategoryAdapter extends RecyclerView.Adapter<VodCategoryAdapter.CategoryViewHolder> {

    public Context context;
    /**
     * This list is read directly by getItemCount and onBindViewHolder; replace it through
     * setCategories so the RecyclerView is notified.
     */
    public List<Category> categories;

    public VodCategoryAdapter(Context mContext, List<Category> categories) {
        context = mContext;
        this.categories = categories;
    }

    public final void setCategories(List<Category> categories) {
        this.categories = categories;
        // Every visible row is rebound, because no per-item differences are computed.
        notifyDataSetChanged();
    }

    @Override
    public VodCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.category_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        Category category = categories.get(position);

        holder.nameView.setText(category.categoryName);

        // Listeners are created on each bind, so a recycled holder always points at its current
        // row's category.
        holder.cardView.setOnClickListener(new MoviesClickListener(0, this, category));

        holder.layoutView.setOnClickListener(new MoviesClickListener(1, this, category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public CardView cardView;
        public LinearLayout layoutView;

        /**
         * Uses the same category_layout ids as the series holder, so both find the same name, card
         * and layout views.
         */
        public CategoryViewHolder(View item_view) {
            super(item_view);

            nameView = item_view.findViewById(R.id.category_name);
            cardView = item_view.findViewById(R.id.category_card);
            layoutView = item_view.findViewById(R.id.card_layout);
        }
    }
}
