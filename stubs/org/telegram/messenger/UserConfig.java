// Stand-in for the host messenger app's UserConfig: the selected account and its client user.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class UserConfig {

    public static int selectedAccount;

    private static final UserConfig[] Instance = new UserConfig[3];

    private TLRPC.User currentUser;

    public static synchronized UserConfig getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new UserConfig();
        }
        return Instance[num];
    }

    public void setCurrentUser(TLRPC.User user) {
        currentUser = user;
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public int getClientUserId() {
        return currentUser != null ? currentUser.id : 0;
    }
}
