// Stand-in for the host messenger app's ThemeDescription: which colour key a view takes, and how.
package org.telegram.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ThemeDescription {

    public static final int FLAG_BACKGROUND = 0x00000001;
    public static final int FLAG_AB_ITEMSCOLOR = 0x00000100;
    public static final int FLAG_AB_TITLECOLOR = 0x00000200;
    public static final int FLAG_AB_SELECTORCOLOR = 0x00000400;

    public final View viewToInvalidate;
    public final int changeFlags;
    public final String currentKey;

    /**
     * Drops classes, paint, drawables and delegate, which the host app's version keeps for
     * recolouring.
     */
    public ThemeDescription(View view, int flags, Class[] classes, Paint[] paint, Drawable[] drawables, Object delegate, String key) {
        viewToInvalidate = view;
        changeFlags = flags;
        currentKey = key;
    }
}
