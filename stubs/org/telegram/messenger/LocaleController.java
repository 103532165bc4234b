// Stand-in for the host messenger app's LocaleController: strings come from the app's resources.
package org.telegram.messenger;

public class LocaleController {

    public static boolean isRTL = false;

    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
