package com.dorrivik.base_libs.utils;

import android.content.Context;

/**
 * String settings of the app (user id, user type, public addresses ...) kept in one private
 * SharedPreferences file.
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "hylogistics";

    /**
     * Returns the stored value, or null when the key was never written.
     */
    public static String getString(Context context, String key) {
        // All keys share the one file named by PREFERENCE_NAME.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // Writes synchronously on the calling thread with commit(). Passing null removes the key,
        // so getString then returns null.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, value)
                .commit();
    }
}
