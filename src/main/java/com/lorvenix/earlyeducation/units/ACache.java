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
        preferences.edit().putString(key, value).remove(key + "#until").apply();
    }

    /** Keeps the text for the given milliseconds. */
    public void put(String key, String value, long time) {
        preferences.edit().putString(key, value).putLong(key + "#until", System.currentTimeMillis() + time).apply();
    }

    /** The text kept under the key, null when there is none or its time is up. */
    public String getAsString(String key) {
        if (preferences.getLong(key + "#until", Long.MAX_VALUE) < System.currentTimeMillis()) {
            return null;
        }
        return preferences.getString(key, null);
    }
}
