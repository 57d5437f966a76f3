/*
 * Runs a bottom comment box in a popup window whose input switches between the soft keyboard and
 * an emoji panel. show() inflates the layout and displays the popup at the bottom of the given
 * view. It then runs bindViews, setupInput and bindListeners in that order, so every view field is
 * null until show() has run. The face icon's tag holds the current mode and is read by
 * isKeyboardMode, the click handler and the keyboard-closed callback. Sending goes through the
 * send icon or the editor's send action, and every dismissal reports the current text and nickname
 * to the ReplyListener.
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

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Emojis;
import com.tencent.qcloud.tim.uikit.emoji.EmojiView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import kotlin.Unit;

import app.ui.popup.EditTextLengthFilter;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.EmojiSpanManager;
import app.util.ToastUtils2;
import app.util.ToastUtils3;

/**
 * 评论发送弹窗
 */
public class CommentSendPopup extends PopupWindow implements View.OnClickListener {

    /**
     * When true, the popup opens with the emoji panel showing and the keyboard is not requested.
     */
    private boolean isFace;
    /**
     * Prefilled text; when non-empty it wins over nickname, which otherwise only shapes the hint
     * and is passed back on every dismissal.
     */
    private String content;
    private String nickname;

    /**
     * Receiver of send and dismiss callbacks; it may stay null, and every call site checks for
     * that.
     */
    private ReplyListener replyListener;
    private View contentView;
    private EditText inputEdit;
    private ImageView faceIcon;
    private ImageView sendIcon;
    private EmojiView emojiView;
    /**
     * Placeholder view shown in place of the emoji panel while typing; it shares one layout params
     * object with the panel whenever their heights are synced.
     */
    private View emojiLayout;
    private Activity activity;
    private EditTextLengthFilter lengthFilter;
    private String tag = CommentSendPopup.class.getSimpleName();


    public CommentSendPopup(Activity activity, boolean isFace, String content, String nickname) {
        this.activity = activity;
        this.isFace = isFace;
        this.content = content;
        this.nickname = nickname;
    }

    /**
     * Trimmed, so input of only spaces counts as empty in both send checks.
     */
    private String readInputText() {
        return inputEdit.getText().toString().trim();
    }

    private String readHintText() {
        return inputEdit.getHint().toString().trim();
    }

