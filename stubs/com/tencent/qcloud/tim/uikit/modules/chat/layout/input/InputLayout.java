// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): the chat's input bar: a text
// box and a send button; sending hands a text message to the chat's MessageHandler. Photo sending
// follows the level gate the app sets (sendPhoto).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText input;
    private final Button send;
    private MessageHandler messageHandler;
    private String roomId;
    private boolean photoAllowed = true;
    private boolean photoGateIsCredit;
    private int photoGrade;
    private boolean sendFileDisabled;
    private boolean videoRecordDisabled;
    /** The panel under the bar (emoji, more actions); this stand-in shows none, it only keeps its height. */
    public final View mInputMoreView;
    private boolean softKeyboardClosed = true;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setId(com.tencent.qcloud.tim.uikit.R.id.chat_message_input);
        input.setSingleLine(false);
        input.setMaxLines(4);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        send = new Button(context);
        send.setText("发送");
        send.setId(com.tencent.qcloud.tim.uikit.R.id.send_btn);
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(v -> sendText());
        mInputMoreView = new FrameLayout(context);
        mInputMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mInputMoreView.setVisibility(GONE);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendText();
                return true;
            }
            return false;
        });
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || messageHandler == null) return;
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        input.setText("");
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** The live room the peer is in, shown as a shortcut while set. */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void cleanLiveData() {
        roomId = null;
    }

    /** allowed: the user's level reaches grade (credit or wealth level, as isCredit says). */
    public void sendPhoto(boolean allowed, boolean isCredit, int grade) {
        photoAllowed = allowed;
        photoGateIsCredit = isCredit;
        photoGrade = grade;
    }

    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    public void disableVideoRecordAction(boolean disable) {
        videoRecordDisabled = disable;
    }

    /** The text box of the bar. */
    public EditText getInputText() {
        return input;
    }

    /** The keyboard opened at height px: the panel keeps that height, so the bar does not jump. */
    public void setInputMoreViewHeight(int height) {
        softKeyboardClosed = false;
        ViewGroup.LayoutParams params = mInputMoreView.getLayoutParams();
        params.height = height;
        mInputMoreView.setLayoutParams(params);
    }

    /** The keyboard closed: the panel gives its height back. */
    public void goneInputViewHeight() {
        softKeyboardClosed = true;
        ViewGroup.LayoutParams params = mInputMoreView.getLayoutParams();
        params.height = 0;
        mInputMoreView.setLayoutParams(params);
        mInputMoreView.setVisibility(GONE);
    }

    /** Whether the keyboard is closed with no panel taking its place. */
    public boolean isSoftKeyboardClosed() {
        return softKeyboardClosed;
    }
}
