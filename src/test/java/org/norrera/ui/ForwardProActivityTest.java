/*
 * Robolectric tests of ForwardProActivity, the screen that forwards an edited copy of a message.
 * Each test builds a source message with open() and presents the screen on a started
 * LaunchActivity. It then drives the action bar, the input icons, the bottom sheets and the share
 * alert as a user would. Results are read from the editor's text, the toasts and dialogs
 * Robolectric records, the messages SendMessagesHelper keeps as sent, and the per-account
 * forwardConfig preferences. In the remove and replace sheets the check boxes come in the order
 * ids, tags, TG links, other links.
 */
package org.norrera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.elgramert.org.R;

import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrera.HostState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ShareAlert;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ForwardProActivityTest {

    /**
     * Holds one token of each kind the sheets act on, an id, a tag, a TG link and another link,
     * between the plain words a and b.
     */
    private static final String TEXT = "a @id #tag https://t.me/x http://ex.com/y b";
    private LaunchActivity activity;
    private MessageObject src;
    private ForwardProActivity screen;

    @Before
    public void setUp() throws Exception {
        activity = HostState.start();
    }

    @Test
    public void openShowsBarPreviewAndEditor() {
        open(TEXT, true);
        assertEquals(str(R.string.ProForward), screen.getActionBar().getTitleTextView().getText().toString());
        ChatMessageCell cell = HostState.find(screen.getFragmentView(), ChatMessageCell.class).get(0);
        MessageObject copy = cell.getMessageObject();
        // Concatenating a null would print null, so this proves the preview text and the copy's
        // message and caption are all empty strings.
        assertEquals("", cell.getText() + copy.messageOwner.message + copy.messageOwner.media.captionLegacy);
        assertEquals(TEXT, text());
        // The source message keeps its text in its message, its legacy caption and its caption.
        assertEquals(TEXT + TEXT + TEXT, src.messageOwner.message + src.messageOwner.media.captionLegacy + src.caption);
        screen.getActionBar().getBackButton().performClick();
        assertFalse(activity.actionBarLayout.fragmentsStack.contains(screen));
    }

    @Test
    public void removeDeletesCheckedKinds() {
        open(TEXT, false);
        // The first input icon and menu item 1 both open the remove sheet.
        icon(0).performClick();
        assertEquals(str(R.string.RemoveIds), title());
        item(1).performClick();
        View sheet = sheet();
        List<CheckBoxCell> boxes = HostState.find(sheet, CheckBoxCell.class);
        assertEquals(4, boxes.size());
        // Checks ids, tags and TG links, leaving the fourth box, other links, unchecked.
        for (int i = 0; i < 3; i++) {
            boxes.get(i).performClick();
        }
        ok(sheet);
        // The matched tokens go but the spaces around them stay: after a come four spaces, then
        // the kept link and b.
        assertEquals("a    http://ex.com/y b", text());
        // Each box is saved under its own key in account 0's file, the unchecked one as false.
        assertEquals("{FPRO_OTHER_TGLINKS=false, FPRO_REMOVE_IDS=true, FPRO_REMOVE_TAGS=true, FPRO_REMOVE_TGLINKS=true}", saved());
    }

    @Test
    public void replaceSwapsCheckedKindsForRowTexts() {
        open(TEXT, false);
        // Menu item 2 and the second input icon both open the replace sheet.
        item(2).performClick();
        assertEquals(str(R.string.ReplaceIDandLinks), title());
        icon(1).performClick();
        View sheet = sheet();
        List<CheckBoxCell> boxes = HostState.find(sheet, CheckBoxCell.class);
        List<TextCell> rows = HostState.find(sheet, TextCell.class);
        // One check box and one row for each of the four token kinds; a row opens a text dialog
        // for that kind's replacement.
        assertEquals(8, boxes.size() + rows.size());
        for (int i = 0; i < 4; i++) {
            boxes.get(i).performClick();
            rows.get(i).performClick();
            AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
            // The fourth replacement is left empty, so other links are replaced by nothing.
            if (i < 3) HostState.find(edit.getWindow().getDecorView(), EditText.class).get(0).setText("R" + i);
            edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the work the dialog posted before the next row is opened.
            shadowOf(Looper.getMainLooper()).idle();
        }
        ok(sheet);
        // Traced: @id becomes R0, #tag becomes R1, the TG link becomes R2, and the other link
        // becomes an empty string, which leaves two spaces before b.
        assertEquals("a R0 R1 R2  b", text());
        assertEquals("{FPRO_REPLACE_IDS=true, FPRO_REPLACE_IDS_STR=R0, FPRO_REPLACE_OTHER_LINKS_STR=, FPRO_REPLACE_OTHER_TGLINKS=true,"
                + " FPRO_REPLACE_TAGS=true, FPRO_REPLACE_TAGS_STR=R1, FPRO_REPLACE_TGLINKS=true, FPRO_REPLACE_TG_LINKS_STR=R2}", saved());
    }

    @Test
    public void sendSharesEditedCopyAndCloses() {
        // Three chats for the share alert to list; the two rows clicked below must be 42 and -7.
        for (long id : new long[]{42, -7, 99}) {
            HostState.dialog(id);
        }
        open("old", true);
        enter().getMessageEditText().setText("new");
        enter().getSendButton().performClick();
        ShareAlert alert = (ShareAlert) ShadowDialog.getLatestDialog();
        CheckBoxCell quote = alert.getQuoteSwitch();
        assertFalse(quote.isChecked());
        // Even after being set and clicked, the quote switch ends unchecked and the
        // ProForwardError toast appears, so quoting cannot be turned on.
        quote.setChecked(true, true);
        quote.performClick();
        assertFalse(quote.isChecked());
        assertEquals(str(R.string.ProForwardError), ShadowToast.getTextOfLatestToast());
        List<CheckBoxCell> rows = HostState.find(sheet(), CheckBoxCell.class);
        rows.get(0).performClick();
        rows.get(1).performClick();
        alert.getDoneButtonTextView().performClick();
        assertEquals(str(R.string.Sent), ShadowToast.getTextOfLatestToast());
        String sent = "";
        for (TLRPC.Message m : SendMessagesHelper.getInstance(0).sentMessages) {
            sent += m.message + m.dialog_id + " ";
        }
        // The edited text, not the original, went once to each picked chat, and chat 99 got
        // nothing.
        assertEquals("new42 new-7 ", sent);
        assertFalse(activity.actionBarLayout.fragmentsStack.contains(screen));
    }

    @Test
    public void savedChoicesPerAccountRunIdsThenTagsThenLinksByHost() {
        // Choices are kept per account: these go only into forwardConfig1, and account 0's file
        // must stay empty.
        UserConfig.selectedAccount = 1;
        prefs(1).edit().putBoolean("FPRO_REMOVE_IDS", true).putBoolean("FPRO_OTHER_TGLINKS", true)
                .putBoolean("FPRO_REPLACE_IDS", true).putString("FPRO_REPLACE_IDS_STR", "#t")
                .putBoolean("FPRO_REPLACE_TAGS", true).putString("FPRO_REPLACE_TAGS_STR", "https://t.me/c")
                .putBoolean("FPRO_REPLACE_TGLINKS", true).putString("FPRO_REPLACE_TG_LINKS_STR", "T")
                .putBoolean("FPRO_REPLACE_OTHER_TGLINKS", true).putString("FPRO_REPLACE_OTHER_LINKS_STR", "O").commit();
        // Replacements run ids, then tags, then links: @a becomes #t, that tag becomes a TG link,
        // and that link becomes T. The three scheme-prefixed TG links also become T, even with an
        // upper-case scheme or mixed-case host. The ftp link becomes O, and the last token, which
        // has no scheme, stays.
        open("@a HTTP://Telegram.Me/b https://telegram.dog/c https://telesco.pe/d ftp://ex.com/e t.me/f", false);
        item(1).performClick();
        String on = "";
        for (CheckBoxCell box : HostState.find(sheet(), CheckBoxCell.class)) {
            on += box.isChecked() ? 1 : 0;
        }
        // The remove sheet opens with account 1's saved choices checked: ids and other links.
        assertEquals("1001", on);
        item(2).performClick();
        // Confirming the replace sheet without changes applies the saved replacements.
        ok(sheet());
        assertEquals("T T T T O t.me/f", text());
        assertEquals("{}", saved());
    }

    @Test
    public void noCaptionTakesTextElseEmpty() {
        open("hi", false);
        assertEquals("hi", text());
        // Without media the editor takes the message text, and a null text leaves it empty.
        open(null, false);
        assertEquals("", text());
    }

    /**
     * Uses the selected account, adds photo media with the same caption when media is true, and
     * replaces screen with the newly presented fragment.
     */
    private void open(String text, boolean media) {
        TLRPC.Message m = new TLRPC.TL_message();
        m.message = text;
        if (media) {
            m.media = new TLRPC.TL_messageMediaPhoto();
            m.media.captionLegacy = text;
        }
        src = new MessageObject(UserConfig.selectedAccount, m, false);
        screen = new ForwardProActivity(src, null, 0);
        activity.actionBarLayout.presentFragment(screen);
    }

    private String str(int id) {
        return activity.getString(id);
    }

    private SharedPreferences prefs(int account) {
        return activity.getSharedPreferences("forwardConfig" + account, 0);
    }

    private String saved() {
        // The TreeMap sorts the keys so the printed map has a fixed order.
        return new TreeMap<>(prefs(0).getAll()).toString();
    }

    private View item(int id) {
        return HostState.find(screen.getActionBar(), ActionBarMenu.class).get(0).getItem(id);
    }

    private ChatActivityEnterView enter() {
        return HostState.find(screen.getFragmentView(), ChatActivityEnterView.class).get(0);
    }

    private View icon(int i) {
        // The ImageViews in the first child of the editor's parent are the icons that open the
        // sheets.
        return HostState.find(((ViewGroup) enter().getParent()).getChildAt(0), ImageView.class).get(i);
    }

    private String text() {
        return enter().getMessageEditText().getText().toString();
    }

    private static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String title() {
        return ((BottomSheet) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    private static void ok(View sheet) {
        // The sheet's first BottomSheetCell is the button that applies the choices.
        HostState.find(sheet, BottomSheet.BottomSheetCell.class).get(0).performClick();
    }
}
