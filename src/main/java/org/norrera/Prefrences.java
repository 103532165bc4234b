package org.norrera;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * Lazily opened store; every accessor calls init first, so call order does not matter.
 */
public class Prefrences {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static void init() {
        if (preferences == null) {
            preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainPref3", Activity.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    public static SharedPreferences.Editor getEditor() {
        init();
        return editor;
    }

    public static String getString(String key, String defValue) {
        init();
        return preferences.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        init();
        // commit writes synchronously, blocking the calling thread until the value is stored.
        editor.putString(key, value).commit();
    }
}
