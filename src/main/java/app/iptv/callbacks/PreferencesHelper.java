/*
 * Static helpers over one private shared preferences file named "Data", used here for login
 * details, a logged-in flag and the last login reply. The file is opened once from the first
 * context passed and cached in a static field; after that, the context arguments are ignored.
 * Writes use apply(), which updates memory at once and saves to disk in the background. When a key
 * is absent, reads return the given default, or an empty string for the fixed keys.
 */
package app.iptv.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper {
    /**
     * This stays null until the first getPreferences call opens the file; because it is public and
     * mutable, code elsewhere can replace it.
     */
    public static SharedPreferences preferences;

    public static final SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static final void putString(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putString(key, value).apply();
    }

    public static final void putInt(Context context, String key, int value) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putInt(key, value).apply();
    }

    public static final void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static final String getString(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(key, value);
    }

    public static final String getUsername(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("username", "");
    }

    public static final String getPassword(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("password", "");
    }

    public static final String getHost(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("host", "");
    }

    public static final String getAuthResponse(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("auth_response", "");
    }


}
