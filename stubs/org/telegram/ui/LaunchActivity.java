// Stand-in for the host messenger app's LaunchActivity: the launcher activity; it holds the fragment stack
// and counts the refreshes of its drawer.
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;

import org.telegram.ui.ActionBar.ActionBarLayout;

public class LaunchActivity extends Activity {

    public static LaunchActivity launchActivity;

    public ActionBarLayout actionBarLayout;
    public int drawerLayoutNotified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchActivity = this;
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
    }

    public void notifyDrawerLayout() {
        drawerLayoutNotified++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (launchActivity == this) {
            launchActivity = null;
        }
    }
}
