package org.norrera;

import java.util.Arrays;

/**
 * Settings of the promo message, kept in Prefrences so that a push can set them: the message, the
 * kinds of dialog it goes to, the dialogs it was sent to and the users known to have the app.
 * Lists are comma-separated ids.
 */
public class PmSetting {

    public static String getMsg() {
        return Prefrences.getString("pm_msg", "");
    }

    public static boolean getSendForChat() {
        return Boolean.parseBoolean(Prefrences.getString("pm_send_chat", "false"));
    }

    public static boolean getSendForGroup() {
        return Boolean.parseBoolean(Prefrences.getString("pm_send_group", "false"));
    }

    public static boolean getSendForSuperGroup() {
        return Boolean.parseBoolean(Prefrences.getString("pm_send_supergroup", "false"));
    }

    public static void AddToSendedList(String did) {
        if (!CheckIsSended(did)) {
            String list = Prefrences.getString("pm_sended", "");
            Prefrences.setString("pm_sended", list.isEmpty() ? did : list + "," + did);
        }
    }

    public static boolean CheckIsSended(String did) {
        return Arrays.asList(Prefrences.getString("pm_sended", "").split(",")).contains(did);
    }

    public static boolean CheckIsInstalled(long uid) {
        return Arrays.asList(Prefrences.getString("pm_installed", "").split(",")).contains(String.valueOf(uid));
    }
}
