package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanveria.xtreamplayeriptv.MoviesActivity;

import app.adapter.VodCategoryAdapter;
import app.model.Category;

public final class MoviesClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; ids 0 and 1 behave identically.
     */
    public final int id;
    public final Object adapter;
    public final Object category;

    /**
     * obj must be a VodCategoryAdapter and obj2 a Category, or onClick throws ClassCastException.
     */
    public MoviesClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.adapter = obj;
        this.category = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            Intent intent = new Intent(((VodCategoryAdapter) this.adapter).context, MoviesActivity.class);
            intent.putExtra("name", ((Category) this.category).categoryName);
            intent.putExtra("id", ((Category) this.category).categoryId);
            ((VodCategoryAdapter) this.adapter).context.startActivity(intent);
        } else if (i == 1) {
            Intent intent = new Intent(((VodCategoryAdapter) this.adapter).context, MoviesActivity.class);
            intent.putExtra("name", ((Category) this.category).categoryName);
            intent.putExtra("id", ((Category) this.category).categoryId);
            ((VodCategoryAdapter) this.adapter).context.startActivity(intent);
        } else {
            // Any other id ends in a NullPointerException.
            throw null;
        }
    }
}
