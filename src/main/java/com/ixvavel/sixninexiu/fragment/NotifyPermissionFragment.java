/*
 * Shows a settings screen of notification toggles that loads its checkbox states from the server
 * when the view is created and writes them back only when the back control is pressed. Four plain
 * toggles (comment, attention, private, follow) change only locally until submit sends them, as 1
 * for checked and 2 for unchecked, matching the 1-means-on values read in getData. The late-night
 * quiet toggle works differently: each tap sends its own request at once, and the checkbox, info
 * icon and time label change only after the server confirms. The live-reminder row opens a
 * separate message list page inside SubPageActivity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.MessageNoticeSetBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.ToastUtils2;
import app.util.ViewUtils2;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;
import app.ui.popup.LateNightQuitePopup;

import org.json.JSONObject;

/**
 * 消息通知设置
 */
public class NotifyPermissionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The checkbox state is the only local record of each setting, and submit reads these fields
     * directly, so initView must bind them before any click or server result arrives.
     */
    private CheckBox mCbComment, mCbAttrntion, mCbPrivate, attentionNotifyCheckBox,mLateNightPushCb;
    private ImageView quiteInfo;
    private TextView quiteTimeTv;
    
    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.notify_peimission_layout, null);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before getData, because the server callback and setOpenQuiteStatus
        // write to the views that initView looks up.
        initView(view);
        getData();
    }
    
    private void initView(View view) {
        ((TextView) view.findViewById(com.therouter.R.id.title)).setText("消息通知设置");
        view.findViewById(R.id.eq).setOnClickListener(this);
        view.findViewById(R.id.ly_start_remind).setOnClickListener(this);
        view.findViewById(R.id.ll_friends_notice).setOnClickListener(this);
        view.findViewById(R.id.ll_voice_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_accept_setting).setOnClickListener(this);
        view.findViewById(R.id.lateNightPush).setOnClickListener(this);
        view.findViewById(R.id.attentionNotifyLayout).setOnClickListener(this);
        mCbComment = (CheckBox) view.findViewById(R.id.friends_notice_btn);
        mCbAttrntion = (CheckBox) view.findViewById(R.id.msg_voice_cb);
        mCbPrivate = view.findViewById(R.id.msg_accept_cb);
        attentionNotifyCheckBox = view.findViewById(R.id.attentionNotifyCheckBox);
        mLateNightPushCb = view.findViewById(R.id.lateNightPushCb);
        quiteTimeTv = view.findViewById(R.id.quiteTimeTv);
        quiteInfo = view.findViewById(R.id.late_night_quite_info);
        quiteInfo.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_start_remind:
                UserBase user = AppGlobals.currentUser;
                // With no logged-in user the list page is not opened; AppUtils.initPhotoPicker is
                // called with the activity and 0 instead, and it is skipped when the activity is
                // null or finishing.
                if (user == null) {
                    if (getActivity() != null && !getActivity().isFinishing()){
                        AppUtils.initPhotoPicker(getActivity(), 0);
                    }
                    return;
                }
                Analytics.onEventGlobal("999023");
                AppPreferences.getInstance().setPushRoomMsg(false);
                Intent remindIntent = new Intent(getActivity(), SubPageActivity.class);
                // The stored switch value picks the hosted fragment: 1 selects
                // MessageListAnchorFragment and any other value the old-version list, and
                // SubPageActivity receives the class through the CLASSFRAMENT extra.
                if(AppPreferences.getInstance().getOpenLiveRemindSwitch() == 1){
                    remindIntent.putExtra("CLASSFRAMENT", MessageListAnchorFragment.class);
                }else{
                    remindIntent.putExtra("CLASSFRAMENT", OldVersionMessageListAnchorFragment.class);
                }
                startActivity(remindIntent);
                break;
            case R.id.ll_friends_notice:
                // Row taps only flip the checkbox; nothing is sent until submit runs from
                // onKeyDown.
                mCbComment.setChecked(!mCbComment.isChecked());
                break;
            case R.id.ll_voice_setting:
                mCbAttrntion.setChecked(!mCbAttrntion.isChecked());
                break;
            case R.id.ll_accept_setting:
                mCbPrivate.setChecked(!mCbPrivate.isChecked());
                break;
            case R.id.attentionNotifyLayout:
                attentionNotifyCheckBox.setChecked(!attentionNotifyCheckBox.isChecked());
                break;
            case R.id.lateNightPush:
                // Passes the wanted new state, the opposite of the current check, without touching
                // the checkbox; the box changes only once the request succeeds.
                setLateNightPush(!mLateNightPushCb.isChecked());
                break;
            case R.id.late_night_quite_info:
                showLateNightQuitePop();
                break;
            case R.id.eq:
                onKeyDown();
                break;
        }
    }
    
    /**
     * 获取数据
     */
    private void getData() {
        if(AppGlobals.currentUser != null) {
            // Quiet mode 0 on the cached user means the late-night toggle is on; the toggle and
            // its info views are set from it before the network result arrives.
            setOpenQuiteStatus(AppGlobals.currentUser.getUser_quiet_mode() == 0);
        }
        ServerApi.getInstance().getMessageNoticeSettings(new LiveCallbacks.MessageNoticeSetListener() {
            @Override
            public void onResult(MessageNoticeSetBean.DataBean dataBean) {
                // A null result leaves the four checkboxes as inflated, so a later submit sends
                // whatever states the layout gives them.
                if(dataBean != null) {
                    mCbComment.setChecked(dataBean.getComment_status() == 1);
                    mCbAttrntion.setChecked(dataBean.getAttention_status() == 1);
                    mCbPrivate.setChecked(dataBean.getPrivate_status() == 1);
                    attentionNotifyCheckBox.setChecked(dataBean.getFollow_status()==1);
                }
            }
        });
    }
    
    private void setLateNightPush(boolean isOpen){
        NSRequestParams params = new NSRequestParams();
        // type is 0 to turn the quiet toggle on and 1 to turn it off, the inverse of the checkbox:
        // for example, an unchecked box is tapped, isOpen is true, and type 0 is sent.
        params.put("type", isOpen ? 0 : 1);
        HttpClient.getInstance().get4("https://api.service.example/user/setQuietModes",
                params,
                new JsonResponseHandler<BaseResultInfo>() {
                    @Override
                    public void onFailure(int statusCode, String headers) {
                    }
                    
                    @Override
                    public void onSuccess(int statusCode, String headers, String baseResultInfo, BaseResultInfo resultInfo) {
                        // The second string argument is parsed as the JSON body; success needs
                        // both code 200 and data 1, and any other result shows the server's
                        // message as a toast.
                        if(headers != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(headers);
                                int status = jsonObject.optInt("code");
                                int data = jsonObject.optInt("data");
                                if(status == 200 && data == 1){
                                    // Flips the checkbox from its current state rather than from
                                    // isOpen, and stores quiet mode 0 when turned on, so the
                                    // cached user matches what getData reads next time.
                                    setOpenQuiteStatus(!mLateNightPushCb.isChecked());
                                    AppGlobals.currentUser.setUser_quiet_mode(isOpen ? 0 : 1);
                                }else {
                                    ToastUtils2.showLong(jsonObject.optString("message"));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                ToastUtils2.showLong("设置失败");
                            }
                        }
                    }
                });
    }
    
    private void setOpenQuiteStatus(boolean isOpen){
        // The info icon and quiet time label are visible only while the toggle is on.
        if(isOpen){
            ViewUtils2.setVisible(quiteInfo);
            ViewUtils2.setVisible(quiteTimeTv);
        }else{
            ViewUtils2.setGone(quiteInfo);
            ViewUtils2.setGone(quiteTimeTv);
        }
        mLateNightPushCb.setChecked(isOpen);
    }
    
    private void showLateNightQuitePop(){
        // The popup needs a live Activity context; it is shown below the info icon, shifted 119 dp
        // to the left.
        if(getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
            LateNightQuitePopup morePopup = new LateNightQuitePopup(getContext());
            morePopup.showAsDropDown(quiteInfo,-ViewFitterUtilKt.dpIntToPx(getContext(), 119),0);
        }
    }
    
    /**
     * 按下返回键的操作
     */
    public void onKeyDown() {
        // Settings are sent before the activity finishes; the request's result code is ignored, so
        // the page closes whether or not the save succeeds.
        submit();
        if(getActivity() != null){
            getActivity().finish();
        }
    }
    
    /**
     * 提交
     */
    private void submit() {
        // Each checkbox maps to 1 when checked and 2 when not.
        int comment = mCbComment.isChecked() ? 1 : 2;
        int attention = mCbAttrntion.isChecked() ? 1 : 2;
        int privateSet = mCbPrivate.isChecked() ? 1 : 2;
        int followStatus = attentionNotifyCheckBox.isChecked() ? 1 : 2;
        ServerApi.getInstance().setMessageNotice(comment, attention, privateSet,followStatus, new LiveCallbacks.IndexDataCallback() {
            @Override
            public void getData(int code) {
            
            }
        });
    }
    
}
