/*
 * Opens the LiveChannel activity for one category when a view is clicked, passing the category's
 * name and id as intent extras under the keys "name" and "id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanveria.xtreamplayeriptv.LiveChannel;

import app.adapter.CategoryAdapter;
import app.model.Category;

public final class LiveChannelClickListener implements View.OnClickListener {
    public final int id;
    public final CategoryAdapter adapter;
    public final Category category;

    public LiveChannelClickListener(int id, CategoryAdapter adapter, Category category) {
        this.id = id;
        this.adapter = adapter;
        this.category = category;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 and 1 take identical paths. Any other id throws a NullPointerException through
        // throw null.
        if (this.id == 0) {
            // The adapter's context starts the activity, so the listener keeps no context of its
            // own.
            Intent intent = new Intent(this.adapter.context, LiveChannel.class);
            intent.putExtra("name", this.category.categoryName);
            intent.putExtra("id", this.category.categoryId);
            this.adapter.context.startActivity(intent);
        } else if (this.id == 1) {
            Intent intent = new Intent(this.adapter.context, LiveChannel.class);
            intent.putExtra("name", this.category.categoryName);
            intent.putExtra("id", this.category.categoryId);
            this.adapter.context.startActivity(intent);
        } else {
            throw null;
        }
    }
}
