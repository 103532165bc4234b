/*
 * Builds a screen where the user rewrites the text of one message and then shares it onward. The
 * constructor works on a copy of the message, so the original is never changed. createView shows
 * the media in a preview cell with its text blanked, and moves that text into a
 * ChatActivityEnterView editor. Two bottom-sheet dialogs, opened from the action bar or from the
 * bar above the editor, remove or substitute @names, #tags and links in the caption field and push
 * the result back into the editor. Dialog choices and replacement strings persist per account in
 * SharedPreferences. The send button calls editDone, which writes the editor text into the copy
 * and opens a ShareAlert with quoting forced off.
 */
package org.norrera.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elgramert.org.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ShareAlert;
import org.telegram.ui.Components.SizeNotifierFrameLayout;

public class ForwardProActivity extends BaseFragment {
    /**
     * Per-account store for the dialogs' checkbox states and replacement strings. It is assigned
     * in createView, and the dialogs that read it are only opened from views built there.
     */
    SharedPreferences preferences;
    /**
     * Working text that the dialogs rewrite, starting from the message's caption or text. The
     * dialogs read this field, not the editor. Text typed into the editor reaches the message only
     * through editDone.
     */
    private String caption = "";
    /**
     * Private copy built by newMessage. createView blanks its text for the preview, and editDone
     * writes the edited text back into it.
     */
    private MessageObject selectedObject;
    /**
     * Quick-action row above the editor. Its delete and replace icons open the same dialogs as
     * action bar items 1 and 2.
     */
    private LinearLayout vipBar;
    protected TLRPC.Chat currentChat;
    /**
     * The layout callbacks of fragmentView read this field. It is assigned later in createView,
     * before the view can be measured, so it is set by the time those callbacks run.
     */
    protected ChatActivityEnterView chatActivityEnterView;

