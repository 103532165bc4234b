/*
 * Handles a pick from a chat options list. Option 0 calls DeleteHidden at once; any other option
 * opens an OK/Cancel confirmation whose message depends on the index and on isChat. OK hands the
 * chosen index to DeleteChatConfirmListener, which performs the action, so this class only chooses
 * the wording.
 */
package org.norrera.ui;

import android.content.DialogInterface;

import com.elgramert.org.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

class DeleteChatClickListener implements DialogInterface.OnClickListener {
    final HiddenChats chats;
    final boolean isChat;
    final boolean isBot;
    DeleteChatClickListener(HiddenChats chats, boolean isChat, boolean isBot) {
        this.chats = chats;
        this.isChat = isChat;
        this.isBot = isBot;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            // The dialog id is narrowed to int and 0 is passed as the second argument, with no
            // confirmation step.
            chats.DeleteHidden((int) chats.selectedDialog, 0);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(chats.getParentActivity());
        builder.setTitle(LocaleController.getString("AppName2", R.string.AppName2));
        if (which == 1) {
            builder.setMessage(LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory));
        } else {
            if (isChat) {
                builder.setMessage(LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit));
            } else {
                builder.setMessage(LocaleController.getString("AreYouSureDeleteThisChat", R.string.AreYouSureDeleteThisChat));
            }
        }
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DeleteChatConfirmListener(this,which));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        chats.showDialog(builder.create());
    }
}
