// Stand-in for the host messenger app's MessagesController: an in-memory store of users, chats and dialogs
// per account; deleting, leaving and blocking change that store only.
package org.telegram.messenger;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class MessagesController {

    private static final MessagesController[] Instance = new MessagesController[3];

    private final int currentAccount;
    private final HashMap<Integer, TLRPC.User> users = new HashMap<>();
    private final HashMap<Integer, TLRPC.Chat> chats = new HashMap<>();
    public final ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();
    public final HashSet<Integer> blockedUsers = new HashSet<>();

    private MessagesController(int num) {
        currentAccount = num;
    }

    public static synchronized MessagesController getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new MessagesController(num);
        }
        return Instance[num];
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
    }

    public TLRPC.User getUser(Integer id) {
        return users.get(id);
    }

    public TLRPC.Chat getChat(Integer id) {
        return chats.get(id);
    }

    public void putUser(TLRPC.User user, boolean fromCache) {
        users.put(user.id, user);
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        chats.put(chat.id, chat);
    }

    public TLRPC.Dialog getDialog(long did) {
        for (TLRPC.Dialog dialog : dialogs) {
            if (dialog.id == did) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * onlyHistory 0 removes the dialog, 1 clears its messages and keeps it.
     */
    public void deleteDialog(long did, int onlyHistory) {
        TLRPC.Dialog dialog = getDialog(did);
        if (dialog == null) {
            return;
        }
        if (onlyHistory == 1) {
            dialog.top_message = 0;
        } else {
            dialogs.remove(dialog);
        }
    }

    /**
     * Removing the client user leaves the chat and drops its dialog.
     */
    public void deleteUserFromChat(int chatId, TLRPC.User user, Object info) {
        TLRPC.Chat chat = getChat(chatId);
        // This stub ignores any user but the client user, while the host app's call removes the
        // given user from the chat whoever it is.
        if (chat == null || user == null || user.id != UserConfig.getInstance(currentAccount).getClientUserId()) {
            return;
        }
        chat.left = true;
        deleteDialog(-chatId, 0);
    }

    public void blockUser(int userId) {
        blockedUsers.add(userId);
    }
}
