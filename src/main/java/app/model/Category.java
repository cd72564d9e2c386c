/*
 * Holds a category's numeric id and name; the constructor throws on a null name before storing
 * either field.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Category {
    public int categoryId;
    public String categoryName;

    public Category(int id, String categoryName) {
        Intrinsics.checkNotNullParameter(categoryName, "category_name");
        categoryId = id;
        this.categoryName = categoryName;
    }


}
