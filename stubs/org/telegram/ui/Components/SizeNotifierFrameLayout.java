// Stand-in for the host messenger app's SizeNotifierFrameLayout: a frame with a background image that
// knows the height the soft keyboard takes from it.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class SizeNotifierFrameLayout extends FrameLayout {

    private final Rect rect = new Rect();
    private int bottomClip;

    public SizeNotifierFrameLayout(Context context, boolean smoothKeyboard) {
        super(context);
        setWillNotDraw(false);
    }

    public void setBackgroundImage(Drawable bitmap, boolean motion) {
        setBackground(bitmap);
    }

    /**
     * The part of the window's height that the visible frame leaves out at the bottom.
     */
    public int getKeyboardHeight() {
        getWindowVisibleDisplayFrame(rect);
        if (rect.bottom == 0) {
            return 0;
        }
        return Math.max(0, getRootView().getHeight() - rect.bottom);
    }

    public void notifyHeightChanged() {
    }

    public void setBottomClip(int value) {
        bottomClip = value;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (bottomClip != 0) {
            canvas.save();
            canvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight() - bottomClip);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
