// Stand-in for the host messenger app's TextCell: one line of text.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.Components.LayoutHelper;

public class TextCell extends FrameLayout {

    private final TextView textView;

    public TextCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(16);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 21, 12, 21, 12));
    }

    /**
     * The divider argument is ignored here, unlike the host app's cell, which draws one.
     */
    public void setText(String text, boolean divider) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }
}
