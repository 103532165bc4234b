// Stand-in for the host messenger app's ActionBarMenu: a row of icon items; tapping one reports its id.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ActionBarMenu extends LinearLayout {

    private final ActionBar parentActionBar;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        parentActionBar = actionBar;
    }

    public ImageView addItemWithWidth(int id, int icon, int width) {
        ImageView item = new ImageView(getContext());
        item.setId(id);
        item.setImageResource(icon);
        item.setScaleType(ImageView.ScaleType.CENTER);
        item.setOnClickListener(v -> {
            if (parentActionBar.actionBarMenuOnItemClick != null) {
                parentActionBar.actionBarMenuOnItemClick.onItemClick(id);
            }
        });
        addView(item, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        return item;
    }

    public ImageView getItem(int id) {
        return findViewById(id);
    }
}
