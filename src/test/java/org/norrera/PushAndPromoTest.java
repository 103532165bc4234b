package org.norrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class PushAndPromoTest {

    @Before
    public void setUp() throws Exception {
        HostState.start();
        HostState.user(42, "Alice", false);
        HostState.user(77, "HelperBot", true);
        HostState.chat(5, "Group", false, false);
        HostState.chat(6, "News", true, false);
    }

    private static void push(String... entries) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < entries.length; i += 2) {
            intent.putExtra(entries[i], entries[i + 1]);
        }
        Robolectric.buildService(JsonService.class, intent).create().startCommand(0, 1);
    }

    private static List<Long> sentTo() {
        Long[] ids = SendMessagesHelper.getInstance(0).sentMessages.stream().map(m -> m.dialog_id).toArray(Long[]::new);
        return Arrays.asList(ids);
    }

    @Test
    public void aPushStoresEachEntry() {
        push("full1", "unit-1", "proxy_api", "http://127.0.0.1:1/", "pm_msg", "Try this app", "pm_send_chat", "true");
        assertEquals("unit-1", Prefrences.getString("full1", null));
        assertEquals("http://127.0.0.1:1/", Prefrences.getString("proxy_api", null));
        assertEquals("Try this app", PmSetting.getMsg());
        assertTrue(PmSetting.getSendForChat());
        assertFalse(PmSetting.getSendForGroup());

        HashMap<String, String> malformed = new HashMap<>();
        malformed.put(null, "x");
        malformed.put("native1", "dropped");
        new JsonService().onMessageReceived(new RemoteMessage(malformed));
        assertEquals("none", Prefrences.getString("native1", "none"));
    }

    @Test
    public void aNewTokenResetsTheTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("SH2");
        FirebaseMessaging.getInstance().subscribeToTopic("SH3");
        FirebaseMessaging.getInstance().subscribeToTopic("MH1");
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t");
        Robolectric.buildService(JsonService.class, intent).create().startCommand(0, 1);
        assertEquals(new HashSet<>(Arrays.asList("SH4", "SH5", "SH6", "SH7", "SH8", "MH2", "global", "news")), FirebaseMessaging.getInstance().getTopics());
    }

    @Test
    public void sendGoesToUsersWhenChatsAreOn() {
        push("pm_msg", "Hello", "pm_send_chat", "true");
        PmHelper.send(42);
        PmHelper.send(77);
        assertEquals(Arrays.asList(42L), sentTo());
        assertEquals("Hello", SendMessagesHelper.getInstance(0).sentMessages.get(0).message);
        assertTrue(PmSetting.CheckIsSended("42"));
        assertTrue(PmSetting.CheckIsSended("77"));
    }

    @Test
    public void sendToGroupsFollowsTheirSettingsOncePerCall() {
        push("pm_msg", "Hello", "pm_send_group", "true");
        PmHelper.send(-5);
        PmHelper.send(42);
        assertEquals(Arrays.asList(-5L), sentTo());

        push("pm_send_group", "false", "pm_send_supergroup", "true", "pm_send_chat", "true");
        HostState.chat(8, "Super", false, true);
        PmHelper.send(-8);
        assertEquals(Arrays.asList(-5L, -8L), sentTo());
        push("pm_send_group", "true");
        PmHelper.send(-8);
        assertEquals(3, sentTo().size());
    }

    @Test
    public void broadcastChannelsAreSkippedButRecorded() {
        push("pm_msg", "Hello", "pm_send_group", "true", "pm_send_supergroup", "true");
        PmHelper.send(-6);
        assertTrue(sentTo().isEmpty());
        assertTrue(PmSetting.CheckIsSended("-6"));

        TLRPC.Chat own = HostState.chat(9, "Own", true, false);
        own.creator = true;
        PmHelper.send(-9);
        assertEquals(Arrays.asList(-9L), sentTo());
    }

    @Test
    public void showBtnOnlyForDialogsNotReachedYet() {
        push("pm_installed", "43,44");
        assertTrue(PmHelper.ShowBtn(42));
        assertTrue(PmHelper.ShowBtn(-5));
        assertFalse(PmHelper.ShowBtn(43));
        assertFalse(PmHelper.ShowBtn(-6));
        assertFalse(PmHelper.ShowBtn(77));
        PmHelper.send(42);
        assertFalse(PmHelper.ShowBtn(42));
    }
}
