/*
 * Shows one friend's profile and the actions that can be taken on it. Inflating the view reads the
 * "targetUid" argument, wires every click target and starts an HTTP fetch of the friend's full
 * info. The returned DataBean is stored in `item`, fills the header, and gates most click
 * handlers, which return early while it is still null. Clicks open a report page, a chat, the
 * friend's profile, their following or fan list, or dialogs to rename or delete the friend. A
 * successful rename or delete posts a friend-list refresh event, updates IM-side state and
 * finishes the host activity.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.AttentionManagementFragment;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.ixvavel.sixninexiu.fragment.UserFansListFragment;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.FriendUpdateRemarkDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FriendListHelper;
import com.therouter.R;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.banner.ScreenCaptureHelper;
import n.f0.a.m.chat.IntentExtraKeys;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.GlideImageLoader;
import app.util.ToastUtils3;
import app.event.EventManager;

public class FriendDetailsFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivAvatar;
    private TextView tvNickName, tvRemarkName, tvLiang, tvFan, tvAttention;
    private ImageView ivWealth;
    private FriendUpdateRemarkDialog dialogRemark;
    /**
     * Set once from the fragment arguments. Every request, the report URL, the chat id and the
     * deleted conversation id use this value, while the profile, fan and following screens use
     * item.getUid() instead.
     */
    private String targetUid;
    /**
     * Stays null until getUserAllInfo returns code 200 with a body. The report, delete, chat,
     * profile, fan and following clicks check it; the remark click does not.
     */
    private FriendChatDetails.DataBean item;

    @Override
    public View inflate(LayoutInflater inflater) {
        // initView has to run here rather than later, because it also starts the network load that
        // fills `item`.
        View rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_friend_details, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        title.setText("好友详情");
        ivAvatar = rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_friend_head_info_avatar);
        ImageView ivRight = rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_friend_head_info_right);
        ivRight.setVisibility(View.VISIBLE);
        tvNickName = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_nickname);
        tvRemarkName = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_remark_name);
        tvRemarkName.setVisibility(View.VISIBLE);
        tvLiang = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_liang);
        tvFan = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_fan);
        tvAttention = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_attention);
        ivWealth = rootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_friend_head_info_wealth);
        rootView.findViewById(com.ixvavel.sixninexiu.R.id.head_info).setOnClickListener(this);
        rootView.findViewById(R.id.back).setOnClickListener(this);
        rootView.findViewById(com.ixvavel.sixninexiu.R.id.btn_friend_details_remark).setOnClickListener(this);
        rootView.findViewById(com.ixvavel.sixninexiu.R.id.btn_friend_details_delete).setOnClickListener(this);
        rootView.findViewById(com.ixvavel.sixninexiu.R.id.btn_friend_details_req).setOnClickListener(this);
        rootView.findViewById(com.ixvavel.sixninexiu.R.id.ly_apply_add_friend_send).setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvFan.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this line throws. A missing key leaves targetUid null.
        targetUid = getArguments().getString("targetUid");
        initData();
    }

    private void initData() {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", targetUid);
        HttpClient.getInstance().get4("https://api.host.example/tcmsg/tim/getUserAllInfo", params, new JsonResponseHandler<FriendChatDetails>() {
            @Override
            public void onSuccess(int code, String responseStr, String msg, FriendChatDetails data) {
                // Only code 200 can fill the header; any other code shows the server message. A
                // 200 with a null body leaves everything untouched.
                if (code == 200) {
                    if (data != null) {
                        // `item` is assigned before the activity check. If the fragment has been
                        // detached, the data is still kept but no view is updated.
                        item = data.getData();
                        if (getActivity() == null) {
                            return;
                        }
                        if (item == null) {
                            return;
                        }
                        GlideImageLoader.loadCircleImg(getActivity(), item.getPortrait(), ivAvatar);
                        // The main name line prefers the remark name and falls back to the
                        // nickname. With remark "" and nickname "Tom" it shows "Tom". If both are
                        // empty the result is "", which setText ignores, so the layout's default
                        // text stays.
                        setText(tvNickName, !TextUtils.isEmpty(item.getRemark_name()) ? item.getRemark_name() : !TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : "");
                        // The label prefix keeps this string non-empty, so it is always applied
                        // even when the nickname is missing.
                        setText(tvRemarkName, "昵称：" + (!TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : ""));
                        setText(tvLiang, "靓号：" + item.getAccountid());
                        setText(tvFan, item.getFansNum() + "粉丝");
                        setText(tvAttention, item.getFollowNum() + "关注");
                        // The wealth level and uid are turned into strings by concatenating with
                        // "", because setLevelIcon takes strings.
                        AppUtils.setLevelIcon(item.getWealthlevel() + "", ivWealth, targetUid + "", getActivity());
                    }
                } else {
                    ToastUtils3.showToast(msg);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils3.showToast(s);
            }
        });
    }

    /**
     * Skips null views and empty strings, so a field with no data keeps whatever text it already
     * had instead of being blanked.
     */
    private void setText(TextView textView, String msg) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        textView.setText(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.ixvavel.sixninexiu.R.id.btn_friend_details_req:
                if (item == null) {
                    return;
                }
                // The report URL is built only from targetUid and the literal arguments passed
                // as-is. `item` is still required, so reporting is only possible after the profile
                // has loaded.
                AppUtils.openGameActivity(getContext(), ScreenCaptureHelper.instance.buildReportUrl("1", targetUid, "4", null, null), "举报", 5);
                break;
            case com.ixvavel.sixninexiu.R.id.btn_friend_details_remark:
                Analytics.onEventGlobal("999042");
                // A new dialog is built on every click, so the isShowing check below always sees a
                // fresh, hidden dialog. The entered name is handed to setFriendRemark.
                dialogRemark = new FriendUpdateRemarkDialog(getActivity());
                dialogRemark.setOnUpdateRemarkListenter(new FriendUpdateRemarkDialog.OnUpdateRemarkListener() {
                    @Override
                    public void onUpdate(String remarkName) {
                        setFriendRemark(remarkName);
                    }
                });
                if (!dialogRemark.isShowing()) {
                    dialogRemark.show();
                }
                break;
            case com.ixvavel.sixninexiu.R.id.btn_friend_details_delete:
                if (item == null) {
                    return;
                }
                // The confirmation names the friend by nickname, not remark name. Only callback
                // type 2 sends the delete request; other types do nothing here.
                String text = String.format("将联系人%s删除，同时删除与该联系人的聊天记录", item.getNickname());
                CurrencyDialog.create(getActivity()).setTitleText(text).setCurrencyText("删除好友")
                        .setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                            @Override
                            public void onClickType(int type) {
                                if (type == 2) {
                                    deleteFriendReq();
                                }
                            }
                        });
                break;
            case com.ixvavel.sixninexiu.R.id.ly_apply_add_friend_send:
                if (item == null) {
                    return;
                }
                //发消息
                ChatInfo chatInfo = new ChatInfo();
                //设置聊天类型
                chatInfo.setType(1);
                //设置聊天会话 的ID
                chatInfo.setId(targetUid);
                // The chat title uses the same preference as the header, remark name first and
                // nickname otherwise.
                String remarkName = item.getRemark_name();
                //设置聊天会话名称
                chatInfo.setChatName(TextUtils.isEmpty(remarkName) ? item.getNickname() : remarkName);
                Intent intent = new Intent(getActivity(), ConversationActivity.class);
                intent.putExtra(IntentExtraKeys.BundleKeys.getChatInfoKey(), chatInfo);
                intent.putExtra(IntentExtraKeys.BundleKeys.getIntExtraKey(), 0);
                // getActivity() is dereferenced without a null check, so this click assumes the
                // fragment is still attached.
                getActivity().startActivity(intent);
                break;
            case com.ixvavel.sixninexiu.R.id.iv_friend_head_info_avatar:
            case com.ixvavel.sixninexiu.R.id.head_info:
                // Opening the profile needs a non-empty uid from the loaded data. When the global
                // toggle equals 2 and the friend is an anchor, the uid is parsed to a long for
                // startWithoutIntercept; otherwise the string uid goes to start. An exception such
                // as a NumberFormatException from a uid like "abc" is caught, and the click ends
                // without navigating.
                if (item == null || TextUtils.isEmpty(item.getUid())) {
                    return;
                }
                try {
                    if (AppPreferences.getInstance().getGlobalToggleClick() == 2 && item.getIs_anchor() == 1) {
                        PersonalInforActivity.startWithoutIntercept(getActivity(), (item.getIs_anchor() == 1), Long.parseLong(item.getUid()));
                    } else {
                        PersonalInforActivity.start(getActivity(), (item.getIs_anchor() == 1), item.getUid());
                    }
                } catch (Exception e) {
                }

                break;
            case com.ixvavel.sixninexiu.R.id.tv_friend_head_info_attention:
                if (item == null) {
                    return;
                }
                // Viewing someone's following or fans requires a logged-in user; otherwise a login
                // prompt is shown and nothing opens.
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity(), getResources().getString(com.ixvavel.sixninexiu.R.string.live_login_audience));
                    return;
                }
                intent = new Intent(getActivity(), SubPageActivity.class);
                // SubPageActivity receives the fragment class to host under the "CLASSFRAMENT"
                // extra, plus the friend's uid in a Bundle.
                intent.putExtra("CLASSFRAMENT", AttentionManagementFragment.class);
                Bundle bundles = new Bundle();
                bundles.putString("uid", item.getUid());
                intent.putExtras(bundles);
                startActivity(intent);
                break;
            case com.ixvavel.sixninexiu.R.id.tv_friend_head_info_fan:
                if (item == null) {
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity(), getResources().getString(com.ixvavel.sixninexiu.R.string.live_login_audience));
                    return;
                }
                intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", UserFansListFragment.class);
                bundles = new Bundle();
                bundles.putString("uid", item.getUid());
                intent.putExtras(bundles);
                startActivity(intent);
                break;
            case R.id.back:
                // Finishing is skipped when the activity is gone or already finishing, so a second
                // back tap does not call finish again.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Sends the delete request for targetUid. Only code 200 updates local state and closes the
     * screen, but the server message is shown for every code. Transport failures show nothing.
     */
    private void deleteFriendReq() {
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", targetUid);
        HttpClient.getInstance().postParams("https://api.host.example/tcmsg/tim/delFriendLink", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String responseStr, String msg, BaseResultInfo data) {
                if (code == 200) {
                    // This static counter is shared with PersonalCenterFragment and drops by one
                    // for each successful delete made here.
                    PersonalCenterFragment.realFriendCount--;
                    EventManager.getInstance().sendActionWithType("action_friend_list_refersh", 1048581, null);
                    // The IM conversation id is "c2c_" plus the uid, so uid 123 gives "c2c_123".
                    // Both callbacks are empty, so the screen closes without waiting for this
                    // deletion or checking whether it succeeded.
                    V2TIMManager.getConversationManager().deleteConversation("c2c_" + targetUid, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
                ToastUtils3.showToast(msg);
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /**
     * remarkName is captured by the response handler, so the same value reaches both the request
     * and the local caches. The request, cache updates and screen close happen only after the user
     * confirms in the remark dialog.
     */
    private void setFriendRemark(String remarkName) {
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", targetUid);
        params.put("remark_name", remarkName);
        HttpClient.getInstance().postParams("https://api.host.example/tcmsg/tim/setFriendRemarkName", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int code, String responseStr, String msg, BaseResultInfo data) {
                if (code == 200) {
                    EventManager.getInstance().sendActionWithType("action_friend_list_refersh", 1048581, null);
                    // On success, the helper's friend list and the conversation list are patched
                    // in memory with the new name, so they show it without refetching. This screen
                    // is not refreshed because it closes next.
                    FriendListHelper.Companion.getINSTANCE().updateRemarkName(targetUid, remarkName);
                    ConversationManagerKit.getInstance().onRefreshRemarks(targetUid, remarkName);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
                // Shown for success and error codes alike, so the user always sees the server's
                // message. Transport failures show nothing.
                ToastUtils3.showToast(msg);

            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }
}
