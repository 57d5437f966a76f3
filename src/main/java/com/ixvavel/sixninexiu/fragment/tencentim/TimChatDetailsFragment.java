/*
 * Shows a chat-details screen for one user, whose id arrives as the "targetUid" fragment argument.
 * onCreateView inflates the layout and calls initView, which binds the views and listeners,
 * restores the pinned state from the IM conversation manager, and starts initData to load the
 * profile. Two fields are written as replies arrive and read by later taps: item, the loaded
 * profile, and isOpenLive, the local go-live reminder flag. Taps go through onClick or the
 * checkbox listeners. They open follow, fan, profile or add-friend pages, pin the conversation,
 * switch the reminder through doLiveRemind, or clear the chat history through the IM SDK.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.BroadcastReminderMessage;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.AttentionManagementFragment;
import com.ixvavel.sixninexiu.fragment.BasePagerFragment;
import com.ixvavel.sixninexiu.fragment.UserFansListFragment;
import com.ixvavel.sixninexiu.fragment.friend.ApplyAddFriendFragment;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;
import app.event.EventManager;
import app.banner.BroadcastReminderHelper;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.banner.AppPreferences;
import app.chat.custom.draw.MessageCleaner;
import app.data.Analytics;
import app.util.GlideImageLoader;
import app.util.ViewUtils2;
import app.util.AppUtils;
import app.util.ToastUtils3;

/**
 * 用户详情
 */
public class TimChatDetailsFragment extends BasePagerFragment implements View.OnClickListener {

    private CheckBox cbDisturb;
    private ImageView cbReminder;
    private CheckBox cbTop;
    private String targetUid;
    private ImageView ivAvatar;
    private TextView tvRemarkName;
    private TextView tvNickName;
    private TextView tvLiang;
    private TextView tvFan;
    private TextView tvAttention;
    private ImageView ivWealth;
    /**
     * Profile returned by the last initData reply, or null until one arrives; most onClick
     * branches ignore taps while it is null.
     */
    private FriendChatDetails.DataBean item;
    /**
     * Local reminder flag, the inverse of the server's is_open_live field (server 1 maps to
     * false); the reminder icon is redrawn from it each time it changes.
     */
    private boolean isOpenLive;
    private LinearLayout ly_tim_broadcast_reminder;
    private TextView tv_add_friend;

