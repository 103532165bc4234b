// Stand-in for the host messenger app's Theme: one fixed light theme of named colours.
package org.telegram.ui.ActionBar;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public class Theme {

    public static final String key_actionBarDefault = "actionBarDefault";
    public static final String key_actionBarDefaultIcon = "actionBarDefaultIcon";
    public static final String key_actionBarDefaultTitle = "actionBarDefaultTitle";
    public static final String key_actionBarDefaultSelector = "actionBarDefaultSelector";
    public static final String key_dialogTextGray2 = "dialogTextGray2";
    public static final String key_windowBackgroundWhiteRedText = "windowBackgroundWhiteRedText";

    private static final HashMap<String, Integer> defaultColors = new HashMap<>();

    static {
        defaultColors.put(key_actionBarDefault, 0xff527da3);
        defaultColors.put(key_actionBarDefaultIcon, 0xffffffff);
        defaultColors.put(key_actionBarDefaultTitle, 0xffffffff);
        defaultColors.put(key_actionBarDefaultSelector, 0xff406d94);
        defaultColors.put(key_dialogTextGray2, 0xff757575);
        defaultColors.put(key_windowBackgroundWhiteRedText, 0xffcd5a5a);
        defaultColors.put("chats_name", 0xff222222);
        defaultColors.put("dialogTextBlue", 0xff2f8cc9);
        defaultColors.put("dialogBackground", 0xffffffff);
        defaultColors.put("divider", 0xffd9d9d9);
        defaultColors.put("chat_wallpaper", 0xffe6ebee);
    }

    /**
     * An unknown key gives black.
     */
    public static int getColor(String key) {
        Integer color = defaultColors.get(key);
        return color != null ? color : 0xff000000;
    }

    /**
     * Always a plain colour here; the host app's Theme returns the wallpaper currently set.
     */
    public static Drawable getCachedWallpaper() {
        return new ColorDrawable(getColor("chat_wallpaper"));
    }

    /**
     * Fixed false here; the host app's Theme reports whether wallpaper motion is turned on.
     */
    public static boolean isWallpaperMotion() {
        return false;
    }

    public static Drawable getSelectorDrawable(boolean whiteBackground) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x0f000000));
        drawable.addState(new int[0], new ColorDrawable(whiteBackground ? 0xffffffff : 0));
        return drawable;
    }
}
