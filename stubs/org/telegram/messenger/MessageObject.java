// Stand-in for the host messenger app's MessageObject: wraps a message with its shown text and caption.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

public class MessageObject {

    public int currentAccount;
    public TLRPC.Message messageOwner;
    public CharSequence messageText;
    public CharSequence caption;
    public ArrayList<TLRPC.PhotoSize> photoThumbs;

    public MessageObject(int accountNum, TLRPC.Message message, boolean generateLayout) {
        currentAccount = accountNum;
        messageOwner = message;
        applyNewText();
    }

    /**
     * A message with media shows its text as the caption; any other shows it as the message text.
     */
    public void applyNewText() {
        if (messageOwner.media != null && !(messageOwner.media instanceof TLRPC.TL_messageMediaEmpty)) {
            caption = messageOwner.message;
            messageText = "";
        } else {
            caption = null;
            messageText = messageOwner.message;
        }
    }

    public long getDialogId() {
        if (messageOwner.dialog_id == 0 && messageOwner.to_id != null) {
            if (messageOwner.to_id.chat_id != 0) {
                return -messageOwner.to_id.chat_id;
            } else if (messageOwner.to_id.channel_id != 0) {
                return -messageOwner.to_id.channel_id;
            }
            return messageOwner.out ? messageOwner.to_id.user_id : messageOwner.from_id;
        }
        return messageOwner.dialog_id;
    }
}
