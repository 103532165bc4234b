package org.norrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrera.server.model.Proxy;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.LaunchActivity;

import proxyserver.ProxyListServer;

@RunWith(RobolectricTestRunner.class)
public class ProxyHandlerTest {
    private LaunchActivity activity;
    private Path list;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        activity = HostState.start();
        list = Files.createTempFile("proxies", ".json");
        Files.writeString(list, "[{\"server\":\"fetched\",\"port\":8443,\"user\":\"u\",\"pass\":\"p\",\"secret\":\"s\",\"provider\":\"0\"}]");
        server = ProxyListServer.start(list, 0);
        Prefrences.setString("proxy_api", "http://127.0.0.1:" + server.getAddress().getPort() + "/proxies");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void save(String server, String hash, String provider) {
        ProxyHandler.setProxyHistory(new Gson().fromJson("{\"server\":\"" + server + "\",\"port\":443,\"secret\":\"ee\",\"hash\":" + (hash == null ? null : "\"" + hash + "\"") + ",\"provider\":\"" + provider + "\"}", Proxy.class));
    }

    /** Waits for the proxy-list fetches that ApiHandler started. */
    private static void awaitFetches() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ApiHandler")) {
                thread.join(10000);
            }
        }
    }

    private boolean disableProxyGH() {
        return activity.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getBoolean("disableProxyGH", false);
    }

    @Test
    public void changeProxyAppliesTheSavedProxy() throws Exception {
        MessagesController.getGlobalMainSettings().edit().putString("proxy_ip", "old").putBoolean("proxy_enabled", true).commit();
        save("saved", "1", "1");
        ProxyHandler.changeProxy();
        awaitFetches();
        assertEquals("", MessagesController.getGlobalMainSettings().getString("proxy_ip", null));
        assertFalse(MessagesController.getGlobalMainSettings().getBoolean("proxy_enabled", true));
        assertTrue(ConnectionsManager.proxyEnabled);
        assertEquals("saved", ConnectionsManager.proxyAddress);
        assertEquals(443, ConnectionsManager.proxyPort);
        assertEquals("ee", ConnectionsManager.proxySecret);
        assertTrue(disableProxyGH());
    }

    @Test
    public void changeProxyFetchesWhenNothingIsSavedOrAConnectIsAsked() throws Exception {
        ProxyHandler.changeProxy();
        awaitFetches();
        assertEquals("fetched", ConnectionsManager.proxyAddress);
        assertEquals("fetched", ProxyHandler.getProxyHistory().getServer());

        save("saved", null, "0");
        Files.writeString(list, "[{\"server\":\"again\",\"port\":1}]");
        ProxyHandler.changeProxy(true, true);
        awaitFetches();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("again", ConnectionsManager.proxyAddress);
        assertEquals(activity.getString(com.elgramert.org.R.string.ProxyChanged), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusOffTurnsTheProxyOffUntilSwitchedOnAgain() throws Exception {
        save("saved", "0", "1");
        ProxyHandler.changeProxy();
        assertTrue(ProxyHandler.getProxySponserStatus());
        ProxyHandler.setProxyStatus(false);
        assertFalse(ProxyHandler.getProxyStatus());
        assertEquals(1, activity.drawerLayoutNotified);
        assertFalse(ConnectionsManager.proxyEnabled);
        assertFalse(ProxyHandler.getProxySponserStatus());
        ProxyHandler.changeProxy(true, false);
        awaitFetches();
        assertFalse(ConnectionsManager.proxyEnabled);

        ProxyHandler.setProxyStatus(true);
        assertTrue(ConnectionsManager.proxyEnabled);
        assertEquals("saved", ConnectionsManager.proxyAddress);
    }

    @Test
    public void hashOneDisablesGHAndProviderOneMarksASponsor() {
        save("saved", "1", "0");
        ProxyHandler.changeProxy();
        assertTrue(disableProxyGH());
        save("saved", "0", "0");
        ProxyHandler.changeProxy();
        assertFalse(disableProxyGH());
        assertFalse(ProxyHandler.getProxySponserStatus());
        save("saved", "1", "0");
        ProxyHandler.changeProxy();
        save("saved", null, "0");
        ProxyHandler.changeProxy();
        assertFalse(disableProxyGH());
    }

    @Test
    public void aNewListIsFetchedAfterFiveSecondsOnlyWhileConnecting() throws Exception {
        save("saved", "0", "0");
        ProxyHandler.changeProxy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitFetches();
        assertEquals("saved", ConnectionsManager.proxyAddress);

        ConnectionsManager.getInstance(0).connectionState = ConnectionsManager.ConnectionStateConnectingToProxy;
        ProxyHandler.changeProxy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        awaitFetches();
        assertEquals("saved", ConnectionsManager.proxyAddress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitFetches();
        assertEquals("fetched", ConnectionsManager.proxyAddress);
    }

    @Test
    public void aFailedOrEmptyFetchChangesNothing() throws Exception {
        Files.writeString(list, "[]");
        ProxyHandler.changeProxy();
        awaitFetches();
        server.stop(0);
        ProxyHandler.changeProxy();
        awaitFetches();
        assertNull(ConnectionsManager.proxyAddress);
        assertNull(ProxyHandler.getProxyHistory());
        assertFalse(ConnectionsManager.proxyEnabled);
    }
}
