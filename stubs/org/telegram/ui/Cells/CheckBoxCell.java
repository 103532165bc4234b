// Stand-in for the host messenger app's CheckBoxCell: a labelled check box; the cell's own click listener
// decides what a tap does.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.Components.LayoutHelper;

public class CheckBoxCell extends FrameLayout {

    private final TextView textView;
    private final CheckBox checkBox;

    public CheckBoxCell(Context context, int type) {
        super(context);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 12, 0, 0, 0));
        textView = new TextView(context);
        textView.setTextSize(16);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 60, 12, 12, 12));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The value and divider arguments are ignored here; the host app's cell shows the value text
     * and draws a divider.
     */
    public void setText(CharSequence text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        checkBox.setChecked(checked);
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
