/*
 * Robolectric tests of HiddenChats, the list of chats whose hidden_ flag in the specials_0
 * preferences is 1. setUp registers users 42 and 99, bot 77 and group 5 with dialogs, flags all
 * but 99 as hidden, and presents the screen. The tests tap rows, pick an option from the dialog a
 * tap opens, and confirm or cancel the alert that follows. They check the flags, the listed names,
 * the dialogs and blocked users MessagesController keeps, the group's left field, and the search
 * adapter's recent lists.
 */
package org.norrera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elgramert.org.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrera.HostState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class HiddenChatsTest {
    private LaunchActivity activity;
    private HiddenChats screen;
    private ListView list;
    private TLRPC.Chat group;

    @Before
    public void setUp() throws Exception {
        activity = HostState.start();
        HostState.user(42, "Alice", false);
        HostState.user(77, "HelperBot", true);
        HostState.user(99, "Visible", false);
        group = HostState.chat(5, "Group", false, false);
        for (long id : new long[]{42, 77, -5, 99}) {
            HostState.dialog(id);
            // Chat 99 gets flag 0 and must not be listed; the group's dialog id is its chat id
            // negated, -5.
            flags().edit().putInt("hidden_" + id, id == 99 ? 0 : 1).commit();
        }
        screen = new HiddenChats();
        activity.actionBarLayout.presentFragment(screen);
        list = HostState.find(screen.getFragmentView(), ListView.class).get(0);
    }

    private android.content.SharedPreferences flags() {
        return activity.getSharedPreferences("specials_0", Context.MODE_PRIVATE);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /** Taps the row, picks an option and returns the confirmation it opens, if any. */
    private AlertDialog option(int row, int option) {
        list.performItemClick(null, row, row);
        Dialog options = ShadowDialog.getLatestDialog();
        HostState.find(options.getWindow().getDecorView(), ListView.class).get(0).performItemClick(null, option, option);
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == options ? null : (AlertDialog) latest;
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Runs the work the button posted before the test reads any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listShowsEachHiddenChatByName() {
        // Hidden chats are listed by name in the order their dialogs were added, the group under
        // its title.
        assertEquals(List.of("Alice", "HelperBot", "Group"), rows());
    }

    @Test
    public void unhideClearsTheFlagAtOnce() {
        // Option 0, unhide, opens no confirmation.
        assertNull(option(0, 0));
        // The default of -2 shows the flag was written as 0, not removed.
        assertEquals(0, flags().getInt("hidden_42", -2));
        assertEquals(List.of("HelperBot", "Group"), rows());
    }

    @Test
    public void clearHistoryAsksThenClears() {
        AlertDialog confirm = option(0, 1);
        assertEquals(activity.getString(R.string.AreYouSureClearHistory), message(confirm));
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling leaves the dialog's top message at 10; confirming later sets it to 0.
        assertEquals(10, MessagesController.getInstance(0).getDialog(42).top_message);
        press(option(0, 1), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, MessagesController.getInstance(0).getDialog(42).top_message);
    }

    @Test
    public void deleteRemovesChatsLeavesGroupsAndBlocksBots() {
        // Row 1 is the bot: deleting it drops its dialog and also blocks it.
        AlertDialog confirm = option(1, 2);
        assertEquals(activity.getString(R.string.AreYouSureDeleteThisChat), message(confirm));
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertNull(MessagesController.getInstance(0).getDialog(77));
        assertTrue(MessagesController.getInstance(0).blockedUsers.contains(77));

        // Row 2 is the group: deleting it leaves the group and drops its dialog without blocking
        // its id.
        confirm = option(2, 2);
        assertEquals(activity.getString(R.string.AreYouSureDeleteAndExit), message(confirm));
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertTrue(group.left);
        assertNull(MessagesController.getInstance(0).getDialog(-5));
        assertFalse(MessagesController.getInstance(0).blockedUsers.contains(5));
    }

    @Test
    public void aGroupAlreadyLeftIsOnlyDeletedLocally() {
        // A group already left is only removed locally, and the other dialogs stay.
        group.left = true;
        press(option(2, 2), DialogInterface.BUTTON_POSITIVE);
        assertNull(MessagesController.getInstance(0).getDialog(-5));
        assertNotNull(MessagesController.getInstance(0).getDialog(42));
    }

    @Test
    public void longPressOnAGroupDeletesAndLeavesIt() {
        // A long press on a user row is not handled and returns false; on the group row it opens a
        // confirmation.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming sets the group's flag to -1, which drops it from the list, and leaves the
        // group.
        assertEquals(-1, flags().getInt("hidden_-5", 0));
        assertEquals(List.of("Alice", "HelperBot"), rows());
        assertTrue(group.left);
    }

    @Test
    public void clearRecentClearsWhatIsShown() {
        screen.dialogsSearchAdapter.recentSearchObjects.add(42L);
        screen.dialogsSearchAdapter.hashtags.add("#tag");
        // With recent searches present, the first clear removes only those; the hashtag goes in a
        // second clear, once no recent searches are left.
        screen.getActionBar().createMenu().getItem(1).performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.dialogsSearchAdapter.recentSearchObjects.isEmpty());
        assertEquals(1, screen.dialogsSearchAdapter.hashtags.size());
        screen.getActionBar().createMenu().getItem(1).performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.dialogsSearchAdapter.hashtags.isEmpty());
    }

    @Test
    public void backButtonClosesTheScreen() {
        screen.getActionBar().getBackButton().performClick();
        // The screen was the only fragment, so closing it leaves the stack empty.
        assertTrue(activity.actionBarLayout.fragmentsStack.isEmpty());
    }
}
