/*
 * Shows one user's profile card after a search: the uid from the fragment arguments under
 * "targetUid" is sent to the user-info endpoint, and the response fills the avatar, nickname,
 * account, fan and follow counts and wealth icon. The parsed data is kept in item, which the
 * profile, fans, follows and add-friend clicks all need; each of those clicks does nothing until a
 * response has set it. Fans, follows and add-friend also need a logged-in user and otherwise show
 * the login dialog instead.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.AttentionManagementFragment;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.UserFansListFragment;
import com.therouter.R;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.GlideImageLoader;
import app.util.ToastUtil2;

/**
 * 搜索结果界面
 */
public class SearchResultFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivAvatar, ivWealth;
    private TextView tvNickName, tvLiang, tvFan, tvAttention;
    /**
     * Data from the last response; stays null until onSuccess gets a non-null body, and the click
     * handlers return early while it is null.
     */
    private FriendChatDetails.DataBean item;
    /**
     * Uid read from the arguments; it is both the request parameter and the uid passed along with
     * the wealth level icon.
     */
    private String targetUid;

    @Override
    public View inflate(LayoutInflater inflater) {
        // Inflated with a null root, so the layout's root layout attributes only take effect once
        // a parent adopts the returned view.
        View view = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_search_result, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView title = (TextView) view.findViewById(R.id.title);
        ivAvatar = view.findViewById(com.ixvavel.sixninexiu.R.id.iv_friend_head_info_avatar);
        ivWealth = view.findViewById(com.ixvavel.sixninexiu.R.id.iv_friend_head_info_right);
        ivWealth.setVisibility(View.VISIBLE);
        tvNickName = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_nickname);
        tvLiang = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_liang);
        tvFan = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_fan);
        tvAttention = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_friend_head_info_attention);
        ivWealth = view.findViewById(com.ixvavel.sixninexiu.R.id.iv_friend_head_info_wealth);
        view.findViewById(com.ixvavel.sixninexiu.R.id.layout_head).setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvFan.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        view.findViewById(com.ixvavel.sixninexiu.R.id.left).setOnClickListener(this);
        view.findViewById(com.ixvavel.sixninexiu.R.id.btn_serch_result_add_friend).setOnClickListener(this);
        view.findViewById(com.ixvavel.sixninexiu.R.id.btn_serch_result_cancel).setOnClickListener(this);
        // getArguments() must be non-null with a "targetUid" entry here; the request starts
        // straight from initView, so loading happens each time the view is built.
        targetUid = getArguments().getString("targetUid");
        initData();
    }

    /**
     * 请求网络
     */
    private void initData() {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", targetUid);
        // The generic handler parses the reply into FriendChatDetails; onSuccess gets the HTTP
        // status, raw string, message and parsed object together.
        HttpClient.getInstance().get4("https://api.host.example/tcmsg/tim/getUserAllInfo", params, new JsonResponseHandler<FriendChatDetails>() {

            @Override
            public void onSuccess(int statusCode, String responseString, String message, final FriendChatDetails jsonObject) {
                if (jsonObject != null) {
                    // item is stored before the code check, so a body with data but a non-200 code
                    // still enables the click handlers while the views stay unfilled.
                    item = jsonObject.getData();
                    if (jsonObject.getCode() == 200 && item != null) {
                        // The reply can arrive after the fragment has left its activity; with no
                        // activity there is no context for Glide, so the update is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        GlideImageLoader.loadCircleImg(getActivity(), item.getPortrait(), ivAvatar);
                        setText(tvNickName, item.getNickname());
                        // Each value becomes its label text, e.g. accountid 1001 gives "靓号:1001"
                        // and fansNum 12 gives "12粉丝".
                        setText(tvLiang, "靓号:" + item.getAccountid());
                        setText(tvFan, item.getFansNum() + "粉丝");
                        setText(tvAttention, item.getFollowNum() + "关注");
                        // The level is turned into a string; the icon goes on ivWealth, which by
                        // now refers to the wealth image view looked up last in initView.
                        AppNavigator.setLevelIcon(item.getWealthlevel() + "", ivWealth, targetUid + "", getActivity());
                    } else {
                        // Only a non-200 HTTP status with a non-empty message is toasted; a 200
                        // status whose body carries another code shows nothing.
                        if (statusCode != 200 && !TextUtils.isEmpty(message)) {
                            ToastUtil2.showToast(message);
                        }
                    }
                } else {
                    // A null parsed body toasts the message without the empty check used above.
                    ToastUtil2.showToast(message);
                }
            }

            // Network failures show the error message; the layout keeps its default contents.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil2.showToast(error_msg);
            }
        });
    }

    /**
     * 设置控件的值
     */
    private void setText(TextView textView, String value) {
        // Null views and empty values are ignored, so the layout's placeholder text stays when a
        // field is missing.
        if (textView != null && !TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixvavel.sixninexiu.R.id.left:
            case com.ixvavel.sixninexiu.R.id.btn_serch_result_cancel:
                // Back and cancel both close the host activity, skipping it when the fragment is
                // detached or the activity is already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case com.ixvavel.sixninexiu.R.id.layout_head:
            case com.ixvavel.sixninexiu.R.id.iv_friend_head_info_avatar: {
                if (item == null) {
                    return;
                }
                // The profile screen opens in anchor mode only when is_anchor equals 1.
                PersonalInforActivity.start(getActivity(), item.getIs_anchor() == 1, item.getUid());
                break;
            }
            case com.ixvavel.sixninexiu.R.id.tv_friend_head_info_fan: {
                if (item == null) {
                    return;
                }
                // Without a logged-in user a login dialog is shown and no page opens; the follows
                // and add-friend cases below apply the same rule.
                if (AppGlobals.currentUser == null) {
                    AppNavigator.showLoginDialog(getActivity(), getResources().getString(com.ixvavel.sixninexiu.R.string.live_login_audience));
                    return;
                }
                // SubPageActivity gets the fragment class under "CLASSFRAMENT" and the uid under
                // "uid" as top-level extras.
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", UserFansListFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("uid", item.getUid());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case com.ixvavel.sixninexiu.R.id.tv_friend_head_info_attention: {
                if (item == null) {
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppNavigator.showLoginDialog(getActivity(), getResources().getString(com.ixvavel.sixninexiu.R.string.live_login_audience));
                    return;
                }
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", AttentionManagementFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("uid", item.getUid());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case com.ixvavel.sixninexiu.R.id.btn_serch_result_add_friend: {
                if (item == null) {
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    AppNavigator.showLoginDialog(getActivity(), getResources().getString(com.ixvavel.sixninexiu.R.string.live_login_audience));
                    return;
                }
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", ApplyAddFriendFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetUid", item.getUid());
                // Unlike the fans and follows cases, the target uid is nested in a Bundle stored
                // under the "bundle" extra, so the receiving side finds "targetUid" inside that
                // bundle rather than among the top-level extras.
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            }
        }
    }

}
