/*
 * Shows a bottom, full-width card with a user's nickname and round avatar, and lets the viewer
 * start a private chat with that user. Tapping the greet area first checks the current user's
 * private-chat binding state. If nothing blocks it, the dialog asks the server whether the target
 * accepts messages. The result code then opens the conversation screen, shows the greeting-setting
 * dialog, opens the half-screen say-hello activity, or shows the server message as a toast. The
 * in-flight flag and the lazily created setting dialog are shared between the click path, the
 * server callback and dismiss().
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.net.MalformedURLException;

import app.core.AppGlobals;
import n.f0.a.m.chat.IntentExtraKeys;
import app.util.AppNavigator;
import app.util.DensityUtil;
import app.util.GlideImageLoader;
import app.util.ToastUtils2;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.ui.popup2.GreetHelpPopup;

public class GreetDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvHelp,mIvHead, mIvClose;
    private TextView mTvName;
    private FrameLayout mFlGreet;
    private PersonalInfoBean mPersonalInfo;
    /**
     * Set to true just before the acceptance request and cleared in its callback, so repeated taps
     * on the greet area while a request is pending start no second request.
     */
    private boolean mIsLoadOut;
    private RelativeLayout mRlTop;
    /**
     * Created on the first 401 or 402 response and reused after that; dismiss() closes it and
     * drops the reference.
     */
    private SayHelloSettingDialog sayHelloSettingDialog; //请先设置招呼语提示框

    private GreetDialog(@NonNull Context context, PersonalInfoBean personalInfo) {
        super(context);
        mContext = context;
        mPersonalInfo = personalInfo;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static GreetDialog create(Context context, PersonalInfoBean personalInfo) {
        GreetDialog dialog = new GreetDialog(context, personalInfo);
        return dialog;
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public float setDialogWith() {
        return 1f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_greet;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mFlGreet = (FrameLayout) findViewById(R.id.fl_greet);
        mIvHelp = (ImageView) findViewById(R.id.iv_help);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mRlTop=(RelativeLayout) findViewById(R.id.rl_top);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIvHelp.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mRlTop.setOnClickListener(this);
        mFlGreet.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        if(mPersonalInfo != null) {
            // A null or empty nickname becomes an empty label rather than a null text value.
            mTvName.setText(!TextUtils.isEmpty(mPersonalInfo.getNickname())
                    ? mPersonalInfo.getNickname() : "");
            GlideImageLoader.loadCircleImg(mContext, mPersonalInfo.getHeadimage120(), mIvHead);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that the shared fast-double-click check rejects are ignored for every button.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_help:
                showPopWindow();
                break;
            case R.id.fl_greet:
                sendGreetChat();
                break;
            // Tapping the top area closes the dialog the same way the close icon does.
            case R.id.rl_top:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void sendGreetChat() {
        if(mPersonalInfo == null || mContext == null){
            return;
        }
        if(mIsLoadOut){
            return;
        }
        // A private-chat bind value of 1 or 2 opens the account identity dialog with its own code
        // and tip string, and 9004 leaves the activity; each of these returns before the in-flight
        // flag is set, so the user can tap again. Any other value, or no current user, goes on to
        // the server request.
        if(AppGlobals.currentUser != null){
            if(AppGlobals.currentUser.getPrivateChatBind() == 1){
                AccountIdentityDialog.Companion.showDialog(mContext,"9002",mContext.getString(R.string.dialog_binding_phone_tips));
                return;
            }
            if(AppGlobals.currentUser.getPrivateChatBind() == 2){
                AccountIdentityDialog.Companion.showDialog(mContext,"9003",mContext.getString(R.string.dialog_binding_face_tips));
                return;
            }
            if(AppGlobals.currentUser.getPrivateChatBind() == 9004){
               AppNavigator.exitActivity(mContext);
               return;
            }
        }
        mIsLoadOut = true;
        ServerApi.getInstance().queryMessageAcceptance(mPersonalInfo.getUid(), new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String msg) {
                // The request can finish after the dialog has closed, and in that case nothing is
                // opened or shown.
                if(mPersonalInfo == null || mContext == null || !isShowing()){
                    return;
                }
                mIsLoadOut = false;
                // Codes 200 and 600 both open a one-to-one conversation (type 1) keyed by the
                // target uid. The title is the remark name when one is set and the nickname
                // otherwise; for example, an empty remark with nickname "Lee" gives the title
                // "Lee".
                if(code == 200 || code == 600){
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(mPersonalInfo.getUid());
                    String remark_name = mPersonalInfo.getRemark_name();
                    chatInfo.setChatName(TextUtils.isEmpty(remark_name) ? mPersonalInfo.getNickname() : remark_name);
                    Intent intent = new Intent(mContext, ConversationActivity.class);
                    intent.putExtra(IntentExtraKeys.BundleKeys.getChatInfoKey(), chatInfo);
                    intent.putExtra(IntentExtraKeys.BundleKeys.getChatTypeKey(), 1);
                    mContext.startActivity(intent);
                    // Only this branch closes the greet dialog; the other codes leave it open.
                    dismiss();
                }else if(code == 401){
                    if(sayHelloSettingDialog == null){
                        sayHelloSettingDialog = new SayHelloSettingDialog(mContext,null);
                    }
                    if(!sayHelloSettingDialog.isShowing()){
                        sayHelloSettingDialog.show(code,msg);
                    }
                } else if(code == 402) {
                    if(sayHelloSettingDialog == null){
                        sayHelloSettingDialog = new SayHelloSettingDialog(mContext,null);
                    }
                    if(!sayHelloSettingDialog.isShowing()){
                        sayHelloSettingDialog.show(code , msg);
                    }
                }else if(code == 601){
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setUid(mPersonalInfo.getUid());
                    anchorInfo.setNickname(mPersonalInfo.getNickname());
                    anchorInfo.setHeadimage(mPersonalInfo.getHeadimage());
                    anchorInfo.setHeadframe(mPersonalInfo.getHeadframe());
                    anchorInfo.setHeadframeFullUrl(mPersonalInfo.getHeadframe());
                    SayHelloHalfActivity.Companion.start(mContext,anchorInfo);
                } else {
                    // For any other code the server message becomes a long toast, and an empty
                    // message shows nothing.
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtils2.showLong(msg);
                    }
                }

            }
        });
    }

    private void showPopWindow() {
        // The help popup is anchored to the help icon, and any exception while building or showing
        // it is printed and swallowed, so the tap cannot crash the dialog.
        try {
            GreetHelpPopup.create(mContext)
                    .attachTo(mIvHelp)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // Closing the greet dialog also closes and releases the setting dialog, so a later 401 or
        // 402 builds a new one.
        super.dismiss();
        if(sayHelloSettingDialog != null){
            if(sayHelloSettingDialog.isShowing()){
                sayHelloSettingDialog.dismiss();
            }
            sayHelloSettingDialog = null;
        }
    }
}
