/*
 * Shows a bottom-anchored popup for writing a comment, with a text field, an icon that toggles
 * between emoji panel and keyboard, and a send icon. show() must run first: it inflates and sets
 * the content view, then bindViews finds the child views, initEmojiView sizes the emoji panel and
 * fills the text or hint, and bindListeners wires clicks, text watching and dismissal, in that
 * order because each step uses views found by the one before. The toggle icon's tag is the shared
 * flag that says which input mode is active. Sent text goes to up to two ReplyCommentListener
 * instances, which also get the current text and nickname on every dismissal.
 */
package app.ui.popup2;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Emojis;
import com.tencent.qcloud.tim.uikit.emoji.EmojiView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import app.ui.popup.EditTextLengthFilter;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.EmojiSpanManager;
import app.util.ToastUtils2;
import app.util.ToastUtils3;

public class CommentPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Host activity; its window attributes are changed in show() and onDismiss, and initEmojiView
     * casts it to FragmentActivity, so it must be one.
     */
    private Activity activity;
    /**
     * Set only in show(); every lookup in bindViews depends on it, so bindViews must not run
     * before show().
     */
    private View contentView;
    private ImageView liveFaceIcon;                             //表情 键盘图标
    private EditText inputEdit;                                 //输入框
    private ImageView sendIcon;                                 //发送按钮
    private EmojiView emojiView;                                //表情布局

    /**
     * Both listeners get the same calls, replyListener first and secondReplyListener second;
     * either may be null and is then skipped.
     */
    private ReplyCommentListener replyListener;
    private ReplyCommentListener secondReplyListener;
    /**
     * Built in initEmojiView with a cap of 50; textWatcher reads its remaining length to decide
     * when to show the limit message.
     */
    private EditTextLengthFilter lengthFilter;

    /**
     * Draft text put back into the field; when non-empty it takes precedence over the reply hint.
     */
    private String content;
    /**
     * Used for the reply hint and also handed back unchanged in every onCommentDismissed call.
     */
    private String nickname;
    /**
     * True opens the popup with the emoji panel and keyboard icon instead of focusing the field
     * and raising the soft keyboard.
     */
    private boolean isFace;
    /**
     * Spacer view that is visible in typing mode and gone or invisible in emoji mode; it receives
     * the same layout params object as the emoji panel.
     */
    private View layoutView;

    public CommentPopup(Activity activity, boolean isFace, String content, String nickname) {
        this.activity = activity;
        this.isFace = isFace;
        this.content = content;
        this.nickname = nickname;
    }

    /**
     * Trimmed text, so input made only of spaces counts as empty in both send checks.
     */
    private String readInput() {
        return inputEdit.getText().toString().trim();
    }

    private String getHintText() {
        return inputEdit.getHint().toString().trim();
    }


    private void initEmojiView() {
        // The filter's own toast is switched off here; the limit message comes from textWatcher
        // instead.
        lengthFilter = new EditTextLengthFilter(inputEdit, 50);
        lengthFilter.setShowToast(false);
        inputEdit.setFilters(new InputFilter[]{lengthFilter});

        emojiView.setOnlyEmoji(true);
        emojiView.setLevel(0);
        emojiView.setShowType(6);
        emojiView.setChatInputEdit(inputEdit);

        // Loads emoji data with a callback that returns null; the cast fails unless the host
        // activity is a FragmentActivity.
        emojiView.loadData((FragmentActivity) activity, (Emojis emojis) -> null, 4, "");


        // Matches the emoji panel to the stored soft keyboard height. The cast assumes emojiView
        // sits in a RelativeLayout, and layoutView gets the very same params object, so both end
        // up with one shared height. Nothing changes when the height already matches.
        int softKeyboardHeight = SoftKeyBoardUtil.getSoftKeyBoardHeight();
        ViewGroup.LayoutParams layoutParams = emojiView.getLayoutParams();
        RelativeLayout.LayoutParams viewGroupLp = (RelativeLayout.LayoutParams) layoutParams;
        if (viewGroupLp.height != softKeyboardHeight) {
            viewGroupLp.height = softKeyboardHeight;
            emojiView.setLayoutParams(viewGroupLp);
            emojiView.requestLayout();
            layoutView.setLayoutParams(viewGroupLp);
            layoutView.requestLayout();
        }

        // Repeats the mode setup of bindViews, and in emoji mode also swaps the icon and its tag
        // to the keyboard variant, because isKeyboardShown reads the tag.
        if (isFace) {
            liveFaceIcon.setImageResource(R.drawable.icon_input_keyboard);
            liveFaceIcon.setTag("icon_input_keyboard");
            layoutView.setVisibility(View.INVISIBLE);
            emojiView.setVisibility(View.VISIBLE);
        } else {
            layoutView.setVisibility(View.VISIBLE);
            emojiView.setVisibility(View.INVISIBLE);
        }

        SoftKeyBoardUtil.softKeyboardStateHelper(activity, new SoftKeyBoardUtil.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardClosed() {

                // A keyboard close in typing mode (emoji icon showing) dismisses the popup; in
                // emoji mode the close comes from the toggle's own hideSoftInput, so the popup
                // stays open.
                if (!isKeyboardShown()) {
                    dismiss();
                }

                // Reads the stored keyboard height again and resizes both views the same way
                // initEmojiView does.
                int softKeyboardHeight = SoftKeyBoardUtil.getSoftKeyBoardHeight();
                ViewGroup.LayoutParams layoutParams = emojiView.getLayoutParams();
                RelativeLayout.LayoutParams viewGroupLp = (RelativeLayout.LayoutParams) layoutParams;
                if (viewGroupLp.height != softKeyboardHeight) {
                    viewGroupLp.height = softKeyboardHeight;
                    emojiView.setLayoutParams(viewGroupLp);
                    emojiView.requestLayout();
                    layoutView.setLayoutParams(viewGroupLp);
                    layoutView.requestLayout();
                }
            }

            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // While the keyboard is up, the spacer is removed and the emoji panel takes the
                // exact reported keyboard height.
                layoutView.setVisibility(View.GONE);
                emojiView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = emojiView.getLayoutParams();
                RelativeLayout.LayoutParams viewGroupLp = (RelativeLayout.LayoutParams) layoutParams;
                if (viewGroupLp.height != keyboardHeightInPx) {
                    viewGroupLp.height = keyboardHeightInPx;
                    emojiView.setLayoutParams(viewGroupLp);
                    emojiView.requestLayout();

                    layoutView.setLayoutParams(viewGroupLp);
                    layoutView.requestLayout();
                }
            }
        });
        // A non-empty draft is restored with emoji codes turned into spans and the cursor placed
        // after it; otherwise the hint names the reply target when a nickname is given, or shows a
        // general prompt.
        if (!TextUtils.isEmpty(content)) {
            inputEdit.setText(EmojiSpanManager.getInstance().replaceEmojiText(content));
            inputEdit.setSelection(content.length());
        } else if (!TextUtils.isEmpty(nickname)) {
            inputEdit.setHint("回复给： " + nickname);
        } else {
            inputEdit.setHint("走心评论，说点好听的~");
        }

    }

    private void bindListeners() {
        sendIcon.setOnClickListener(this);
        liveFaceIcon.setOnClickListener(this);
        inputEdit.setOnClickListener(this);

        // Removed again in onDismiss, so it is only attached while the popup is open.
        inputEdit.addTextChangedListener(textWatcher);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Detaching the watcher stops the limit toast from firing after the popup is gone;
                // the window alpha is then set back to 1.
                if (inputEdit != null) {
                    inputEdit.removeTextChangedListener(textWatcher);
                }

                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);

                // Runs on every dismissal, including the one a send causes, with the trimmed text,
                // which may be empty. A caller can keep the text as a draft and pass it back as
                // content next time.
                if (replyListener != null) {
                    replyListener.onCommentDismissed(readInput(), nickname);
                }
                if (secondReplyListener != null) {
                    secondReplyListener.onCommentDismissed(readInput(), nickname);
                }
            }
        });

        // Requests focus and the keyboard 150 ms after show(), and only in typing mode; in emoji
        // mode the keyboard is left closed.
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFace) {
                    inputEdit.requestFocus();
                    CommonUtils.showSoftInput(inputEdit);
                }
            }
        }, 150);

    }

    private void bindViews() {
        liveFaceIcon = contentView.findViewById(R.id.live_face_icon);
        inputEdit = contentView.findViewById(R.id.et_chat_input);
        sendIcon = contentView.findViewById(R.id.input_send_iv);
        emojiView = contentView.findViewById(R.id.emoji_view);
        layoutView = contentView.findViewById(R.id.layout_view);

        // The emoji image and tag mean typing mode; initEmojiView switches them when isFace is
        // true.
        liveFaceIcon.setImageResource(R.drawable.icon_input_emoji_nor);
        liveFaceIcon.setTag("icon_input_emoji_nor");
        if (activity != null) {
            inputEdit.setTextColor(ContextCompat.getColor(activity, com.apm.applog.R.color.white));
        }
        if (isFace) {
            layoutView.setVisibility(View.INVISIBLE);
            emojiView.setVisibility(View.VISIBLE);
        } else {
            layoutView.setVisibility(View.VISIBLE);
            emojiView.setVisibility(View.INVISIBLE);
        }

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send action or an Enter key. Empty trimmed input shows a prompt
                // and returns false, so the event is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(readInput())) {
                        ToastUtils3.show("请输入评论");
                        return false;
                    }
                    // dismiss() comes before the send callbacks, so the dismiss listener reports
                    // the same text first; the field is not cleared, so readInput still returns it
                    // for onCommentSent.
                    CommentPopup.this.dismiss();
                    if (replyListener != null) {
                        replyListener.onCommentSent(readInput());
                    }
                    if (secondReplyListener != null) {
                        secondReplyListener.onCommentSent(readInput());
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 根据ImageView的tag判断当前是否显示键盘图标（tag为空时也视为是）
     */
    public boolean isKeyboardShown() {
        // The tag is the mode flag: the keyboard image is set while the emoji panel is up, so true
        // means emoji mode.
        if (liveFaceIcon.getTag() == null || liveFaceIcon.getTag().equals("icon_input_keyboard")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts the icon back to the typing-mode image and tag; it always returns false.
     */
    public boolean resetToEmojiIcon() {
        liveFaceIcon.setImageResource(R.drawable.icon_input_emoji_nor);
        liveFaceIcon.setTag("icon_input_emoji_nor");
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the field puts the icon back to the typing-mode state.
            case R.id.et_chat_input:
                resetToEmojiIcon();
                break;
            case R.id.live_face_icon:
                // Emoji mode to typing: hide the panel, show the spacer, focus the field and open
                // the keyboard 50 ms later.
                if (isKeyboardShown()) {
                    if (emojiView != null) {
                        emojiView.setVisibility(View.INVISIBLE);
                    }
                    if (layoutView != null) {
                        layoutView.setVisibility(View.VISIBLE);
                    }
                    liveFaceIcon.setImageResource(R.drawable.icon_input_emoji_nor);
                    liveFaceIcon.setTag("icon_input_emoji_nor");
                    inputEdit.requestFocus();
                    liveFaceIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showSoftInput(inputEdit);
                        }
                    }, 50);

                } else {
                    // Typing to emoji mode: show the panel, remove the spacer, close the keyboard
                    // and set the keyboard icon and tag.
                    if (emojiView != null) {
                        emojiView.setVisibility(View.VISIBLE);
                    }
                    if (layoutView != null) {
                        layoutView.setVisibility(View.GONE);
                    }
                    CommonUtils.hideSoftInput(activity, inputEdit);
                    liveFaceIcon.setImageResource(R.drawable.icon_input_keyboard);
                    liveFaceIcon.setTag("icon_input_keyboard");
                }
                break;
            case R.id.input_send_iv:
                // Same empty check and order as the IME send path: validate, dismiss, then notify
                // both listeners.
                if (TextUtils.isEmpty(readInput())) {
                    ToastUtils3.show("请输入评论");
                    return;
                }
                dismiss();
                if (replyListener != null) {
                    replyListener.onCommentSent(readInput());
                }
                if (secondReplyListener != null) {
                    secondReplyListener.onCommentSent(readInput());
                }
                break;
            default:
                break;
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the limit message whenever the filter reports no remaining length, so it
            // appears on each change that leaves the text at the 50 cap.
            if (s != null && lengthFilter != null && lengthFilter.getRemainingLength() == 0) {
                ToastUtils2.showLong("评论内容不能超过50个字");
            }
        }
    };

    public void setReplyListener(ReplyCommentListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setSecondReplyListener(ReplyCommentListener replyListener) {
        this.secondReplyListener = replyListener;
    }

    /**
     * onCommentSent always gets non-empty trimmed text; onCommentDismissed gets the trimmed text,
     * possibly empty, plus the nickname given to the constructor.
     */
    public interface ReplyCommentListener {
        void onCommentSent(String content);

        void onCommentDismissed(String content, String nickname);
    }


    public void show(View parent) {
        // A new content view is inflated on every call, and all views are looked up after
        // setContentView, so the three bind and init calls at the end must stay after it and in
        // their order.
        AppUtils.setPopupLayoutInScreen(true, this);
        contentView = View.inflate(activity, R.layout.popwindow_video_comment_send, null);
        setContentView(contentView);

        //设置背景暗淡
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        // Dim-behind flag is set while alpha stays 1; onDismiss sets alpha to 1 again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        // Both the activity window and the popup use ADJUST_PAN, so the keyboard pans the content
        // instead of resizing it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);

        //设置可以获取集点
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup is needed for the EditText inside it to take keyboard input.
        setFocusable(true);
        setTouchable(true);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Full width at the bottom of the parent's window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        bindViews();
        initEmojiView();
        bindListeners();
    }

}
