/*
 * Opens the favorites SQLite database at schema version 1 and creates its single table of name,
 * image and url text columns with an auto-increment ID.
 */
package app.iptv.callbacks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoriteDatabaseHelper extends SQLiteOpenHelper {
    public FavoriteDatabaseHelper(Context context) {
        super(context, "Favorite0551.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL("create table employee_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT , image TEXT , url TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            // An upgrade drops the table and all its rows, then recreates it empty.
            db.execSQL("DROP TABLE IF EXISTS employee_table");
            onCreate(db);
        }
    }
}
