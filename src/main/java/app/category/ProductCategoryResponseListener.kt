/*
 * Converts a Volley JSON array response into Category entries headed by "All" with id 0, storing
 * them on the VOD categories fragment and passing them to its VodCategoryAdapter.
 */
package app.category

import com.android.volley.Response
import app.adapter.VodCategoryAdapter
import app.model.Category
import org.json.JSONArray
import org.json.JSONException

class ProductCategoryResponseListener<T>(val fragment: VodCategoriesFragment, val adapter: VodCategoryAdapter) : Response.Listener<T> {

    override fun onResponse(response: T) {
        // With a null response neither fragment nor adapter is updated.
        val responseArray = response as JSONArray?
        if (responseArray != null) {
            val categories = ArrayList<Category>()
            // add default category
            categories.add(Category(0, "All"))
            for (i in 0 until responseArray.length()) {
                // Errors are caught per element, so a bad entry is printed and omitted while the
                // loop continues with the next index.
                try {
                    val obj = responseArray.getJSONObject(i)
                    val category_id = obj.getInt("category_id")
                    val category_name = obj.getString("category_name")
                    categories.add(Category(category_id, category_name))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            fragment.categories = categories
            // The adapter receives the same property just stored on the fragment.
            adapter.setCategories(fragment.categories)
        }

    }
}
