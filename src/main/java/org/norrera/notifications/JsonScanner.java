package org.norrera.notifications;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.norrera.Prefrences;

/**
 * Stores each entry of a push payload as a setting, under its own key and as text.
 */
public class JsonScanner {

    public static void scan(JSONObject jsonObject, Context context, String source) throws JSONException {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Prefrences.setString(key, jsonObject.get(key).toString());
        }
    }
}
