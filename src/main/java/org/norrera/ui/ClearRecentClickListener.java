/*
 * Dialog button handler that empties one of the search adapter's recent lists, whichever is
 * currently on screen.
 */
package org.norrera.ui;

import android.content.DialogInterface;

class ClearRecentClickListener implements DialogInterface.OnClickListener {
    final HiddenChats chats;
    ClearRecentClickListener(HiddenChats chats) {
        this.chats = chats;
    }
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The button index is ignored; any click clears, with recent searches taking priority over
        // hashtags.
        if (chats.dialogsSearchAdapter.isRecentSearchDisplayed()) {
            chats.dialogsSearchAdapter.clearRecentSearch();
        } else {
            chats.dialogsSearchAdapter.clearRecentHashtags();
        }
    }
}
