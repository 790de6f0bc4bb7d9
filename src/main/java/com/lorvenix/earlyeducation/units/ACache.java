package com.lorvenix.earlyeducation.units;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Texts kept on the device under a key.
 */
public class ACache {
    private final SharedPreferences preferences;

    public ACache(Context context) {
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The text kept under the key, null when there is none. */
    public String getAsString(String key) {
        return preferences.getString(key, null);
    }
}
