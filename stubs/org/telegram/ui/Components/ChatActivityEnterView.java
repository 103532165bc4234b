// Stand-in for the host messenger app's ChatActivityEnterView: the message editor with its send button;
// it has no emoji or sticker panel.
package org.telegram.ui.Components;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.Theme;

public class ChatActivityEnterView extends FrameLayout {

    public interface ChatActivityEnterViewDelegate {
        void onMessageSend(CharSequence message, boolean notify, int scheduleDate);

        void needSendTyping();

        void onTextChanged(CharSequence text, boolean bigChange);

        void onTextSelectionChanged(int start, int end);

        void onTextSpansChanged(CharSequence text);

        void needStartRecordAudio(int state);

        void needStartRecordVideo(int state, boolean notify, int scheduleDate);

        void onPreAudioVideoRecord();

        void onSwitchRecordMode(boolean video);

        void onMessageEditEnd(boolean loading);

        void didPressedAttachButton();

        void needChangeVideoPreviewState(int state, float seekProgress);

        void onSendLongClick();

        void onAttachButtonHidden();

        void onAttachButtonShow();

        void onWindowSizeChanged(int size);

        void onStickersExpandedChange();

        void onUpdateSlowModeButton(View button, boolean show, CharSequence time);

        void needShowMediaBanHint();

        void onStickersTab(boolean opened);

        void didPressedPaintButton();
    }

    private final EditText messageEditText;
    private final ImageView sendButton;
    private ChatActivityEnterViewDelegate delegate;

    public ChatActivityEnterView(Activity context, SizeNotifierFrameLayout parent, Object fragment, boolean isChat) {
        super(context);
        setBackgroundColor(0xffffffff);
        LinearLayout row = new LinearLayout(context);
        messageEditText = new EditText(context);
        row.addView(messageEditText, new LinearLayout.LayoutParams(0, LayoutHelper.WRAP_CONTENT, 1f));
        sendButton = new ImageView(context);
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setColorFilter(Theme.getColor(Theme.key_actionBarDefault));
        sendButton.setContentDescription("Send");
        sendButton.setOnClickListener(v -> {
            if (delegate != null) {
                // The field is not cleared after sending here, unlike the host app's editor.
                delegate.onMessageSend(messageEditText.getText(), true, 0);
            }
        });
        row.addView(sendButton, LayoutHelper.createLinear(48, 48));
        addView(row, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setDelegate(ChatActivityEnterViewDelegate chatActivityEnterViewDelegate) {
        delegate = chatActivityEnterViewDelegate;
    }

    /**
     * Does nothing here; the host app's editor keeps the dialog and account it sends to.
     */
    public void setDialogId(long id, int account) {
    }

    public void setAllowStickersAndGifs(boolean value, boolean value2) {
    }

    public EditText getMessageEditText() {
        return messageEditText;
    }

    public View getSendButton() {
        return sendButton;
    }

    public int getEmojiPadding() {
        return 0;
    }

    public View getEmojiView() {
        return null;
    }

    public boolean isPopupView(View view) {
        return false;
    }

    public boolean isKeyboardVisible() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive tells whether the field is the input method's current target, not whether the
        // keyboard is shown; the host app's editor keeps its own keyboard-visible flag.
        return imm.isActive(messageEditText);
    }

    public void openKeyboard() {
        messageEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    public void onDestroy() {
        closeKeyboard();
    }
}
