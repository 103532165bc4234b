// Stand-in for the host messenger app's ActionBarLayout: the fragment stack of LaunchActivity; it shows the
// top fragment's view, with the fragment's action bar on top of it.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

public class ActionBarLayout extends FrameLayout {

    public final Activity parentActivity;
    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();

    public ActionBarLayout(Activity activity) {
        super(activity);
        parentActivity = activity;
    }

    public boolean presentFragment(BaseFragment fragment) {
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        fragment.parentLayout = this;
        fragment.actionBar = new ActionBar(parentActivity);
        View view = fragment.createView(parentActivity);
        if (view instanceof ViewGroup && fragment.actionBar.getParent() == null) {
            ((ViewGroup) view).addView(fragment.actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 56, Gravity.TOP));
        }
        if (!fragmentsStack.isEmpty()) {
            removeView(fragmentsStack.get(fragmentsStack.size() - 1).fragmentView);
        }
        fragmentsStack.add(fragment);
        addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return true;
    }

    public void removeFragmentFromStack(BaseFragment fragment) {
        int index = fragmentsStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        fragmentsStack.remove(index);
        fragment.onFragmentDestroy();
        removeView(fragment.fragmentView);
        if (index == fragmentsStack.size() && index > 0) {
            addView(fragmentsStack.get(index - 1).fragmentView);
        }
    }

    /**
     * Draws nothing in this stub, while the host app's layout draws its header shadow onto the
     * canvas at y.
     */
    public void drawHeaderShadow(Canvas canvas, int y) {
    }
}
