package org.norrera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elgramert.org.R;
import com.google.gson.Gson;

import org.norrera.server.ApiHandler;
import org.norrera.server.model.Proxy;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.LaunchActivity;

public class ProxyHandler {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    public static Proxy proxy = null;

    public static void changeProxy() {
        changeProxy(false, false);
    }

    /**
     * Does nothing when the feature is off; ProxyStatus defaults to true, so a fresh install takes
     * part.
     */
    public static void changeProxy(boolean isConnect, boolean isToast) {
        if (!getProxyStatus()) {
            return;
        }
        // Stored proxy settings are cleared and disabled before a new proxy is chosen.
        SharedPreferences prefs = MessagesController.getGlobalMainSettings();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("proxy_ip", "");
        editor.putString("proxy_pass", "");
        editor.putString("proxy_user", "");
        editor.putInt("proxy_port", 0);
        editor.putString("proxy_secret", "");
        editor.putBoolean("proxy_enabled", false);
        editor.putBoolean("proxy_enabled_calls", false);
        editor.commit();
        init();
        if (isToast)
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ApplicationLoader.applicationContext, ApplicationLoader.applicationContext.getResources().getString(R.string.ProxyChanged), Toast.LENGTH_LONG).show());

        proxy = getProxyHistory();
        // Asks the server for new items when no saved proxy has a server or isConnect is set;
        // otherwise reuses the saved one.
        if (proxy == null || proxy.getServer() == null || isConnect) {
            ApiHandler.getInstance().getItems();
        } else {
            //region NewProxy
            MessagesController.getGlobalMainSettings().edit().putString("lastProxyServer", " ").commit();
            ConnectionsManager.setProxySettings(true, proxy.getServer(), proxy.getPort(), proxy.getUser(), proxy.getPass(), proxy.getSecret());
            //endregion
            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
            // A hash of "1", in any case, sets disableProxyGH; any other or null value clears it.
            if (proxy.getHash() != null && proxy.getHash().equalsIgnoreCase("1")) {
                preferences.edit().putBoolean("disableProxyGH", true).commit();
            } else {
                preferences.edit().putBoolean("disableProxyGH", false).commit();

            }
            //region VerifyConnection
            new Handler(Looper.getMainLooper()).post(() -> new Handler().postDelayed(() -> {
                int res = ConnectionsManager.getInstance(UserConfig.selectedAccount).getConnectionState();
                if (res == ConnectionsManager.ConnectionStateConnecting || res == ConnectionsManager.ConnectionStateConnectingToProxy) {
                    ApiHandler.getInstance().getItems();
                    return;
                }
            }, 5000));
            //endregion
        }
    }

    public static void init() {
        if (preferences == null) {
            preferences = ApplicationLoader.applicationContext.getSharedPreferences("proxies", Activity.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    public static void setProxyHistory(Proxy proxy) {
        init();
        Gson gson = new Gson();
        String json = gson.toJson(proxy);
        editor.putString("proxies", json);
        editor.commit();

    }

    public static Proxy getProxyHistory() {
        init();
        Gson gson = new Gson();
        String json = preferences.getString("proxies", null);
        // Gson returns null for a null string, so with nothing saved this yields null.
        return gson.fromJson(json, Proxy.class);
    }


    /**
     * The flag is saved before the drawer refresh and the proxy switch, so both read the new
     * value.
     */
    public static void setProxyStatus(boolean status) {
        init();
        editor.putBoolean("ProxyStatus", status).commit();
        LaunchActivity launchActivity = LaunchActivity.launchActivity;
        if (launchActivity != null) {
            launchActivity.notifyDrawerLayout();
        }
        if (status) {
            changeProxy();
        } else {
            removeProxy();
        }

    }

    private static void removeProxy() {

        // The false flag turns the proxy off; port 1080 and the empty fields only fill the call.
        ConnectionsManager.setProxySettings(false, "", 1080, "", "", "");

    }

    public static boolean getProxyStatus() {
        init();
        return preferences.getBoolean("ProxyStatus", true);
    }


    /**
     * Reads the in-memory proxy, not the saved history; true only when the feature is on and the
     * provider is "1".
     */
    public static boolean getProxySponserStatus() {
        init();
        if (preferences.getBoolean("ProxyStatus", true)) {
            if (proxy != null && proxy.getServer() != null && proxy.getProvider() != null && proxy.getProvider().equalsIgnoreCase("1")) {
                return true;
            }
        }
        return false;


    }

    public static Proxy getProxy() {
        return proxy;
    }

}
