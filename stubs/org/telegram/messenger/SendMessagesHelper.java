// Stand-in for the host messenger app's SendMessagesHelper: records each message sent (text, dialog id)
// instead of sending it.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;

public class SendMessagesHelper {

    private static final SendMessagesHelper[] Instance = new SendMessagesHelper[3];

    public final ArrayList<TLRPC.Message> sentMessages = new ArrayList<>();

    public static synchronized SendMessagesHelper getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new SendMessagesHelper();
        }
        return Instance[num];
    }

    /**
     * Reply target, web page, link search, entities, reply markup, params and schedule date are
     * all ignored here, while the host app's helper uses them for the message it sends; only
     * notify is kept, as the silent flag.
     */
    public void sendMessage(String message, long peer, MessageObject reply_to_msg, Object webPage, boolean searchLinks, ArrayList<Object> entities, Object replyMarkup, HashMap<String, String> params, boolean notify, int scheduleDate) {
        TLRPC.Message sent = new TLRPC.TL_message();
        sent.message = message;
        sent.dialog_id = peer;
        sent.silent = !notify;
        sentMessages.add(sent);
    }
}
