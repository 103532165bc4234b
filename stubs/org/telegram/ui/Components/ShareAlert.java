// Stand-in for the host messenger app's ShareAlert: lists the account's dialogs to pick; Done sends the
// message's text to each picked dialog through SendMessagesHelper.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;

import java.util.ArrayList;

public class ShareAlert extends BottomSheet {

    private final MessageObject sendingMessageObject;
    private final int currentAccount;
    private final ArrayList<Long> selectedDialogs = new ArrayList<>();
    private final CheckBoxCell quoteSwitch;
    private final TextView doneButtonTextView;

    /**
     * The text, channel, copyLink and fullScreen arguments are ignored here, while the host app's
     * factory passes them to the alert it builds.
     */
    public static ShareAlert createShareAlert(Context context, MessageObject messageObject, String text, boolean channel, String copyLink, boolean fullScreen) {
        return new ShareAlert(context, messageObject);
    }

    public ShareAlert(Context context, MessageObject messageObject) {
        super(context);
        sendingMessageObject = messageObject;
        currentAccount = messageObject.currentAccount;
        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (TLRPC.Dialog dialog : messagesController.dialogs) {
            CheckBoxCell cell = new CheckBoxCell(context, 1);
            cell.setText(getDialogName(messagesController, dialog.id), null, false, false);
            cell.setTag(dialog.id);
            cell.setOnClickListener(v -> {
                cell.setChecked(!cell.isChecked(), true);
                if (cell.isChecked()) {
                    selectedDialogs.add(dialog.id);
                } else {
                    selectedDialogs.remove(dialog.id);
                }
            });
            list.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        containerView.addView(scrollView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1f, 0, 0, 0, 0));
        quoteSwitch = new CheckBoxCell(context, 1);
        quoteSwitch.setText("Quote", null, true, false);
        containerView.addView(quoteSwitch, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        doneButtonTextView = new TextView(context);
        doneButtonTextView.setText("SEND");
        doneButtonTextView.setGravity(Gravity.CENTER);
        doneButtonTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefault));
        containerView.addView(doneButtonTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        doneButtonTextView.setOnClickListener(v -> DoneClicked());
    }

    private static String getDialogName(MessagesController messagesController, long did) {
        if (did < 0) {
            TLRPC.Chat chat = messagesController.getChat((int) -did);
            return chat != null ? chat.title : String.valueOf(did);
        }
        TLRPC.User user = messagesController.getUser((int) did);
        return user != null ? user.first_name : String.valueOf(did);
    }

    public CheckBoxCell getQuoteSwitch() {
        return quoteSwitch;
    }

    public TextView getDoneButtonTextView() {
        return doneButtonTextView;
    }

    public void DoneClicked() {
        for (long did : selectedDialogs) {
            // Sends the bare message text to each dialog here, whereas the host app's alert
            // forwards the message itself.
            SendMessagesHelper.getInstance(currentAccount).sendMessage(sendingMessageObject.messageOwner.message, did, null, null, true, null, null, null, true, 0);
        }
        dismiss();
    }
}
