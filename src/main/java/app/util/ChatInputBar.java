/*
 * Drives the chat input row under a live video: it binds the emoji icon, reply-cancel button, text
 * field, send and gift buttons from one root view and routes their clicks to the owning
 * AnchorVideoInfoFragment. The fragment holds the reply target, and both the text watcher and
 * updateReplyHint read it to set the hint and show or hide the reply-cancel button. Typing swaps
 * the gift button for the send button, and send passes the text to fragment.addComment. A
 * FacePanel built over the same input field is opened and closed through the emoji icon, whose
 * image tracks whether the panel is open.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.AnchorVideoInfoFragment;

import app.net2.NetworkUtils;

public class ChatInputBar implements View.OnClickListener {

    /**
     * Visible only while the fragment has a reply target with a non-empty nickname and the input
     * is empty; clicking it clears that target.
     */
    private View faceDeleteView;//回复的表情取消
    private View sendView;

    private View giftView;

    private ImageView faceIconView;

    private EditText inputEdit;
    private FacePanel facePanel;

    private Context context;
    private View rootView;

    private AnchorVideoInfoFragment fragment;

    /**
     * rootView may be null, in which case initViews inflates its own layout; videoInfoFragment
     * must not be null, because initViews ends by reading its reply target.
     */
    public ChatInputBar(Context context, View rootView, AnchorVideoInfoFragment videoInfoFragment) {
        this.context = context;
        this.fragment = videoInfoFragment;
        this.rootView = rootView;
        initViews();
    }

    @SuppressLint("NewApi")
    private void initViews() {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.ns_chat_layout, null);
        }
        faceIconView = rootView.findViewById(R.id.live_face_icon);
        faceDeleteView = rootView.findViewById(R.id.live_face_del);
        inputEdit = rootView.findViewById(R.id.live_chat_input);
        sendView = rootView.findViewById(R.id.live_chat_send);
        giftView = rootView.findViewById(R.id.live_chat_gift);

        giftView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        faceDeleteView.setOnClickListener(this);
        faceIconView.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        // Non-empty text shows send and hides gift, and empty text does the reverse; if the
        // fragment is null nothing changes.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (fragment == null) return;
                if (s != null && s.toString().length() > 0) {
                    // isShown also checks ancestor visibility, so while the whole bar is hidden
                    // the same visibilities are simply applied again.
                    if (!sendView.isShown()) {
                        sendView.setVisibility(View.VISIBLE);
                        giftView.setVisibility(View.GONE);
                    }
                } else {
                    sendView.setVisibility(View.GONE);
                    giftView.setVisibility(View.VISIBLE);
                }
                // Example: reply target with nickname "A" and empty input shows the cancel button;
                // typing one character hides it again; a target with an empty nickname keeps it
                // hidden.
                if (fragment.getReplyUserbase() != null) {
                    //  用户昵称为空就隐藏回复表情按钮
                    if (TextUtils.isEmpty(fragment.getReplyUserbase().getNickname())) {
                        faceDeleteView.setVisibility(View.GONE);
                    } else {
                        if (s != null && s.toString().length() > 0) {
                            faceDeleteView.setVisibility(View.GONE);
                        } else {
                            faceDeleteView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The panel gets the same input field and the stub from this root, so emoji picks land in
        // the text being typed.
        facePanel = new FacePanel(context, inputEdit, (ViewStub) rootView.findViewById(R.id.live_face_stub));
        // Hidden first so that updateReplyHint decides; it re-shows the button only when a reply
        // target with a nickname already exists.
        faceDeleteView.setVisibility(View.GONE);
        updateReplyHint(fragment.getReplyUserbase());
    }

    public boolean isFacePanelShown() {
        return facePanel != null && facePanel != null && facePanel.isFacePanelShowing();
    }

    /**
     * The icon is reset even when the panel is null or already closed; the return value is
     * whatever hide reports.
     */
    public boolean hideFacePanel() {
        faceIconView.setImageResource(R.drawable.live_input_face_icon);
        return facePanel != null && facePanel != null && facePanel.hide();
    }

    /**
     * Closes the emoji panel only if it is open, then hides the keyboard, so both input surfaces
     * end up closed.
     */
    public void closeInputPanels() {
        if (facePanel != null) {
            if (facePanel.isFacePanelShowing()) {
                faceIconView.setImageResource(R.drawable.live_input_face_icon);
                facePanel.hide();
            }
        }
        if (inputEdit != null) {
            CommonUtils.hideKeyboardFromActivity(inputEdit.getContext());
        }

    }

    public void clearInput() {
        inputEdit.setText("");
    }

    /**
     * Only ever shows the cancel button, never hides it; callers that clear the target must hide
     * it themselves, as the live_face_del case does.
     */
    public void updateReplyHint(UserBase usb) {
        if (fragment == null) return;
        if (usb != null && !TextUtils.isEmpty(usb.getNickname())) {
            faceDeleteView.setVisibility(View.VISIBLE);
        }
        if (usb == null || TextUtils.isEmpty(usb.getNickname())) {
            inputEdit.setHint("评论一下");
        } else {
            inputEdit.setHint("回复" + usb.getNickname() + "说");
        }
    }

    public void showKeyboard() {
        if (inputEdit != null) {
            CommonUtils.toggleSoftInputFromWindow2(inputEdit.getContext());
        }

    }

    @Override
    public void onClick(View v) {
        // Every click passes this login gate first, including the cancel button and the text
        // field; when the fragment has no activity the click goes on without a prompt.
        if (!ZalvoTiaApplication.sessionManager.isLoggedIn() && fragment.getActivity() != null) {
            AppUtils.showLoginPrompt(fragment.getActivity(),fragment.getString(R.string.live_login_audience));
            return;
        }

        switch (v.getId()) {
            case R.id.live_chat_gift://点击礼物按钮
                if (!ZalvoTiaApplication.sessionManager.isLoggedIn() && fragment.getActivity() != null) {
                    AppUtils.showLoginPrompt(fragment.getActivity(),fragment.getString(R.string.live_login_audience));
                    return;
                }

                CommonUtils.hideKeyboardFromActivity(context);// 隐藏输入法
                fragment.showVideoGiftView();
                break;
            case R.id.live_chat_send:// 点击发送
                //当点击发送的时候进行判断是否登陆

                if (ZalvoTiaApplication.netType.equals(ZalvoTiaApplication.NetType.NONET)) {
                    AppUtils.showToast("当前没有网络！");
                    NetworkUtils.refreshNetType();
                    return;
                }
                if (!ZalvoTiaApplication.sessionManager.isLoggedIn() && fragment.getActivity() != null) {
                    AppUtils.showLoginPrompt(fragment.getActivity(),fragment.getString(R.string.live_login_audience));
                    return;
                }
                // The text is not cleared here; clearInput is a separate call.
                if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                    fragment.addComment(inputEdit.getText().toString());
                } else {
                    ToastUtils3.showToast(context, "请输出评论内容");
                }
                break;
            case R.id.live_face_del://回复用户的删除
                // The target is reset first so that updateReplyHint receives the cleared value and
                // restores the default hint.
                fragment.resetReplyUserbase();
                updateReplyHint(fragment.getReplyUserbase());
                faceDeleteView.setVisibility(View.GONE);
                break;
            case R.id.live_face_icon:// 点击表情按钮
                if (!ZalvoTiaApplication.sessionManager.isLoggedIn() && fragment.getActivity() != null) {
                    AppUtils.showLoginPrompt(fragment.getActivity(),fragment.getString(R.string.live_login_audience));
                    return;
                }
                if (isFacePanelShown()) {
                    faceIconView.setImageResource(R.drawable.live_input_face_icon);
                    facePanel.hide();
                } else {
                    faceIconView.setImageResource(R.drawable.live_input_icon);
                    // Posting the show with a 50 ms delay lets the current click handling finish
                    // first; the icon already shows the keyboard image in the meantime.
                    faceIconView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            facePanel.show();
                        }
                    }, 50);
                }
                break;
            default:
                break;
        }

    }

}
