// Stand-in for the host messenger app's AndroidUtilities: dp sizes, asset typefaces and the tablet test.
package org.telegram.messenger;

import android.content.res.Configuration;
import android.graphics.Typeface;

import java.util.HashMap;

public class AndroidUtilities {

    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaceCache) {
            Typeface t = typefaceCache.get(assetPath);
            if (t == null) {
                // A typeface that fails to load throws here, while the host app's getTypeface
                // catches the error, logs it and returns null.
                t = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                typefaceCache.put(assetPath, t);
            }
            return t;
        }
    }

    public static boolean isTablet() {
        Configuration config = ApplicationLoader.applicationContext.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }
}