    private void setupInput() {
        // The filter is built with the input and 50. Its own toast is off, and the TextWatcher
        // below shows the limit toast instead.
        lengthFilter = new EditTextLengthFilter(inputEdit, 50);
        lengthFilter.setShowToast(false);
        inputEdit.setFilters(new InputFilter[]{lengthFilter});

        EmojiSource emojiSource = EmojiSource.DEFAULT;
        emojiView.setOnlyEmoji(true);
        emojiView.setShowType(6);

        emojiView.setChatInputEdit(inputEdit);
        // The activity must be a FragmentActivity here, or the cast throws ClassCastException.
        emojiView.loadData((FragmentActivity) activity, emojiSource, 4, "");
        emojiView.setLevel(0);

        // Gives the placeholder and the panel the height reported by SoftKeyBoardUtil. The one
        // params object is set on both views, so they share that height, and the update is skipped
        // when the height already matches.
        int keyBoardHeight = SoftKeyBoardUtil.getSoftKeyBoardHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emojiLayout.getLayoutParams();
        if (params.height != keyBoardHeight) {
            params.height = keyBoardHeight;
            emojiView.setLayoutParams(params);
            emojiView.requestLayout();
            emojiLayout.setLayoutParams(params);
            emojiLayout.requestLayout();
        }

        // Start-up mode. isFace shows the panel and puts the keyboard icon and tag in place,
        // overriding what bindViews set; otherwise only the placeholder is visible. INVISIBLE
        // rather than GONE keeps the hidden view's space in the layout.
        if (isFace) {
            faceIcon.setImageResource(R.drawable.icon_input_keyboard);
            faceIcon.setTag("icon_input_keyboard");
            emojiLayout.setVisibility(View.INVISIBLE);
            emojiView.setVisibility(View.VISIBLE);
        } else {
            emojiLayout.setVisibility(View.VISIBLE);
            emojiView.setVisibility(View.INVISIBLE);
        }

        // 监听键盘
        SoftKeyBoardUtil.softKeyboardStateHelper(activity, new SoftKeyBoardUtil.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardClosed() {
                // Re-syncs both heights with the latest keyboard height, this time reading the
                // panel's params.
                int keyBoardHeight = SoftKeyBoardUtil.getSoftKeyBoardHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emojiView.getLayoutParams();
                if (params.height != keyBoardHeight) {
                    params.height = keyBoardHeight;
                    emojiView.setLayoutParams(params);
                    emojiView.requestLayout();
                    emojiLayout.setLayoutParams(params);
                    emojiLayout.requestLayout();
                }

                // 键盘收起且未显示表情面板时关闭弹窗
                if (!isKeyboardMode()) {
                    dismiss();
                }
            }

            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // While the keyboard is up, the placeholder leaves the layout and the panel takes
                // the measured keyboard height. For example, a reported 780 px gives both views a
                // height of 780.
                emojiLayout.setVisibility(View.GONE);
                emojiView.setVisibility(View.VISIBLE);
                // 根据当前键盘高度，设置表情选择区域高度
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emojiView.getLayoutParams();
                if (params.height != keyboardHeightInPx) {
                    params.height = keyboardHeightInPx;
                    emojiView.setLayoutParams(params);
                    emojiView.requestLayout();
                    emojiLayout.setLayoutParams(params);
                    emojiLayout.requestLayout();
                }
            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on the IME send action or an Enter key event; event is null for plain
                // IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(readInputText())) {

                        ToastUtils3.show("请输入评论");

                        // Returning false on empty input leaves the action unhandled, so nothing
                        // is sent and the editor's default handling applies.
                        return false;
                    }
                    // dismiss() runs the dismiss listener, which also reports onCommentSent, so a
                    // send produces both callbacks. The text is still in the field when
                    // onQuickCommentSent reads it.
                    dismiss();
                    if (replyListener != null) {
                        replyListener.onQuickCommentSent(readInputText());
                    }
                    return true;
                }

