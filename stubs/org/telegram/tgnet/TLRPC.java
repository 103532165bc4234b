// Stand-in for the host messenger app's TLRPC: plain data classes with the fields this add-on reads and writes.
package org.telegram.tgnet;

import java.util.ArrayList;
import java.util.HashMap;

public class TLRPC {

    public static class User {
        public int id;
        public String first_name;
        public String last_name;
        public boolean bot;
    }

    public static class Chat {
        public int id;
        public String title;
        public String username;
        public boolean creator;
        public boolean left;
        public boolean kicked;
        public boolean broadcast;
        public boolean megagroup;
        public TL_chatAdminRights admin_rights;
    }

    public static class TL_chatAdminRights {
        public boolean post_messages;
    }

    public static class Dialog {
        public long id;
        public int top_message;
    }

    public static class Peer {
        public int user_id;
        public int chat_id;
        public int channel_id;
    }

    public static class PhotoSize {
    }

    public static class Message {
        public int id;
        public int from_id;
        public Peer to_id;
        public int date;
        public Object action;
        public int reply_to_msg_id;
        public Object fwd_from;
        public long reply_to_random_id;
        public String via_bot_name;
        public int edit_date;
        public boolean silent;
        public String message;
        public MessageMedia media;
        public int flags;
        public boolean mentioned;
        public boolean media_unread;
        public boolean out;
        public boolean unread;
        public ArrayList<Object> entities = new ArrayList<>();
        public Object reply_markup;
        public int views;
        public int via_bot_id;
        public int send_state;
        public int fwd_msg_id;
        public String attachPath = "";
        public HashMap<String, String> params;
        public long random_id;
        public int local_id;
        public long dialog_id;
        public int ttl;
        public int destroyTime;
        public int layer;
        public int seq_in;
        public int seq_out;
        public Message replyMessage;
    }

    public static class TL_message extends Message {
    }

    public static class TL_message_secret extends Message {
    }

    public static class MessageMedia {
        public byte[] bytes;
        public String captionLegacy;
        public Object photo;
        public Object audio_unused;
        public Object geo;
        public String title;
        public String address;
        public String provider;
        public String venue_id;
        public Object document;
        public Object video_unused;
        public String phone_number;
        public String first_name;
        public String last_name;
        public int user_id;
        public Object webpage;
    }

    public static class TL_messageMediaUnsupported_old extends MessageMedia {
    }

    public static class TL_messageMediaAudio_layer45 extends MessageMedia {
    }

    public static class TL_messageMediaPhoto_old extends MessageMedia {
    }

    public static class TL_messageMediaUnsupported extends MessageMedia {
    }

    public static class TL_messageMediaEmpty extends MessageMedia {
    }

    public static class TL_messageMediaVenue extends MessageMedia {
    }

    public static class TL_messageMediaVideo_old extends MessageMedia {
    }

    public static class TL_messageMediaDocument_old extends MessageMedia {
    }

    public static class TL_messageMediaDocument extends MessageMedia {
    }

    public static class TL_messageMediaContact extends MessageMedia {
    }

    public static class TL_messageMediaPhoto extends MessageMedia {
    }

    public static class TL_messageMediaVideo_layer45 extends MessageMedia {
    }

    public static class TL_messageMediaWebPage extends MessageMedia {
    }

    public static class TL_messageMediaGeo extends MessageMedia {
    }
}