    /**
     * Copying the raw message and wrapping it in a new MessageObject keeps the chat's own object
     * untouched when its text is cleared and rewritten. photoThumbs is taken from the source
     * object so the preview can use the existing thumbnails.
     */
    public ForwardProActivity(MessageObject message,TLRPC.Chat currentChat,int type) {
        selectedObject = new MessageObject(UserConfig.selectedAccount,newMessage(message.messageOwner), true);
        selectedObject.photoThumbs = message.photoThumbs;
        this.currentChat = currentChat;
    }
    @Override
    public View createView(Context context) {
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        actionBar.setItemsBackgroundColor(0x40ffffff, false);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ProForward", R.string.ProForward));
        // Item ids: -1 is the back button, 1 opens the removal dialog and 2 the replacement
        // dialog, matching the ids passed to addItemWithWidth below.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if(id == 1){
                    if(caption != null)
                        removeCaptions(getParentActivity());
                }else if(id == 2){
                    if(caption != null)
                        replaceCaptions(getParentActivity());
                }
            }
        });
        // The account number is part of the file name, so each account keeps its own remembered
        // choices.
        preferences = ApplicationLoader.applicationContext.getSharedPreferences("forwardConfig" + currentAccount, Activity.MODE_PRIVATE);
        ActionBarMenu menu = actionBar.createMenu();
        menu.addItemWithWidth(2, R.drawable.ic_replace_link, AndroidUtilities.dp(46) );
        menu.addItemWithWidth(1, R.drawable.ic_delete_link, AndroidUtilities.dp(46) );
        // The text must be captured here, before the copy's text fields are blanked further down.
        // A caption wins over messageText, and with neither set the caption stays empty.
        if (selectedObject.caption != null)
            caption = selectedObject.caption.toString();
        else if(selectedObject.messageText != null)
            caption = selectedObject.messageText.toString();
        // Root view. Measure and layout are overridden so the content shares the height with the
        // editor's emoji panel at the bottom.
        fragmentView = new SizeNotifierFrameLayout(context, SharedConfig.smoothKeyboard) {
            @Override
            protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
                // After the action bar is drawn, the header shadow is painted so it lies over the
                // content beneath the bar.
                boolean result = super.drawChild(canvas, child, drawingTime);
                if (child == actionBar) {
                    parentLayout.drawHeaderShadow(canvas, 0);
                }
                return result;
            }
            @Override
            @SuppressLint("WrongConstant")
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                setMeasuredDimension(widthSize, heightSize);

                heightSize -= getPaddingTop();
                // A keyboard height at or below dp(20) is taken to mean the soft keyboard is
                // closed. In that case the height the emoji panel reserves at the bottom is
                // subtracted from the space given to the other children.
                if (getKeyboardHeight() <= AndroidUtilities.dp(20)) {
                    heightSize -= chatActivityEnterView.getEmojiPadding();
                }

                // The editor is measured ahead of the loop, and the loop then skips it.
                measureChildWithMargins(chatActivityEnterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    // Null children, GONE children and the editor itself are skipped.
                    if (child == null || child.getVisibility() == GONE || child == chatActivityEnterView) {
                        continue;
                    }
                    // A child that throws while measuring is logged, and the remaining children
                    // are still measured.
                    try {
                        if (child == this) {
                            int childWidthSize = widthSize;
                            child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
                        } else if (chatActivityEnterView.isPopupView(child)) {
                            // Popup views of the editor get the full width and exactly the height
                            // stored in their own layout params, ignoring the space computed
                            // above.
                            child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY));
                        } else {
                            // Every other child is measured against the full specs given to this
                            // layout.
                            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                        }
                    } catch (Throwable e) {
                        FileLog.e(e);
                    }
                }
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                final int count = getChildCount();
                int keyboardSize = getKeyboardHeight();
                // Uses the same dp(20) rule as onMeasure. When the keyboard is closed, the emoji
                // padding is kept free at the bottom and clipped from drawing.
                int paddingBottom = keyboardSize <= AndroidUtilities.dp(20) ? chatActivityEnterView.getEmojiPadding() : 0;
                setBottomClip(paddingBottom);
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == GONE) {
                        continue;
                    }
                    final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                    final int width = child.getMeasuredWidth();
                    final int height = child.getMeasuredHeight();
                    int childLeft;
                    int childTop;
                    int gravity = lp.gravity;
                    // -1 means the child set no gravity, so it is placed top-left.
                    if (gravity == -1) {
                        gravity = Gravity.TOP | Gravity.LEFT;
                    }
                    final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                    // Children are always placed at their left margin, only the vertical gravity is honoured
                    childLeft = lp.leftMargin;
                    switch (verticalGravity) {
                        case Gravity.TOP:
                            childTop = lp.topMargin + getPaddingTop();
                            break;
                        case Gravity.CENTER_VERTICAL:
                            // Example: with b - t = 1000, paddingBottom 200, child height 100 and
                            // no margins, (1000 - 200 - 100) / 2 = 350. The child is centred in
                            // the area above the emoji panel.
                            childTop = (b - paddingBottom - t - height) / 2 + lp.topMargin - lp.bottomMargin;
                            break;
                        case Gravity.BOTTOM:
                            // With the same numbers, 1000 - 200 - 100 = 700, so the child's bottom
                            // edge meets the top of the reserved emoji area.
                            childTop = (b - paddingBottom - t) - height - lp.bottomMargin;
                            break;
                        default:
                            childTop = lp.topMargin;
                    }
                    // Popup views ignore gravity and are pinned to the bottom: their top is the
                    // fragment height minus the emoji view's measured height.
                    if (chatActivityEnterView.isPopupView(child)) {
                        childTop = fragmentView.getMeasuredHeight() - chatActivityEnterView.getEmojiView().getMeasuredHeight();
                    }
                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                }

                notifyHeightChanged();
            }
        };
        SizeNotifierFrameLayout contentView = (SizeNotifierFrameLayout) fragmentView;
        // The chat wallpaper is used as the background so the preview sits on the same backdrop as
        // a chat.
        contentView.setBackgroundImage(Theme.getCachedWallpaper(), Theme.isWallpaperMotion());
        ScrollView scrollView = new ScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        // Bottom padding of 250 px here and on the scroll view lets the end of the preview scroll
        // clear of the bar and editor, which overlay the bottom of the screen.
        linearLayout.setPadding(0, 0, 0, 250);
        ChatMessageCell chatMessageCell = new ChatMessageCell(getParentActivity());

        // The copy's text is cleared in every place it is held (message body, legacy media
        // caption, caption, messageText). The preview cell therefore draws only the media, and the
        // text lives in the editor instead.
        if(selectedObject.messageOwner != null) {
            selectedObject.messageOwner.message = "";
            if (selectedObject.messageOwner.media != null)
                selectedObject.messageOwner.media.captionLegacy = "";
        }

        selectedObject.caption = "";
        selectedObject.messageText = "";
        // This must come after the blanking above, so the cell lays out with no text.
        chatMessageCell.setMessageObject(selectedObject, null, false, false);
        // Removing the listeners here, and returning false from canPerformActions and
        // needPlayMessage in the delegate, keeps the preview inert to taps and media playback.
        chatMessageCell.setOnClickListener(null);
        chatMessageCell.setOnTouchListener(null);
        chatMessageCell.setOnLongClickListener(null);
        chatMessageCell.setDelegate(new ChatMessageCell.ChatMessageCellDelegate() {
            @Override
            public void didPressedTimer(ChatMessageCell cell) {
            }
            @Override
            public boolean canPerformActions() {
                return false;
            }
            @Override
            public boolean needPlayMessage(MessageObject messageObject) {
                return false;
            }
            @Override
            public void needOpenWebView(String url, String title, String description, String originalUrl, int w, int h) {
            }
        });
        linearLayout.addView(chatMessageCell, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0, AndroidUtilities.dp(15), 0, 15));

        vipBar = new LinearLayout(context);
        vipBar.setOrientation(LinearLayout.HORIZONTAL);
        vipBar.setPadding(12,0,12,0);
        vipBar.setGravity(Gravity.CENTER_VERTICAL);
        vipBar.setBackgroundColor(0x5c000000);
        vipBar.setMinimumHeight(AndroidUtilities.dp(35));
        // In left-to-right locales the label goes before the icons. The RTL branch further down
        // adds it after them instead, at MATCH_PARENT width.
        if (!LocaleController.isRTL) {
            TextView fastSignTxt = new TextView(context);
            fastSignTxt.setTextColor(0xffffffff);
            fastSignTxt.setText(context.getResources().getString(R.string.FastAction));
            vipBar.addView(fastSignTxt, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));
        }

        ImageView remove = new ImageView(context);
        // mutate gives this icon its own drawable state, so the color filter does not tint other
        // uses of the same resource, such as the action bar item.
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_delete_link).mutate();
        drawable.setColorFilter(0xacffe766, PorterDuff.Mode.MULTIPLY);
        remove.setImageDrawable(drawable);
        // Uses the same null check on caption as action bar item 1.
        remove.setOnClickListener(v -> {
            if(caption != null){
                removeCaptions(getParentActivity());
            }
        });
        vipBar.addView(remove, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));
        ImageView replace = new ImageView(context);
        Drawable drawable2 = context.getResources().getDrawable(R.drawable.ic_replace_link).mutate();
        drawable2.setColorFilter(0xacffe766, PorterDuff.Mode.MULTIPLY);
        replace.setImageDrawable(drawable2);
        // Uses the same null check as action bar item 2, and opens the replacement dialog.
        replace.setOnClickListener(v -> {
            if(caption != null){
                replaceCaptions(getParentActivity());
            }
        });
        vipBar.addView(replace, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));

        if (LocaleController.isRTL) {
            TextView fastSignTxt = new TextView(context);
            fastSignTxt.setTextColor(0xffffffff);
            fastSignTxt.setText(context.getResources().getString(R.string.FastAction));
            vipBar.addView(fastSignTxt, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));
        }
        scrollView.addView(linearLayout);
        scrollView.setPadding(0, 0, 0, 250);
        // The scroll view is inserted at index childCount - 1, just before the current last child.
        // When the layout has no children, the index is -1, which ViewGroup treats as appending.
        contentView.addView(scrollView, contentView.getChildCount() - 1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // contentView is handed to the editor as its size-notifying parent. This is the layout
        // whose onMeasure and onLayout treat the editor's popup views specially.
        chatActivityEnterView = new ChatActivityEnterView(getParentActivity(), contentView, null, false);
        chatActivityEnterView.setDialogId(selectedObject.getDialogId(),currentAccount);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        // The quick-action bar and the editor are stacked in one vertical container pinned to the
        // bottom, so the bar stays directly on top of the editor as it grows or the keyboard
        // opens.
        ll.addView(vipBar,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 34, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,0,0,0,0));
        ll.addView(chatActivityEnterView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
        contentView.addView(ll, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        // Every callback is left empty. This screen only edits text, and sending goes through the
        // send button listener set below.
        chatActivityEnterView.setDelegate(new ChatActivityEnterView.ChatActivityEnterViewDelegate() {
            @Override
            public void onMessageSend(CharSequence message, boolean notify, int scheduleDate) {
            }

            @Override
            public void needSendTyping() {
            }

            @Override
            public void onTextChanged(CharSequence text, boolean bigChange) {
            }

            @Override
            public void onTextSelectionChanged(int start, int end) {

            }

            @Override
            public void onTextSpansChanged(CharSequence text) {

            }

            @Override
            public void needStartRecordAudio(int state) {
            }

            @Override
            public void needStartRecordVideo(int state, boolean notify, int scheduleDate) {
            }

            @Override
            public void onPreAudioVideoRecord() {
            }

            @Override
            public void onSwitchRecordMode(boolean video) {
            }

            @Override
            public void onMessageEditEnd(boolean loading) {
            }

            @Override
            public void didPressedAttachButton() {

            }

            @Override
            public void needChangeVideoPreviewState(int state, float seek) {
            }

            @Override
            public void onSendLongClick() {

            }

            @Override
            public void onAttachButtonHidden() {

            }

            @Override
            public void onAttachButtonShow() {

            }

            @Override
            public void onWindowSizeChanged(int size) {

            }

            @Override
            public void onStickersExpandedChange() {

            }

            @Override
            public void onUpdateSlowModeButton(View button, boolean show, CharSequence time) {

            }

            @Override
            public void needShowMediaBanHint() {

            }

            @Override
            public void onStickersTab(boolean opened) {

            }

            @Override
            public void didPressedPaintButton() {

            }
        });
        // Stickers and GIFs are turned off because only the text of the message is edited here.
        chatActivityEnterView.setAllowStickersAndGifs(false, false);
        // From here on, the editor holds the text that editDone will put into the message.
        chatActivityEnterView.getMessageEditText().setText(caption);
        // setOnClickListener replaces the button's existing listener, so pressing send opens the
        // share flow instead of sending into a chat.
        chatActivityEnterView.getSendButton().setOnClickListener(v -> editDone());
        return fragmentView;
    }

    private void replaceCaptions(Context context) {
        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setTitle(LocaleController.getString("ReplaceIDandLinks", R.string.ReplaceIDandLinks));
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);

        //Tag "@"
        CheckBoxCell replace_id = new CheckBoxCell(context, 1);
        replace_id.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        replace_id.setText(LocaleController.getString("ReplaceIDs", R.string.ReplaceIDs), null, preferences.getBoolean("FPRO_REPLACE_IDS", false), false);
        linearLayout.addView(replace_id, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));
        TextCell replace_id_txt = new TextCell(context);
        // A stored empty string shows the hint instead. The OK handler maps the hint back to an
        // empty replacement, which deletes the matches.
        replace_id_txt.setText(preferences.getString("FPRO_REPLACE_IDS_STR", "").equalsIgnoreCase("") ? LocaleController.getString("ReplaceHint", R.string.ReplaceHint) : preferences.getString("FPRO_REPLACE_IDS_STR", ""), true);
        linearLayout.addView(replace_id_txt, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));
        replace_id_txt.setOnClickListener(v -> editEditText(replace_id_txt, context));
        // A tap only toggles the box. Nothing is saved until OK is pressed.
        replace_id.setOnClickListener(v -> replace_id.setChecked(!replace_id.isChecked(), true));

        //Tag  "#"
        CheckBoxCell replace_tag = new CheckBoxCell(context, 1);
        replace_tag.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        replace_tag.setText(LocaleController.getString("ReplaceTags", R.string.ReplaceTags), null, preferences.getBoolean("FPRO_REPLACE_TAGS", false), true);
        linearLayout.addView(replace_tag, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));
        TextCell replace_tag_txt = new TextCell(context);
        replace_tag_txt.setText(preferences.getString("FPRO_REPLACE_TAGS_STR", "").equalsIgnoreCase("") ? LocaleController.getString("ReplaceHint", R.string.ReplaceHint) : preferences.getString("FPRO_REPLACE_TAGS_STR", ""), true);
        linearLayout.addView(replace_tag_txt, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));
        replace_tag_txt.setOnClickListener(v -> editEditText(replace_tag_txt, context));
        replace_tag.setOnClickListener(v -> replace_tag.setChecked(!replace_tag.isChecked(), true));

        //Links tg
        CheckBoxCell replace_tglinks = new CheckBoxCell(context, 1);
        replace_tglinks.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        replace_tglinks.setText(LocaleController.getString("ReplaceTgLinks", R.string.ReplaceTgLinks), null, preferences.getBoolean("FPRO_REPLACE_TGLINKS", false), true);
        linearLayout.addView(replace_tglinks, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));
        TextCell replace_tglinks_txt = new TextCell(context);
        replace_tglinks_txt.setText(preferences.getString("FPRO_REPLACE_TG_LINKS_STR", "").equalsIgnoreCase("") ? LocaleController.getString("ReplaceHint", R.string.ReplaceHint) : preferences.getString("FPRO_REPLACE_TG_LINKS_STR", ""), true);
        linearLayout.addView(replace_tglinks_txt, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));
        replace_tglinks_txt.setOnClickListener(v -> editEditText(replace_tglinks_txt, context));
        replace_tglinks.setOnClickListener(v -> replace_tglinks.setChecked(!replace_tglinks.isChecked(), true));


        //Other links
        CheckBoxCell replace_other_links= new CheckBoxCell(context, 1);
        replace_other_links.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        replace_other_links.setText(LocaleController.getString("ReplaceOtherLinks", R.string.ReplaceOtherLinks), null, preferences.getBoolean("FPRO_REPLACE_OTHER_TGLINKS", false), true);
        linearLayout.addView(replace_other_links, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));
        TextCell replace_other_links_txt = new TextCell(context);
        replace_other_links_txt.setText(preferences.getString("FPRO_REPLACE_OTHER_LINKS_STR", "").equalsIgnoreCase("") ? LocaleController.getString("ReplaceHint", R.string.ReplaceHint) : preferences.getString("FPRO_REPLACE_OTHER_LINKS_STR", ""), true);
        linearLayout.addView(replace_other_links_txt, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));
        replace_other_links_txt.setOnClickListener(v -> editEditText(replace_other_links_txt, context));
        replace_other_links.setOnClickListener(v -> replace_other_links.setChecked(!replace_other_links.isChecked(), true));


        //OK Button
        BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(getParentActivity(), 1);
        cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        cell.setTextAndIcon(LocaleController.getString("OK", R.string.OK).toUpperCase(), 0);
        cell.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteRedText));
        cell.setOnClickListener(v -> {
            builder.getDismissRunnable().run();
            // These keys all start with FPRO_REPLACE_ and are separate from the keys of
            // removeCaptions, so each dialog remembers its own checkbox states.
            preferences.edit().putBoolean("FPRO_REPLACE_IDS", replace_id.isChecked()).apply();
            preferences.edit().putBoolean("FPRO_REPLACE_TAGS", replace_tag.isChecked()).apply();
            preferences.edit().putBoolean("FPRO_REPLACE_TGLINKS", replace_tglinks.isChecked()).apply();
            preferences.edit().putBoolean("FPRO_REPLACE_OTHER_TGLINKS", replace_other_links.isChecked()).apply();

            // A row still showing the hint has no replacement text.
            String hint = LocaleController.getString("ReplaceHint", R.string.ReplaceHint);
            // A replacement text is stored only when its checkbox is on. An edited text in an
            // unchecked row is dropped when the sheet closes.
            if (replace_id.isChecked()) {
                String byIDTxt = "";
                if (replace_id_txt.getTextView().getText() != null && !hint.contentEquals(replace_id_txt.getTextView().getText()))
                    byIDTxt = replace_id_txt.getTextView().getText().toString();
                preferences.edit().putString("FPRO_REPLACE_IDS_STR", byIDTxt).apply();
                // Example: with caption "see @ab and @abc" and text "@me", extractTags gives [@ab,
                // @abc], sorted to [@abc, @ab]. That yields "see @ab and @me", then "see @me and
                // @me".
                caption = RemoveIDs(caption, byIDTxt);
            }
            if (replace_tag.isChecked()) {
                String byTAGTxt = "";
                if (replace_tag_txt.getTextView().getText() != null && !hint.contentEquals(replace_tag_txt.getTextView().getText()))
                    byTAGTxt = replace_tag_txt.getTextView().getText().toString();
                preferences.edit().putString("FPRO_REPLACE_TAGS_STR", byTAGTxt).apply();
                caption = RemoveTags(caption, byTAGTxt);
            }
            // Both link kinds go through one RemoveLinks call, and both texts are saved whenever
            // either box is checked. A kind whose box is off still gets its text passed in, but
            // its flag is false, so its links are left as they are.
            if (replace_tglinks.isChecked() || replace_other_links.isChecked()) {
                String byTgLinksTxt = "";
                String byOtherLinksTxt = "";
                if (replace_tglinks_txt.getTextView().getText() != null && !hint.contentEquals(replace_tglinks_txt.getTextView().getText()))
                    byTgLinksTxt = replace_tglinks_txt.getTextView().getText().toString();
                preferences.edit().putString("FPRO_REPLACE_TG_LINKS_STR", byTgLinksTxt).apply();
                if (replace_other_links_txt.getTextView().getText() != null && !hint.contentEquals(replace_other_links_txt.getTextView().getText()))
                    byOtherLinksTxt = replace_other_links_txt.getTextView().getText().toString();
                preferences.edit().putString("FPRO_REPLACE_OTHER_LINKS_STR", byOtherLinksTxt).apply();
                caption = RemoveLinks(replace_tglinks.isChecked(), replace_other_links.isChecked(), caption, byTgLinksTxt, byOtherLinksTxt);
            }
            // Keeps the editor from receiving a null caption.
            if(caption == null)
                caption = "";
            chatActivityEnterView.getMessageEditText().setText(caption);

        });
        linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));

        scrollView.addView(linearLayout);
        builder.setCustomView(scrollView);
        showDialog(builder.create());
        if(chatActivityEnterView.isKeyboardVisible())
            chatActivityEnterView.closeKeyboard();
        return;
    }
    /**
     * Opens a text prompt prefilled with the row's current text, which may be the hint itself. OK
     * with text puts that text in the row, and OK with nothing empties it. Dismissing without OK
     * leaves the row unchanged. Confirming the untouched hint keeps the row showing the hint,
     * which the replaceCaptions OK handler still reads as no replacement.
     */
    private void editEditText(TextCell cell,Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(LocaleController.getString("ReplaceHint", R.string.ReplaceHint));
        final EditText editText = new EditText(context);
        if (cell.getTextView().getText() != null && cell.getTextView().getText().length() > 0)
            editText.setText(cell.getTextView().getText());
        builder.setView(editText);
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialog, which) -> {
            if (editText.getText() != null && editText.getText().length() > 0)
                cell.setText(editText.getText().toString(), false);
            else
                cell.setText("", false);
        });
        builder.show();
    }
    private void removeCaptions(Context context) {
        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setTitle(LocaleController.getString("RemoveIds", R.string.RemoveIds));
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        //Checkbox tag for "@"
        CheckBoxCell remove_ids = new CheckBoxCell(context, 1);
        remove_ids.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        remove_ids.setText(LocaleController.getString("RemoveJustIds", R.string.RemoveJustIds), null, preferences.getBoolean("FPRO_REMOVE_IDS", false), true);
        linearLayout.addView(remove_ids, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));
        remove_ids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_ids.setChecked(!remove_ids.isChecked(), true);
            }
        });
        //Checkbox tag for "#"
        CheckBoxCell remove_tags = new CheckBoxCell(context, 1);
        remove_tags.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        remove_tags.setText(LocaleController.getString("RemoveTags", R.string.RemoveTags), null, preferences.getBoolean("FPRO_REMOVE_TAGS", false), true);
        linearLayout.addView(remove_tags, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));
        remove_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_tags.setChecked(!remove_tags.isChecked(), true);
            }
        });

        //Checkbox tag for t.me
        CheckBoxCell remove_tglinks = new CheckBoxCell(context, 1);
        remove_tglinks.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        remove_tglinks.setText(LocaleController.getString("RemoveTgLinks", R.string.RemoveTgLinks), null, preferences.getBoolean("FPRO_REMOVE_TGLINKS", false), true);
        linearLayout.addView(remove_tglinks, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));
        remove_tglinks.setOnClickListener(v -> remove_tglinks.setChecked(!remove_tglinks.isChecked(), true));

        //Checkbox tag for other links
        CheckBoxCell remove_other_links = new CheckBoxCell(context, 1);
        remove_other_links.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
        // This row's key is FPRO_OTHER_TGLINKS, without the REMOVE prefix the other three use. The
        // save in the OK handler uses the same key, so the value round-trips.
        remove_other_links.setText(LocaleController.getString("RemoveOtherLinks", R.string.RemoveOtherLinks), null, preferences.getBoolean("FPRO_OTHER_TGLINKS", false), true);
        linearLayout.addView(remove_other_links, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));
        remove_other_links.setOnClickListener(v -> remove_other_links.setChecked(!remove_other_links.isChecked(), true));


        //OK Button
        BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(getParentActivity(), 1);
        cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        cell.setTextAndIcon(LocaleController.getString("OK", R.string.OK).toUpperCase(), 0);
        cell.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteRedText));
        cell.setOnClickListener(v -> {
            builder.getDismissRunnable().run();
            preferences.edit().putBoolean("FPRO_REMOVE_IDS", remove_ids.isChecked()).apply();
            preferences.edit().putBoolean("FPRO_REMOVE_TAGS", remove_tags.isChecked()).apply();
            preferences.edit().putBoolean("FPRO_REMOVE_TGLINKS", remove_tglinks.isChecked()).apply();
            preferences.edit().putBoolean("FPRO_OTHER_TGLINKS", remove_other_links.isChecked()).apply();


            // The order is the same as in replaceCaptions: names, then tags, then links. Each step
            // sees the text left by the step before it.
            if (remove_ids.isChecked())
                caption = RemoveIDs(caption,"");
            if (remove_tags.isChecked())
                caption = RemoveTags(caption,"");
            if (remove_tglinks.isChecked() || remove_other_links.isChecked())
                caption = RemoveLinks(remove_tglinks.isChecked(), remove_other_links.isChecked(), caption,"","");
            if(caption == null)
                caption = "";
            chatActivityEnterView.getMessageEditText().setText(caption);
        });
        linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        builder.setCustomView(linearLayout);
        showDialog(builder.create());
        if(chatActivityEnterView.isKeyboardVisible())
            chatActivityEnterView.closeKeyboard();
        return;
    }

    /**
     * Each URL from extractUrls is sorted by a substring test on its lowercased form: any of the
     * four hosts anywhere in the URL puts it in the Telegram class, everything else is "other".
     * String.replace swaps every occurrence, so a repeated URL is handled on its first pass; longer
     * URLs go first so that a shorter one does not cut into them. If anything throws, the caption
     * as rewritten so far is returned.
     */
    private String RemoveLinks(boolean removeTG, boolean removeOther, String caption, String byTGLink, String byOTHERLink){

        try {
            List<String> URLs = extractUrls(caption);
            Collections.sort(URLs, (a, b) -> b.length() - a.length());
            for (String match : URLs) {
                if (match.toLowerCase().contains("t.me") || match.toLowerCase().contains("telegram.me") || match.toLowerCase().contains("telegram.dog") || match.toLowerCase().contains("telesco.pe")) {
                    if (removeTG)
                        caption = caption.replace(match, byTGLink);
                }else {
                    if(removeOther)
                        caption = caption.replace(match, byOTHERLink);
                }
            }
        } catch (Exception e) {
        }
        // With a null caption, extractUrls throws before anything changes, so null is returned.
        // The dialogs then turn that into an empty string.
        return caption;
    }
    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<String>();
        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        while (m.find()) {
            result.add(input.substring(m.start(0), m.end(0)));
        }
        return result;
    }

    private String RemoveIDs(String caption,String byIDTxt) {
        try {
            List<String> IDs = extractTags(caption, "@");
            // Longest names go first. For "@ab @abc", replacing "@ab" first would turn "@abc" into
            // the replacement followed by "c".
            Collections.sort(IDs, (a, b) -> b.length() - a.length());
            for (String id : IDs) {
                // String.replace swaps every occurrence. A name that appears twice in the list is
                // therefore already gone on its second pass, and that pass does nothing.
                caption = caption.replace(id, byIDTxt);
            }
        } catch (Exception e) {
        }
        return caption;
    }

    /**
     * Works like RemoveIDs for #words. In "#news_1!" the tag is "#news_1", and the '!' stays in
     * the caption.
     */
    private String RemoveTags(String caption,String byTAGTxt) {
        try {
            List<String> Tags = extractTags(caption, "#");
            Collections.sort(Tags, (a, b) -> b.length() - a.length());
            for (String tag : Tags) {
                caption = caption.replace(tag, byTAGTxt);
            }
        } catch (Exception e) {
        }
        return caption;
    }
    /**
     * delimiter is pasted into the regex unescaped. This works for "@" and "#" because neither is
     * special in a pattern compiled without flags. \w covers only ASCII letters, digits and
     * underscore here, so "#café" yields "#caf". Duplicates are kept in order, and input must not
     * be null.
     */
    public static List<String> extractTags(String input, String delimiter) {
        List<String> result = new ArrayList<String>();
        String regex = "(" + delimiter + "\\w+)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(input);
        while (m.find()) {
            result.add(m.group(1));
        }
        return result;
    }
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (chatActivityEnterView != null) {
            chatActivityEnterView.onDestroy();
        }
    }

    /**
     * Copies the editor text into every text field of the copy (message, legacy media caption,
     * caption, messageText), changes from_id, and calls applyNewText so the object rebuilds its
     * text. It then shows a ShareAlert for the copy. If the editor text is null, the copy keeps
     * the empty text set in createView.
     */
    private void editDone() {

        if (selectedObject != null) {

            if (chatActivityEnterView.getMessageEditText().getText() != null) {
                selectedObject.messageOwner.message = chatActivityEnterView.getMessageEditText().getText().toString();
                if (selectedObject.messageOwner.media != null)
                    selectedObject.messageOwner.media.captionLegacy = chatActivityEnterView.getMessageEditText().getText().toString();
                selectedObject.caption = chatActivityEnterView.getMessageEditText().getText().toString();
                selectedObject.messageText = chatActivityEnterView.getMessageEditText().getText().toString();
                selectedObject.messageOwner.from_id =-1;
                selectedObject.applyNewText();
            }
        }
        // The fourth argument is true only when currentChat is a channel that is not a megagroup
        // and has a non-empty username.
        ShareAlert alert = ShareAlert.createShareAlert(getParentActivity(), selectedObject, null, ChatObject.isChannel(currentChat) && !currentChat.megagroup && currentChat.username != null && currentChat.username.length() > 0,  null,true);
        // Quoting starts off. Any tap on the switch turns it back off and shows an error toast, so
        // the share goes out with quoting disabled.
        alert.getQuoteSwitch().setChecked(false,false);
        alert.getQuoteSwitch().setOnClickListener(v -> {
            if(alert.getQuoteSwitch().isChecked())
                alert.getQuoteSwitch().setChecked(false,true);
            Toast.makeText(getParentActivity(), getParentActivity().getResources().getString(R.string.ProForwardError), Toast.LENGTH_LONG).show();
        });
        showDialog(alert);
        chatActivityEnterView.openKeyboard();
        // Replaces the alert's Done listener. The new listener shows a toast, runs the alert's own
        // DoneClicked, and then closes this screen.
        alert.getDoneButtonTextView().setOnClickListener(v ->{
            Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("Sent", R.string.Sent), Toast.LENGTH_SHORT).show();
            alert.DoneClicked();
            finishFragment();
        } );

    }

    /**
     * Shallow copy: a new TL_message, TL_message_secret or base Message receives the listed fields
     * from the source. Object fields such as entities, reply_markup, fwd_from and replyMessage
     * point at the same instances as in the source. A null source gives null.
     */
    private TLRPC.Message newMessage(TLRPC.Message m1) {
        if (m1 == null) return null;
        TLRPC.Message m2 = new TLRPC.Message();

        if (m1 instanceof TLRPC.TL_message)
            m2 = new TLRPC.TL_message();
        else if (m1 instanceof TLRPC.TL_message_secret)
            m2 = new TLRPC.TL_message_secret();

        m2.id = m1.id;
        m2.from_id = m1.from_id;
        m2.to_id = m1.to_id;
        m2.date = m1.date;
        m2.action = m1.action;
        m2.reply_to_msg_id = m1.reply_to_msg_id;
        m2.fwd_from = m1.fwd_from;
        m2.reply_to_random_id = m1.reply_to_random_id;
        m2.via_bot_name = m1.via_bot_name;
        m2.edit_date = m1.edit_date;
        m2.silent = m1.silent;
        m2.message = m1.message;
        // Only media gets a fresh object, because its captionLegacy is overwritten on the copy in
        // createView and editDone. Sharing it would change the original message's media too.
        if (m1.media != null)
            m2.media = newMessageMedia(m1.media);
        m2.flags = m1.flags;
        m2.mentioned = m1.mentioned;
        m2.media_unread = m1.media_unread;
        m2.out = m1.out;
        m2.unread = m1.unread;
        m2.entities = m1.entities;
        m2.reply_markup = m1.reply_markup;
        m2.views = m1.views;
        m2.via_bot_id = m1.via_bot_id;
        m2.send_state = m1.send_state;
        m2.fwd_msg_id = m1.fwd_msg_id;
        m2.attachPath = m1.attachPath;
        m2.params = m1.params;
        m2.random_id = m1.random_id;
        m2.local_id = m1.local_id;
        m2.dialog_id = m1.dialog_id;
        m2.ttl = m1.ttl;
        m2.destroyTime = m1.destroyTime;

        m2.layer = m1.layer;
        m2.seq_in = m1.seq_in;
        m2.seq_out = m1.seq_out;
        m2.replyMessage = m1.replyMessage;
        return m2;
    }

    private TLRPC.MessageMedia newMessageMedia(TLRPC.MessageMedia m1) {
        TLRPC.MessageMedia m2 = null;
        // The first matching instanceof wins, so if one listed class extends another, the subclass
        // has to be tested first. Types not listed fall back to a plain MessageMedia.
        if (m1 instanceof TLRPC.TL_messageMediaUnsupported_old) {
            m2 = new TLRPC.TL_messageMediaUnsupported_old();
        } else if (m1 instanceof TLRPC.TL_messageMediaAudio_layer45) {
            m2 = new TLRPC.TL_messageMediaAudio_layer45();
        } else if (m1 instanceof TLRPC.TL_messageMediaPhoto_old) {
            m2 = new TLRPC.TL_messageMediaPhoto_old();
        } else if (m1 instanceof TLRPC.TL_messageMediaUnsupported) {
            m2 = new TLRPC.TL_messageMediaUnsupported();
        } else if (m1 instanceof TLRPC.TL_messageMediaEmpty) {
            m2 = new TLRPC.TL_messageMediaEmpty();
        } else if (m1 instanceof TLRPC.TL_messageMediaVenue) {
            m2 = new TLRPC.TL_messageMediaVenue();
        } else if (m1 instanceof TLRPC.TL_messageMediaVideo_old) {
            m2 = new TLRPC.TL_messageMediaVideo_old();
        } else if (m1 instanceof TLRPC.TL_messageMediaDocument_old) {
            m2 = new TLRPC.TL_messageMediaDocument_old();
        } else if (m1 instanceof TLRPC.TL_messageMediaDocument) {
            m2 = new TLRPC.TL_messageMediaDocument();
        } else if (m1 instanceof TLRPC.TL_messageMediaContact) {
            m2 = new TLRPC.TL_messageMediaContact();
        } else if (m1 instanceof TLRPC.TL_messageMediaPhoto) {
            m2 = new TLRPC.TL_messageMediaPhoto();
        } else if (m1 instanceof TLRPC.TL_messageMediaVideo_layer45) {
            m2 = new TLRPC.TL_messageMediaVideo_layer45();
        } else if (m1 instanceof TLRPC.TL_messageMediaWebPage) {
            m2 = new TLRPC.TL_messageMediaWebPage();
        } else if (m1 instanceof TLRPC.TL_messageMediaGeo) {
            m2 = new TLRPC.TL_messageMediaGeo();
        } else {
            m2 = new TLRPC.MessageMedia();
        }

        // These fields are copied by reference: photo, document, webpage, geo and the rest are the
        // same objects as in the source. Only captionLegacy is later overwritten on the copy.
        m2.bytes = m1.bytes;
        m2.captionLegacy = m1.captionLegacy;
        m2.photo = m1.photo;
        m2.audio_unused = m1.audio_unused;
        m2.geo = m1.geo;
        m2.title = m1.title;
        m2.address = m1.address;
        m2.provider = m1.provider;
        m2.venue_id = m1.venue_id;
        m2.document = m1.document;
        m2.video_unused = m1.video_unused;
        m2.phone_number = m1.phone_number;
        m2.first_name = m1.first_name;
        m2.last_name = m1.last_name;
        m2.user_id = m1.user_id;
        m2.webpage = m1.webpage;
        return m2;
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Only the action bar's background, icon, title and selector colors are registered, so a
        // theme change recolors these and none of the content views.
        return new ThemeDescription[]{
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_actionBarDefault),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, Theme.key_actionBarDefaultIcon),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, Theme.key_actionBarDefaultTitle),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, Theme.key_actionBarDefaultSelector),
        };
    }
}
