package app.model;

import d.u.c.j_2;

/**
 * This is a mutable holder: both fields are public and can be changed after construction.
 */
public final class Category {
    public int categoryId;
    public String categoryName;

    public Category(int id, String categoryName) {
        j_2.e(categoryName, "category_name");
        categoryId = id;
        this.categoryName = categoryName;
    }


}
