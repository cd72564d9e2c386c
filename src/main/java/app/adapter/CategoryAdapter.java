/*
 * Shows each Category of a list as a card in a RecyclerView, with the category name as its text.
 * The adapter reads the list it was given by reference, and setCategories swaps that reference and
 * asks for every row to be redrawn. Each bind attaches two new LiveChannelClickListener objects
 * built from the row's category and this adapter, passing 0 for the card and 1 for its inner
 * layout.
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
import unnamed.LiveChannelClickListener;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public Context context;

    /**
     * This is the caller's list itself, not a copy, so edits to it appear only after a notify call
     * such as the one in setCategories.
     */
    public ArrayList<Category> categories;



    public CategoryAdapter(Context mContext, ArrayList<Category> categories) {

        super();
        context = mContext;

        this.categories = categories;
    }

    public final void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.category_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {

        final Category category = categories.get(position);

        holder.nameView.setText(category.categoryName);

        // New listeners on each bind mean a recycled holder acts on its current category, not the
        // one it showed before.
        holder.categoryCardView.setOnClickListener(new LiveChannelClickListener(0, this, category));

        holder.cardLayout.setOnClickListener(new LiveChannelClickListener(1, this, category));

    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public CardView categoryCardView;
        public LinearLayout cardLayout;

        public CategoryViewHolder(View item_view) {
            super(item_view);
            nameView = item_view.findViewById(R.id.category_name);
            categoryCardView = item_view.findViewById(R.id.category_card);
            cardLayout = item_view.findViewById(R.id.card_layout);

        }
    }
}
