// Stand-in for the host messenger app's FileLog: writes to the Android log.
package org.telegram.messenger;

import android.util.Log;

public class FileLog {

    public static void e(String message) {
        Log.e("tmessages", message);
    }

    public static void e(Throwable e) {
        Log.e("tmessages", "", e);
    }
}
