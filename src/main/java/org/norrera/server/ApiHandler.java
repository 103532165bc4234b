package org.norrera.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.norrera.Prefrences;
import org.norrera.ProxyHandler;
import org.norrera.server.model.Proxy;
import org.telegram.messenger.FileLog;

/**
 * Fetches the proxy list from the server named in the "proxy_api" setting, off the main thread, and
 * switches to one proxy of it picked at random. A failed or empty fetch changes nothing.
 */
public class ApiHandler {
    private static volatile ApiHandler Instance;
    private final Random random = new Random();

    public static ApiHandler getInstance() {
        if (Instance == null) {
            synchronized (ApiHandler.class) {
                if (Instance == null) {
                    Instance = new ApiHandler();
                }
            }
        }
        return Instance;
    }

    public void getItems() {
        new Thread(this::fetchItems, "ApiHandler").start();
    }

    private void fetchItems() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Prefrences.getString("proxy_api", "YOUR_PROXY_API_URL")).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            Proxy[] items;
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                items = new Gson().fromJson(reader, Proxy[].class);
            } finally {
                connection.disconnect();
            }
            if (items == null || items.length == 0) {
                FileLog.e("ApiHandler: the proxy list is empty");
                return;
            }
            ProxyHandler.setProxyHistory(items[random.nextInt(items.length)]);
            ProxyHandler.changeProxy();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
