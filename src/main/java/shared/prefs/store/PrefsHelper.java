/*
 * Keeps one shared helper over the private "ebsEcommerce" preferences file, so every screen reads
 * and writes the same store. The getters read from getAll() instead of the typed getters, which is
 * what lets an int stored with putInt be read by getString, or a numeric text be read by getInt.
 * The writers use apply, so a change is visible to readers at once while the disk write happens
 * later.
 */
package shared.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences store on SharedPreferences. A value may be written as text and read as a
 * number (or the other way round): the getters convert between the two.
 */
public class PrefsHelper {

    private static PrefsHelper instance;
    private final SharedPreferences preferences;

    private PrefsHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ebsEcommerce", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        // The check is by identity: a context whose application returns a different
        // SharedPreferences object gets a fresh helper in place of the cached one.
        if (instance == null || instance.preferences != context.getApplicationContext().getSharedPreferences("ebsEcommerce", Context.MODE_PRIVATE)) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * Example: a stored Integer 5 returns 5, a stored " 12 " returns 12 after trimming, and "abc"
     * returns the default.
     */
    public int getInt(String key, int defaultValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int get(String key) {
        return getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        // Example: a stored "TRUE" reads as true, while a stored int 1 becomes "1" and reads as
        // false.
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
