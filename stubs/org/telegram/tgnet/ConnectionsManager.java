// Stand-in for the host messenger app's ConnectionsManager: keeps the proxy settings last applied and a
// connection state that a test may set; it opens no connection.
package org.telegram.tgnet;

public class ConnectionsManager {

    public static final int ConnectionStateConnecting = 1;
    public static final int ConnectionStateConnected = 3;
    public static final int ConnectionStateConnectingToProxy = 4;

    public static boolean proxyEnabled;
    public static String proxyAddress;
    public static int proxyPort;
    public static String proxyUsername;
    public static String proxyPassword;
    public static String proxySecret;

    private static final ConnectionsManager[] Instance = new ConnectionsManager[3];

    public int connectionState = ConnectionStateConnected;

    public static synchronized ConnectionsManager getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new ConnectionsManager();
        }
        return Instance[num];
    }

    public int getConnectionState() {
        return connectionState;
    }

    public static void setProxySettings(boolean enabled, String address, int port, String username, String password, String secret) {
        proxyEnabled = enabled;
        proxyAddress = address;
        proxyPort = port;
        proxyUsername = username;
        proxyPassword = password;
        proxySecret = secret;
    }
}
