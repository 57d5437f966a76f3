/*
 * Lets the user send a friend request to the user whose id arrives in the fragment arguments under
 * "targetUid". `inflate` builds the layout and calls `initView`, which binds the views and click
 * handlers and then starts `initData`. `initData` fetches the target's profile; only a code-200
 * response with data is stored in `item`, shown on screen, and used to prefill a default greeting.
 * `onClick` blocks the avatar, send, fans and follow actions until `item` is set. `sendFriendReq`
 * posts the request, uses `isLoad` to stop overlapping sends, and closes the screen on success.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.AttentionManagementFragment;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.UserFansListFragment;
import com.ixvavel.sixninexiu.R;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.GlideImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

public class ApplyAddFriendFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivAvatar, ivWealth;
    private TextView tvNickName, tvLiang, tvFan, tvAttention;
    private String targetUid;
    private EditText edInfo, edRemark;
    private FriendChatDetails.DataBean item;
    /**
     * True while a friend request is in flight; both the success and failure callbacks reset it,
     * so a new send is possible after either result.
     */
    private boolean isLoad;

    private void initData() {
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("uid", targetUid);
        // The callback is asynchronous and may arrive after the fragment has left its activity,
        // which is why the UI work below checks `getActivity()` first.
        HttpClient.getInstance().get4("https://api.liveapp.example/tcmsg/tim/getUserAllInfo", nsRequestParams, new JsonResponseHandler<FriendChatDetails>() {
            @Override
            public void onSuccess(int code, String MsgError, String msg, FriendChatDetails baseResultInfo) {
                // A null parsed body gets a toast of the raw message and changes nothing else.
                if (baseResultInfo == null) {
                    ToastUtils.showToast(msg);
                    return;
                }
                // `item` is stored only after the code check, so only an accepted profile enables
                // the click actions.
                FriendChatDetails.DataBean data = baseResultInfo.getData();
                if (baseResultInfo.getCode() == 200 && data != null) {
                    item = data;
                    if (getActivity() == null) {
                        return;
                    }
                    GlideImageLoader.loadCircleImg(getActivity(), item.getPortrait(), ivAvatar);
                    setText(tvNickName, item.getNickname());
                    setText(tvLiang, "靓号:" + item.getAccountid());
                    setText(tvFan, item.getFansNum() + "粉丝");
                    setText(tvAttention, item.getFollowNum() + "关注");
                    // The greeting is built from the current nickname, and `setSelection` puts the
                    // cursor at its end. `sendFriendReq` rebuilds this same string to tell whether
                    // the user kept it.
                    if (edInfo != null && AppGlobals.currentUser != null) {
                        edInfo.setText("你好，我是" + AppGlobals.currentUser.getNickname() + "，我想和你认识一下");
                        edInfo.setSelection(edInfo.getText().length());
                    }
                    // The numeric wealth level becomes a string through concatenation with "".
                    AppUtils.setLevelIcon(item.getWealthlevel() + "", ivWealth, targetUid + "", getActivity());
                } else if (code != 200 && !TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void initView(View rootView) {
        ((TextView) rootView.findViewById(com.therouter.R.id.title)).setText("申请添加好友");
        ivAvatar = rootView.findViewById(R.id.iv_friend_head_info_avatar);
        tvNickName = rootView.findViewById(R.id.tv_friend_head_info_nickname);
        tvLiang = rootView.findViewById(R.id.tv_friend_head_info_liang);
        tvFan = rootView.findViewById(R.id.tv_friend_head_info_fan);
        tvAttention = rootView.findViewById(R.id.tv_friend_head_info_attention);
        ivWealth = rootView.findViewById(R.id.iv_friend_head_info_wealth);
        edInfo = rootView.findViewById(R.id.ed_apply_add_friend_info);
        edRemark = rootView.findViewById(R.id.ed_apply_add_friend_remark);
        rootView.findViewById(R.id.back).setOnClickListener(this);
        rootView.findViewById(R.id.ly_apply_add_friend_send).setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvFan.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        // Requires non-null arguments. A missing "targetUid" key gives null, which is then sent as
        // the "uid" parameter.
        targetUid = getArguments().getString("targetUid");
        initData();
    }

    // 向后台发送好友申请
    private void sendFriendReq(String content, String remark_name) {
        // A second tap while a request is pending is dropped instead of queued.
        if (isLoad) {
            return;
        }
        isLoad = true;
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("dstuid", targetUid);
        nsRequestParams.put("content", content);
        nsRequestParams.put("remark_name", remark_name);
        // ver_content is "1" only when a logged-in user with a nickname sends the trimmed default
        // greeting unchanged. For nickname "A", an untouched greeting gives "1" and any edit gives
        // "0". With no logged-in user the parameter is left out.
        if (AppGlobals.currentUser != null) {
            if (TextUtils.isEmpty(AppGlobals.currentUser.getNickname())) {
                nsRequestParams.put("ver_content", "0");
            } else {
                if (TextUtils.equals("你好，我是" + AppGlobals.currentUser.getNickname() + "，我想和你认识一下", edInfo.getText().toString().trim()))
                    nsRequestParams.put("ver_content", "1");
                else {
                    nsRequestParams.put("ver_content", "0");
                }
            }
        }
        httpClient.postParams("https://api.liveapp.example/tcmsg/tim/sendFriendRequest", nsRequestParams, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int i, String msg) {
                isLoad = false;
            }

            @Override
            public void onSuccess(int code, String MsgError, String msg, BaseResultInfo baseResultInfo) {
                // On code 200 the screen closes; any other code shows the server message and the
                // user stays to retry.
                if (code == 200) {
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().finish();
                } else {
                    ToastUtils.showToast(msg);
                }
                isLoad = false;
            }
        });
    }

    private void setText(TextView tv, String data) {
        // Null or empty values are skipped, so the view keeps its layout default instead of
        // showing blank text.
        if (tv != null && data != null && !TextUtils.isEmpty(data))
            tv.setText(data);
    }


    @Override
    public View inflate(LayoutInflater inflater) {
        // `initView`, and so the profile fetch, starts here during inflation, before the view is
        // handed back to the caller.
        View inflate = inflater.inflate(R.layout.fragment_apply_add_friend, null);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored while the fragment has no activity, so the branches below can use
        // `getActivity()` without null checks.
        if (getActivity() == null) return;
        switch (v.getId()) {
            case R.id.iv_friend_head_info_avatar:
                if (item == null) {
                    return;
                }
                // An `anchor` value of 1 is passed to the profile screen as a true flag.
                PersonalInforActivity.start(getActivity(), item.getAnchor() == 1, item.getUid());
                break;
            case R.id.back:
                if (!getActivity().isFinishing()) getActivity().finish();
                break;
            case R.id.ly_apply_add_friend_send:
                if (item == null) {
                    return;
                }
                // Sends the text fields exactly as typed. Only the ver_content comparison inside
                // `sendFriendReq` trims the greeting.
                sendFriendReq(edInfo.getText().toString(), edRemark.getText().toString());
                break;
            case R.id.tv_friend_head_info_attention:
                if (item == null) return;
                // The follow and fans lists need a login. Without one, a login dialog is shown
                // instead.
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                // `SubPageActivity` gets the fragment class to host under "CLASSFRAMENT" and the
                // profile's uid in its extras; the fans branch below does the same with a
                // different class.
                Intent intentAttention = new Intent(getActivity(), SubPageActivity.class);
                intentAttention.putExtra("CLASSFRAMENT", AttentionManagementFragment.class);
                Bundle bundleAttention = new Bundle();
                bundleAttention.putString("uid", item.getUid());
                intentAttention.putExtras(bundleAttention);
                startActivity(intentAttention);
                break;
            case R.id.tv_friend_head_info_fan:
                if (item == null) return;
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                Intent intentFan = new Intent(getActivity(), SubPageActivity.class);
                intentFan.putExtra("CLASSFRAMENT", UserFansListFragment.class);
                Bundle bundleFan = new Bundle();
                bundleFan.putString("uid", item.getUid());
                intentFan.putExtras(bundleFan);
                startActivity(intentFan);
                break;
            default:
                break;
        }

    }
}