                return false;
            }
        });

        // Content takes priority over nickname. The cursor is placed at the end of the shown text.
        if (!TextUtils.isEmpty(content)) {
            inputEdit.setText(EmojiSpanManager.getInstance().replaceEmojiText(content));
            inputEdit.setSelection(inputEdit.getText().length());
        } else if (!TextUtils.isEmpty(nickname)) {
            inputEdit.setHint("回复给： " + nickname);
        } else {
            inputEdit.setHint("走心评论，说点好听的~");
        }
    }

    private void bindListeners() {
        sendIcon.setOnClickListener(this);
        faceIcon.setOnClickListener(this);
        inputEdit.setOnClickListener(this);

        // Removed again in the dismiss listener.
        inputEdit.addTextChangedListener(textWatcher);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (inputEdit != null) {
                    inputEdit.removeTextChangedListener(textWatcher);
                }
                // Restores full opacity and clears the dim flag on the host window.
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().setAttributes(attributes);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Fires on every dismissal, whether after a send or from the keyboard-closed
                // callback, with the trimmed text and the original nickname.
                if (replyListener != null) {
                    replyListener.onCommentSent(readInputText(), nickname);
                }
            }
        });

        // The request is posted 150 ms after setup instead of made at once, after show() has put
        // the popup on screen. In emoji mode the keyboard stays closed.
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
        faceIcon = contentView.findViewById(R.id.live_face_icon);
        inputEdit = contentView.findViewById(R.id.et_chat_input);
        sendIcon = contentView.findViewById(R.id.input_send_iv);
        emojiView = contentView.findViewById(R.id.emoji_view);
        // The default icon and its tag stand for typing mode; setupInput swaps both when the popup
        // opens in emoji mode.
        faceIcon.setImageResource(R.drawable.icon_input_emoji_nor);
        emojiLayout = contentView.findViewById(R.id.layout_view);
        faceIcon.setTag("icon_input_emoji_nor");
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
            // Shows the limit toast after any change that leaves no remaining length, including
            // each further edit made while at the limit.
            if (s != null) {
                if (lengthFilter != null && lengthFilter.getRemainingLength() == 0) {
                    ToastUtils2.showLong("评论内容不能超过50个字");
                }
            }
        }
    };

    public static Unit onEmojiClick(Emojis emojis) {
        return null;
    }

    /**
     * True when the panel mode tag is set, meaning the icon offers the keyboard, or when no tag is
     * set at all; the emoji-icon tag gives false.
     */
    public boolean isKeyboardMode() {
        return faceIcon.getTag() == null || faceIcon.getTag().equals("icon_input_keyboard");
    }

    /**
     * Only swaps the icon and tag back to the emoji state; panel and placeholder visibility are
     * left as they are.
     */
    public boolean resetToEmojiIcon() {
        faceIcon.setImageResource(R.drawable.icon_input_emoji_nor);
        faceIcon.setTag("icon_input_emoji_nor");
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_face_icon) {
            // 切换键盘/表情布局

            if (isKeyboardMode()) {
                if (null != emojiView) {
                    emojiView.setVisibility(View.INVISIBLE);
                }

                if (emojiLayout != null) {
                    emojiLayout.setVisibility(View.VISIBLE);
                }

                faceIcon.setImageResource(R.drawable.icon_input_emoji_nor);
                faceIcon.setTag("icon_input_emoji_nor");
                inputEdit.requestFocus();
                faceIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showSoftInput(inputEdit);
                    }
                }, 50);
            } else {
                //显示表情布局
                if (null != emojiView) {
                    emojiView.setVisibility(View.VISIBLE);
                }

                if (emojiLayout != null) {
                    emojiLayout.setVisibility(View.GONE);
                }

                // The tag flips to keyboard in this same click, so the keyboard-closed callback
                // that follows finds isKeyboardMode true and keeps the popup open instead of
                // dismissing it.
                CommonUtils.hideSoftInput(this.activity, inputEdit);
                faceIcon.setImageResource(R.drawable.icon_input_keyboard);
                faceIcon.setTag("icon_input_keyboard");
            }

        } else if (id == R.id.input_send_iv) {//点击回复按钮
            // Same empty check and send order as the editor action.
            if (TextUtils.isEmpty(this.readInputText())) {
                ToastUtils3.show("请输入评论");
                return;
            }
            dismiss();
            if (replyListener != null) {
                replyListener.onQuickCommentSent(this.readInputText());
            }
        } else if (id == R.id.et_chat_input) {
            // Tapping the input only resets the icon and tag; panel visibility is then left to the
            // keyboard callbacks.
            resetToEmojiIcon();
        }
    }

    /**
     * onQuickCommentSent receives the text on an explicit send; onCommentSent receives the text
     * and nickname on every dismissal.
     */
    public interface ReplyListener {
        void onQuickCommentSent(String comment);

        void onCommentSent(String comment, String nickname);
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void show(View view) {
        AppUtils.setPopupLayoutInScreen(true, CommentSendPopup.this);
        contentView = View.inflate(activity, R.layout.popwindow_comment_send, null);
        setContentView(contentView);
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
        // Pan mode is set on both the activity window and the popup, so the keyboard shifts
        // content rather than resizing it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Shown before the views are bound, because setupInput and bindListeners need the inflated
        // content view and the popup on screen.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

        bindViews();
        setupInput();
        bindListeners();
    }
}
