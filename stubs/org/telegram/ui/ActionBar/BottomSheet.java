// Stand-in for the host messenger app's BottomSheet: a dialog showing a title above a custom view.
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public class BottomSheet extends Dialog {

    protected final LinearLayout containerView;
    private final TextView titleView;

    public BottomSheet(Context context) {
        super(context);
        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setBackgroundColor(Theme.getColor("dialogBackground"));
        titleView = new TextView(context);
        titleView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        titleView.setVisibility(View.GONE);
        containerView.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 0, 16, 0, 16, 0));
        setContentView(containerView);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public static class Builder {

        private final BottomSheet bottomSheet;

        public Builder(Context context) {
            bottomSheet = new BottomSheet(context);
        }

        public Builder setTitle(CharSequence title) {
            bottomSheet.titleView.setText(title);
            bottomSheet.titleView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setApplyTopPadding(boolean value) {
            bottomSheet.containerView.setPadding(0, value ? AndroidUtilities.dp(8) : 0, 0, bottomSheet.containerView.getPaddingBottom());
            return this;
        }

        public Builder setApplyBottomPadding(boolean value) {
            bottomSheet.containerView.setPadding(0, bottomSheet.containerView.getPaddingTop(), 0, value ? AndroidUtilities.dp(8) : 0);
            return this;
        }

        public Builder setCustomView(View view) {
            bottomSheet.containerView.addView(view, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
            return this;
        }

        public BottomSheet create() {
            return bottomSheet;
        }

        public Runnable getDismissRunnable() {
            return bottomSheet::dismiss;
        }
    }

    public static class BottomSheetCell extends FrameLayout {

        private final TextView textView;

        public BottomSheetCell(Context context, int type) {
            super(context);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setGravity(Gravity.CENTER);
            addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }

        public void setTextAndIcon(CharSequence text, int icon) {
            textView.setText(text);
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }

        public void setTextColor(int color) {
            textView.setTextColor(color);
        }
    }
}
