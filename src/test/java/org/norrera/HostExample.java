package org.norrera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrera.advertise.FullHandler;
import org.norrera.advertise.FullHandler2;
import org.norrera.advertise.NativeCell;
import org.norrera.advertise.NativeHandler;
import org.norrera.ui.ForwardProActivity;
import org.norrera.ui.HiddenChats;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import proxyserver.ProxyListServer;

/**
 * Plays the host app's part once: starts the app, calls each entry point of the add-on and prints
 * what it returned. Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        LaunchActivity activity = HostState.start();
        HostState.user(42, "Alice", false);
        HostState.dialog(42);

        TLRPC.Message message = new TLRPC.TL_message();
        message.message = "Join @news and #daily at https://t.me/news";
        message.dialog_id = 42;
        ForwardProActivity forward = new ForwardProActivity(new MessageObject(0, message, false), null, 0);
        activity.actionBarLayout.presentFragment(forward);
        EditText editor = HostState.find(forward.getFragmentView(), EditText.class).get(0);
        System.out.println("ForwardProActivity: title '" + forward.getActionBar().getTitleTextView().getText() + "', editor '" + editor.getText() + "'");

        activity.getSharedPreferences("specials_0", 0).edit().putInt("hidden_42", 1).commit();
        HiddenChats hidden = new HiddenChats();
        activity.actionBarLayout.presentFragment(hidden);
        System.out.println("HiddenChats: " + activity.actionBarLayout.fragmentsStack.size() + " screens on the stack, title '" + hidden.getActionBar().getTitleTextView().getText() + "'");

        RateDialog.showWithoutCount(activity);
        System.out.println("RateDialog: showing " + ShadowDialog.getLatestDialog().isShowing());

        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("native1", "example-native-unit");
        Robolectric.buildService(JsonService.class, push).create().startCommand(0, 1);
        System.out.println("JsonService: native1 = " + Prefrences.getString("native1", null));

        Path list = Files.createTempFile("proxies", ".json");
        Files.writeString(list, "[{\"server\":\"127.0.0.1\",\"port\":1080,\"secret\":\"ab\",\"provider\":\"1\"}]");
        HttpServer server = ProxyListServer.start(list, 0);
        Prefrences.setString("proxy_api", "http://127.0.0.1:" + server.getAddress().getPort() + "/proxies");
        ProxyHandler.setProxyStatus(true);
        for (int i = 0; i < 100 && ConnectionsManager.proxyAddress == null; i++) {
            Thread.sleep(50);
        }
        server.stop(0);
        System.out.println("ProxyHandler: proxy " + ConnectionsManager.proxyAddress + ":" + ConnectionsManager.proxyPort + " on " + ConnectionsManager.proxyEnabled + ", sponsored " + ProxyHandler.getProxySponserStatus());

        FullHandler full = new FullHandler(activity);
        FullHandler2 full2 = new FullHandler2(activity);
        new NativeHandler(activity);
        NativeCell cell = new NativeCell(activity);
        cell.init(5);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Ads: interstitials loaded " + (full.isLoaded1 || full.isLoaded2 || full2.isLoaded1 || full2.isLoaded2) + ", native ads " + NativeHandler.mNativeAds.size() + ", NativeCell child visible " + (cell.getChildAt(0).getVisibility() == View.VISIBLE));
    }
}
