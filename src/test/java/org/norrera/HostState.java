package org.norrera;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

/**
 * Starts the app as the host does, after clearing what the add-on and the host stand-in keep in
 * static fields from an earlier test.
 */
public class HostState {

    public static LaunchActivity start() throws Exception {
        for (Class<?> c : new Class<?>[]{Prefrences.class, ProxyHandler.class}) {
            Field field = c.getDeclaredField("preferences");
            field.setAccessible(true);
            field.set(null, null);
        }
        UserConfig.selectedAccount = 0;
        ProxyHandler.proxy = null;
        ConnectionsManager.setProxySettings(false, null, 0, null, null, null);
        ConnectionsManager.getInstance(0).connectionState = ConnectionsManager.ConnectionStateConnected;
        MessagesController.getInstance(0).dialogs.clear();
        MessagesController.getInstance(0).blockedUsers.clear();
        SendMessagesHelper.getInstance(0).sentMessages.clear();
        UserConfig.getInstance(0).setCurrentUser(user(1, "Me", false));
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    public static TLRPC.User user(int id, String name, boolean bot) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = name;
        user.bot = bot;
        MessagesController.getInstance(0).putUser(user, false);
        return user;
    }

    public static TLRPC.Chat chat(int id, String title, boolean broadcast, boolean megagroup) {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = id;
        chat.title = title;
        chat.broadcast = broadcast;
        chat.megagroup = megagroup;
        MessagesController.getInstance(0).putChat(chat, false);
        return chat;
    }

    public static TLRPC.Dialog dialog(long id) {
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = id;
        dialog.top_message = 10;
        MessagesController.getInstance(0).dialogs.add(dialog);
        return dialog;
    }

    /** The views of the given type in the tree under view, in drawing order. */
    public static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
