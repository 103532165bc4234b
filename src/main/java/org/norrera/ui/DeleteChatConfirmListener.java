/*
 * Carries out the action confirmed for the index picked in DeleteChatClickListener: index 1 clears
 * history, and any other index deletes the dialog or leaves the chat. Every call goes through the
 * current account's MessagesController and uses the screen's selectedDialog, which is read at
 * click time rather than when the listener was built.
 */
package org.norrera.ui;

import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

class DeleteChatConfirmListener implements DialogInterface.OnClickListener {
    final DeleteChatClickListener parent;
    final int which;
    DeleteChatConfirmListener(DeleteChatClickListener parent, int which) {
        this.parent = parent;
        this.which=which;
    }
    @Override
    public void onClick(final DialogInterface dialog, int button) {
        if (which != 1) {
            if (parent.isChat) {
                // Group dialog ids are negated to get the chat id. A chat the user is not in is
                // deleted as a dialog; otherwise the user's own account is removed from the chat.
                TLRPC.Chat chat = MessagesController.getInstance(parent.chats.currentAccount).getChat((int) -parent.chats.selectedDialog);
                if (chat != null && ChatObject.isNotInChat(chat)) {
                    MessagesController.getInstance(parent.chats.currentAccount).deleteDialog(parent.chats.selectedDialog, 0);
                } else {
                    MessagesController.getInstance(parent.chats.currentAccount).deleteUserFromChat((int) (-parent.chats.selectedDialog), MessagesController.getInstance(parent.chats.currentAccount).getUser(UserConfig.getInstance(parent.chats.currentAccount).getClientUserId()), null);
                }
            } else {
                MessagesController.getInstance(parent.chats.currentAccount).deleteDialog(parent.chats.selectedDialog, 0);
            }
            // For bots, the id is also blocked after the delete.
            if (parent.isBot) {
                MessagesController.getInstance(parent.chats.currentAccount).blockUser((int) (parent.chats.selectedDialog));
            }
            // closeChats is posted with this dialog id only on tablets.
            if (AndroidUtilities.isTablet()) {
                NotificationCenter.getInstance(parent.chats.currentAccount).postNotificationName(NotificationCenter.closeChats, parent.chats.selectedDialog);
            }
        } else {
            // The second argument, 1 here versus 0 above, separates clearing history from full
            // deletion.
            MessagesController.getInstance(parent.chats.currentAccount).deleteDialog(parent.chats.selectedDialog, 1);
        }
    }
}