    private void clearMsg() {
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", targetUid);
        HttpClient.getInstance().postParams("https://api.service.example/tcmsg/tim/setClearMsgRecord", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo response) {
                if (statusCode == 200) {
                    ToastUtils3.showToast("清空会话成功了");
                    if (getActivity()!=null){
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    /**
     * Sends the reminder choice to the server for user id. The flag is inverted on the wire:
     * isOpen true sends is_open_live 0, false sends 1. The progress dialog is dismissed after a
     * fixed 800 ms on a delayed post, whether or not the request has answered by then.
     */
    private void doLiveRemind(final boolean isOpen, final String id) {
        showNotCancelProgressDialog("正在加载...");
        cbReminder.postDelayed(() -> dismissProgressDialog(), 800);
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", id);
        params.put("is_open_live", isOpen ? 0 : 1);
        httpClient.postParams("https://api.service.example/api/hotRemindMessage/setLiveRemind", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String errorMsg, BaseResultInfo response) {
                // Only a 200 status counts as success; any other status just shows errorMsg and
                // leaves the optimistic icon state from the click handler unchanged.
                if (statusCode == 200) {
                    if (isOpen) {
                        ToastUtils3.showSuccessToast("已开启开播提醒");
                    } else {
                        ToastUtils3.showSuccessToast("已关闭开播提醒");
                        // 关闭主播提醒 更新全局数据
                        BroadcastReminderHelper.INSTANCE.getReminderLiveData().postValue(new BroadcastReminderMessage(id, isOpen));
                        MessageCleaner.INSTANCE.cleanAnchorMessages(id);
                    }
                }else{
                    ToastUtils3.showErrorToast(AppGlobals.appContext,errorMsg);
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Transport failure undoes the optimistic toggle: isOpen was the requested state,
                // so the flag and icon go back to its opposite.
                isOpenLive = !isOpen;
                cbReminder.setImageResource(isOpenLive ? R.drawable.ic_chat_checkbox_selected : R.drawable.ic_chat_checkbox_normal);
                ToastUtils3.showErrorToast(AppGlobals.appContext, errorMsg);
            }
        });
    }

    /**
     * Loads the full profile for targetUid and fills the header views. It also sets the add-friend
     * button, the reminder icon and the reminder row from the reply, so targetUid must already be
     * read from the arguments.
     */
    private void initData() {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", targetUid);
        HttpClient.getInstance().get4("https://api.service.example/tcmsg/tim/getUserAllInfo", params, new JsonResponseHandler<FriendChatDetails>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String errorMsg, FriendChatDetails response) {
                if (response != null) {
                    item = response.getData();
                    // The screen is filled only when the body code is 200 and data is present;
                    // item is stored before this check, so a non-200 body can still leave item
                    // non-null.
                    if (response.getCode() == 200 && item != null) {
                        // The reply can arrive after the fragment is detached; image loading and
                        // level icons need a live activity, so the update is dropped.
                        if (getActivity() == null) return;
                        GlideImageLoader.loadCircleImg(getActivity(), item.getPortrait(), ivAvatar);
                        // Display name prefers the remark name, then the nickname; when both are
                        // empty the empty string makes setText skip, keeping the layout's text.
                        setText(tvNickName, !TextUtils.isEmpty(item.getRemark_name()) ? item.getRemark_name() : !TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : "");
                        setText(tvRemarkName, "昵称：" + (!TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : ""));
                        setText(tvLiang, "靓号:" + item.getAccountid());
                        setText(tvFan, item.getFansNum() + "粉丝");
                        setText(tvAttention, item.getFollowNum() + "关注");
                        if (item.getIs_friend() == 0) {
                            ViewVisibilityUtil.setVisible(tv_add_friend);
                        } else {
                            ViewVisibilityUtil.setGone(tv_add_friend);
                        }
                        // Server value 1 means the reminder is off here: for example is_open_live
                        // 1 gives isOpenLive false and the unchecked icon, and a later tap sends 0
                        // to switch it on.
                        if (item.getIs_open_live() == 1) {
                            isOpenLive = false;
                            cbReminder.setImageResource(R.drawable.ic_chat_checkbox_normal);
                        } else {
                            isOpenLive = true;
                            cbReminder.setImageResource(R.drawable.ic_chat_checkbox_selected);
                        }
                        // The reminder row is shown only when the global preference switch is 1
                        // and this user is followed; this code never hides it again.
                        if(AppPreferences.getInstance().getOpenLiveRemindSwitch() == 1){
                            if(item.getIs_follow()==1){//已关注
                                ViewUtils2.setVisible(ly_tim_broadcast_reminder);
                            }
                        }
                        AppUtils.setLevelIcon("" + item.getWealthlevel(), ivWealth, "" + targetUid, getActivity());
                    } else if (statusCode != 200 && !TextUtils.isEmpty(errorMsg)) {
                        ToastUtils3.showToast(errorMsg);
                    }
                } else {
                    ToastUtils3.showToast(errorMsg);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    /**
     * Binds views and listeners before reading targetUid, then restores the pin state and starts
     * the profile load. getArguments() must be non-null here.
     */
    private void initView(View view) {
        ((TextView) view.findViewById(com.therouter.R.id.title)).setText("聊天详情");
        ivAvatar = view.findViewById(R.id.iv_friend_head_info_avatar);
        ((ImageView) view.findViewById(R.id.iv_friend_head_info_right)).setVisibility(View.VISIBLE);
        tvNickName = view.findViewById(R.id.tv_friend_head_info_nickname);
        tvRemarkName = view.findViewById(R.id.tv_friend_head_info_remark_name);
        tvRemarkName.setVisibility(View.VISIBLE);
        tvLiang = view.findViewById(R.id.tv_friend_head_info_liang);
        tvFan = view.findViewById(R.id.tv_friend_head_info_fan);
        tvAttention = view.findViewById(R.id.tv_friend_head_info_attention);
        ivWealth = view.findViewById(R.id.iv_friend_head_info_wealth);
        tv_add_friend = view.findViewById(R.id.tv_add_friend);
        tv_add_friend.setOnClickListener(this);
        view.findViewById(R.id.head_info).setOnClickListener(this);
        view.findViewById(R.id.tv_tim_chat_settings_back).setOnClickListener(this);
        cbDisturb = view.findViewById(R.id.cb_tim_chat_disturb);
        cbReminder = view.findViewById(R.id.cb_tim_broadcast_reminder);
        ly_tim_broadcast_reminder = view.findViewById(R.id.ly_tim_broadcast_reminder);
        cbTop = view.findViewById(R.id.cb_tim_chat_top);
        cbDisturb.setOnCheckedChangeListener((compoundButton, b) -> {
            doLiveRemind(b, targetUid);
        });
        // Pinning is applied through the IM conversation manager each time the check state
        // changes, skipped when targetUid is empty.
        cbTop.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!TextUtils.isEmpty(targetUid)) {
                ConversationManagerKit.getInstance().setConversationTop(targetUid, b, null);
            }
        });
        view.findViewById(R.id.ly_tim_chat_disturb).setOnClickListener(this);
        view.findViewById(R.id.ly_tim_chat_top).setOnClickListener(this);
        view.findViewById(R.id.btn_friend_details_req).setOnClickListener(this);
        view.findViewById(R.id.tv_clear_chat).setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvFan.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        // Read after the listeners are set, but before the two calls below that need it.
        targetUid = getArguments().getString("targetUid");
        boolean isTopConversation = ConversationManagerKit.getInstance().isTopConversation(targetUid);
        // Because the top listener is already attached, a pinned conversation fires it here and
        // re-applies the same pin state; an unpinned one leaves the unchecked box unchanged, so no
        // call is made.
        cbTop.setChecked(isTopConversation);
        initData();
        // Flips the flag and icon at once, before the server answers; doLiveRemind reverts both
        // only on transport failure.
        cbReminder.setOnClickListener(v -> {
            isOpenLive = !isOpenLive;
            if (isOpenLive) {
                cbReminder.setImageResource(R.drawable.ic_chat_checkbox_selected);
            } else {
                cbReminder.setImageResource(R.drawable.ic_chat_checkbox_normal);
            }
            doLiveRemind(isOpenLive, targetUid);
        });
    }

    /**
     * Writes the text only for a non-null view and non-empty content, so empty values keep
     * whatever text the view already has.
     */
    private void setText(TextView textView, String content) {
        if (textView != null && !TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tim_chat_settings_back:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case R.id.ly_tim_chat_disturb:
                // Toggling the checkbox fires its change listener, which does the real work; the
                // row only forwards the tap.
                cbDisturb.setChecked(!cbDisturb.isChecked());
                break;
            case R.id.ly_tim_chat_top:
                Analytics.onEventGlobal("999041");
                // Same as above: the cbTop listener performs the pin after the analytics event is
                // logged.
                cbTop.setChecked(!cbTop.isChecked());
                break;
            case R.id.tv_clear_chat:
                // Falls back to a generic prompt when the profile or its nickname has not loaded.
                String content = "确定删除和该用户的聊天记录吗?";
                if (item != null && !TextUtils.isEmpty(item.getNickname())) {
                    content = "确定删除和" + item.getNickname() + "的聊天记录吗?";
                }
                CurrencyDialog.create(getActivity())
                        .setTitleText(content)
                        .setOnClickCallback(new BaseDialog.OnClickCallback() {
                            @Override
                            public void onClickType(int index) {
                                // Only callback index 2 clears the history; any other index closes
                                // the dialog without action.
                                if (index == 2) {
                                    // Clears the local one-to-one history through the IM SDK; the
                                    // SDK callbacks run later, so the activity state is checked
                                    // again before finishing.
                                    V2TIMManager.getMessageManager().clearC2CHistoryMessage(targetUid, new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // Sends the "receiver_clear_im_chat" local broadcast
                                            // so receivers registered for that action can drop
                                            // their shown messages.
                                            Intent intent = new Intent("receiver_clear_im_chat");
                                            LocalBroadcastManager.getInstance(TUIKitImpl.getAppContext()).sendBroadcast(intent);
                                            ToastUtils3.showToast("清空会话成功了");
                                            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                                getActivity().finish();
                                            }
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            ToastUtils3.showToast("清空会话失败");
                                        }
                                    });
                                }
                            }
                        });
                break;
            case R.id.btn_friend_details_req:
                // Nothing is sent until the profile has loaded.
                if (item == null) return;
                EventManager.getInstance().sendAction("action_screen_shot");
                break;
            case R.id.tv_friend_head_info_attention:
                if (item == null) return;
                // Follow and fan lists need a signed-in user; otherwise a login prompt is shown
                // and no page opens.
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginTip(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                Intent subPageInten = new Intent(getActivity(), SubPageActivity.class);
                // SubPageActivity receives the fragment class under "CLASSFRAMENT" and the user id
                // as a direct extra.
                subPageInten.putExtra("CLASSFRAMENT", AttentionManagementFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("uid", item.getUid());
                subPageInten.putExtras(bundle);
                startActivity(subPageInten);
                break;
            case R.id.tv_friend_head_info_fan:
                if (item == null) return;
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginTip(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                Intent subPageFanInten = new Intent(getActivity(), SubPageActivity.class);
                subPageFanInten.putExtra("CLASSFRAMENT", UserFansListFragment.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("uid", item.getUid());
                subPageFanInten.putExtras(bundle1);
                startActivity(subPageFanInten);
                break;
            case R.id.head_info:
            case R.id.iv_friend_head_info_avatar:
                if (item == null) return;
                // Opens the profile page for the loaded uid, passing whether this user is an
                // anchor (is_anchor 1).
                PersonalInforActivity.start(getActivity(), item.getIs_anchor() == 1, item.getUid(), false);
                break;
            case R.id.tv_add_friend:
                // Unlike the list branches, login is checked before the profile, so a signed-out
                // user gets the prompt even before loading ends.
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginTip(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                if (item == null) return;
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", ApplyAddFriendFragment.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("targetUid", item.getUid());
                // The add-friend page gets its arguments nested under the "bundle" extra key, not
                // merged into the extras as in the list branches.
                intent.putExtra("bundle", bundle2);
                startActivity(intent);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the root element are not applied;
        // initView runs at once and starts the network load.
        View view = inflater.inflate(R.layout.fragment_tim_chat_details, null);
        initView(view);
        return view;
    }


}
