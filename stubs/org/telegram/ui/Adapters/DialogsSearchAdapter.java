// Stand-in for the host messenger app's DialogsSearchAdapter: keeps the recent searches and the recent
// hashtags; the recent searches are shown while there are some.
package org.telegram.ui.Adapters;

import android.content.Context;

import java.util.ArrayList;

public class DialogsSearchAdapter {

    public final ArrayList<Long> recentSearchObjects = new ArrayList<>();
    public final ArrayList<String> hashtags = new ArrayList<>();

    public DialogsSearchAdapter(Context context) {
    }

    public boolean isRecentSearchDisplayed() {
        return !recentSearchObjects.isEmpty();
    }

    public void clearRecentSearch() {
        recentSearchObjects.clear();
    }

    public void clearRecentHashtags() {
        hashtags.clear();
    }
}
