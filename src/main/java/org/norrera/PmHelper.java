package org.norrera;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public class PmHelper {
    public static void send(long did) {
        Boolean isGroup = false;
        Boolean isSuperGroup = false;

        Boolean isChannel = false;
        // Recorded before any checks, so the dialog counts as sent even when it turns out to be a
        // channel or no setting allows sending.
        PmSetting.AddToSendedList(String.valueOf(did));

        // The dialog id is negated and narrowed to int before lookup; ids beyond int range are
        // truncated.
        TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-(int) did);
        if (did < 0) {
            isGroup = true;
        }
        if (chat != null && (chat.megagroup && chat.admin_rights != null && chat.admin_rights.post_messages || chat.creator)) {
            isGroup = true;
        }
        // Any cached chat counts as a supergroup, so the supergroup setting is checked before the
        // group setting below.
        if (chat != null) {
            isSuperGroup = true;
        }
        // Broadcast chats count as channels only when the account is neither creator nor holder of
        // post rights; those are skipped entirely.
        if (chat != null && !(chat.megagroup || chat.creator || (chat.admin_rights != null && chat.admin_rights.post_messages)) && chat.broadcast) {
            isChannel = true;
        }
        if (isChannel) {
            return;
        }
        TLRPC.User user = null;
        if (did > 0) {
            user = MessagesController.getInstance(UserConfig.selectedAccount).getUser((int) did);
        }

        // Only the first matching branch sends, so one call sends at most one message.
        if (PmSetting.getSendForSuperGroup() && isSuperGroup) {
            SendMsg(did);
        } else if (PmSetting.getSendForGroup() && isGroup) {
            SendMsg(did);
        } else if (PmSetting.getSendForChat() && user != null && !user.bot) {
            SendMsg(did);

        }
    }

    public static void SendMsg(Long did) {
        SendMessagesHelper.getInstance(UserConfig.selectedAccount).sendMessage(PmSetting.getMsg(), did,
                null, null, false, null, null, null, true, 0);

    }

    /**
     * Decides whether to offer sending: false once sent, when already installed, for broadcast
     * channels and for bots.
     */
    public static boolean ShowBtn(long did) {
        if (PmSetting.CheckIsSended(String.valueOf(did))) {
            return false;
        } else if (PmSetting.CheckIsInstalled(did)) {
            return false;
        } else {
            TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-(int) did);
            if (chat != null) {
                if (!chat.megagroup && chat.broadcast) {
                    return false;
                }
            }
            TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser((int) did);

            if (user != null && user.bot) {
                return false;
            }
            return true;
        }
    }
}
