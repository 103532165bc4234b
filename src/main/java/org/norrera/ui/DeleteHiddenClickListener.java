/*
 * Confirm handler that marks the selected dialog with -1 under hidden_<id> in the account's
 * specials_ preferences. It then calls DeleteHidden with mode 1 and removes the current user from
 * the chat, and on tablets it posts closeChats.
 */
package org.norrera.ui;

import android.content.Context;
import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

class DeleteHiddenClickListener implements DialogInterface.OnClickListener {
    final HiddenChats chats;
    final DialogInterface dialog;
    DeleteHiddenClickListener(HiddenChats chats,DialogInterface dialog) {
        this.chats=chats;this.dialog=dialog;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // commit writes synchronously, so the -1 marker is stored before DeleteHidden runs.
        ApplicationLoader.applicationContext.getSharedPreferences("specials_" + chats.currentAccount, Context.MODE_PRIVATE).edit().putInt("hidden_" + chats.selectedDialog, -1).commit();
        chats.DeleteHidden((int) chats.selectedDialog, 1);
        // selectedDialog is negated, so this step expects a negative group dialog id.
        MessagesController.getInstance(chats.currentAccount).deleteUserFromChat((int) -chats.selectedDialog, UserConfig.getInstance(chats.currentAccount).getCurrentUser(), null);
        if (AndroidUtilities.isTablet()) {
            NotificationCenter.getInstance(chats.currentAccount).postNotificationName(NotificationCenter.closeChats, chats.selectedDialog);
        }
    }
}
