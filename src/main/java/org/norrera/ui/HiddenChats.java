package org.norrera.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.elgramert.org.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.DialogsSearchAdapter;
import org.telegram.ui.Components.LayoutHelper;

/**
 * This account's hidden chats: the dialogs whose "hidden_" + id value in the "specials_" + account
 * preferences is 1. A tap opens the chat's options, a long press on a group offers to delete and
 * leave it.
 */
public class HiddenChats extends BaseFragment {
    private static final int clear_recent = 1;

    long selectedDialog;
    DialogsSearchAdapter dialogsSearchAdapter;
    private SharedPreferences preferences;
    private final ArrayList<Long> hiddenDialogs = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;

    @Override
    public View createView(Context context) {
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("HiddenChats", R.string.HiddenChats));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == clear_recent) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("AppName2", R.string.AppName2));
                    builder.setMessage(LocaleController.getString("ClearRecentAlert", R.string.ClearRecentAlert));
                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new ClearRecentClickListener(HiddenChats.this));
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                    showDialog(builder.create());
                }
            }
        });
        actionBar.createMenu().addItemWithWidth(clear_recent, R.drawable.ic_delete_link, AndroidUtilities.dp(46));
        dialogsSearchAdapter = new DialogsSearchAdapter(context);

        preferences = ApplicationLoader.applicationContext.getSharedPreferences("specials_" + currentAccount, Context.MODE_PRIVATE);
        for (TLRPC.Dialog dialog : MessagesController.getInstance(currentAccount).dialogs) {
            if (preferences.getInt("hidden_" + dialog.id, 0) == 1) {
                hiddenDialogs.add(dialog.id);
            }
        }
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        updateRows();
        ListView listView = new ListView(context);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedDialog = hiddenDialogs.get(position);
            boolean isChat = selectedDialog < 0;
            TLRPC.User user = isChat ? null : MessagesController.getInstance(currentAccount).getUser((int) selectedDialog);
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setTitle(listAdapter.getItem(position));
            builder.setItems(new CharSequence[]{
                    LocaleController.getString("UnhideChat", R.string.UnhideChat),
                    LocaleController.getString("ClearHistory", R.string.ClearHistory),
                    isChat ? LocaleController.getString("DeleteAndExit", R.string.DeleteAndExit) : LocaleController.getString("DeleteChat", R.string.DeleteChat)
            }, new DeleteChatClickListener(this, isChat, user != null && user.bot));
            showDialog(builder.create());
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (hiddenDialogs.get(position) >= 0) {
                return false;
            }
            selectedDialog = hiddenDialogs.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setTitle(LocaleController.getString("AppName2", R.string.AppName2));
            builder.setMessage(LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit));
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
            AlertDialog dialog = builder.create();
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK), new DeleteHiddenClickListener(this, dialog));
            showDialog(dialog);
            return true;
        });
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("dialogBackground"));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 0, 0, 56, 0, 0));
        fragmentView = frameLayout;
        return fragmentView;
    }

    /**
     * Drops the dialog's row; mode 0 (unhide) also clears its hidden flag.
     */
    public void DeleteHidden(int did, int mode) {
        if (mode == 0) {
            preferences.edit().putInt("hidden_" + did, 0).commit();
        }
        hiddenDialogs.remove(Long.valueOf(did));
        updateRows();
    }

    private void updateRows() {
        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        listAdapter.clear();
        for (long did : hiddenDialogs) {
            if (did < 0) {
                TLRPC.Chat chat = messagesController.getChat((int) -did);
                listAdapter.add(chat != null ? chat.title : String.valueOf(did));
            } else {
                TLRPC.User user = messagesController.getUser((int) did);
                listAdapter.add(user != null ? user.first_name : String.valueOf(did));
            }
        }
    }
}
