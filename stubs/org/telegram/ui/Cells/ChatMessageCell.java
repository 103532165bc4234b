// Stand-in for the host messenger app's ChatMessageCell: shows one message's text or caption as a bubble.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;

public class ChatMessageCell extends TextView {

    public interface ChatMessageCellDelegate {
        void didPressedTimer(ChatMessageCell cell);

        boolean canPerformActions();

        boolean needPlayMessage(MessageObject messageObject);

        void needOpenWebView(String url, String title, String description, String originalUrl, int w, int h);
    }

    private MessageObject currentMessageObject;
    private ChatMessageCellDelegate delegate;

    public ChatMessageCell(Context context) {
        super(context);
        setBackgroundColor(0xffffffff);
        setTextColor(0xff000000);
        setMinHeight(AndroidUtilities.dp(48));
        setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(8));
    }

    /**
     * Ignores groupedMessages, bottomNear and topNear, which the host app's cell uses to lay out
     * grouped and joined bubbles.
     */
    public void setMessageObject(MessageObject messageObject, Object groupedMessages, boolean bottomNear, boolean topNear) {
        currentMessageObject = messageObject;
        setText(messageObject.caption != null && messageObject.caption.length() > 0 ? messageObject.caption : messageObject.messageText);
    }

    public MessageObject getMessageObject() {
        return currentMessageObject;
    }

    public void setDelegate(ChatMessageCellDelegate chatMessageCellDelegate) {
        delegate = chatMessageCellDelegate;
    }
}
