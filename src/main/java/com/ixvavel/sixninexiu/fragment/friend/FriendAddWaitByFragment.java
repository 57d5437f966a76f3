/*
 * Shows one incoming friend request: the sender's profile header, the words sent with the request,
 * and buttons that depend on the request's state. Creating the view reads the sender uid from the
 * arguments and starts two requests that do not depend on each other. One fills the header. The
 * other searches the user's request lists for this sender, shows the words and decides which of
 * the two answer buttons to show. Accepting goes through ServerApi with a busy flag and, on
 * success, sends an event and closes the host activity. Sending a new request, leaving and
 * reporting act at once.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.bean.FriendRequestListBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.banner.ScreenCaptureHelper;
import app.event.EventManager;
import app.live.callback.ServerApi;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.GlideImageLoader;
import app.util.ToastUtils3;

/**
 * A friend request someone sent the user that is not yet a friendship (argument "targetUid"): the
 * sender's profile head, the words sent with the request, and the actions. A pending request can be
 * accepted; an expired one can be answered with a request of the user's own. The page can also be
 * left as it is, or the sender reported.
 */
public class FriendAddWaitByFragment extends BaseFragment implements View.OnClickListener {

    /** Status of a request still waiting for this user's answer. */
    private static final int STATUS_PENDING = 0;

    /**
     * The sender's uid; every request and action on this page uses it. It is null when the
     * arguments lack it, and then nothing loads.
     */
    private String targetUid;
    private ImageView ivAvatar, ivWealth;
    private TextView tvNickName, tvLiang, tvFan, tvAttention;
    /**
     * Both answer buttons stay hidden until loadRequest finds the request. If it is never found,
     * neither button is shown.
     */
    private View btnAccept, btnRequest;
    /**
     * Backs wordsAdapter; loadRequest refills it in place so the adapter keeps the same list.
     */
    private final List<String> words = new ArrayList<>();
    private ArrayAdapter<String> wordsAdapter;
    /**
     * True while an accept call is in flight, so a second tap cannot send it twice.
     */
    private boolean isLoad;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_friend_add_wait_by, null);
        Bundle args = getArguments();
        targetUid = args == null ? null : args.getString("targetUid");
        ivAvatar = view.findViewById(R.id.iv_friend_head_info_avatar);
        ivWealth = view.findViewById(R.id.iv_friend_head_info_wealth);
        tvNickName = view.findViewById(R.id.tv_friend_head_info_nickname);
        tvLiang = view.findViewById(R.id.tv_friend_head_info_liang);
        tvFan = view.findViewById(R.id.tv_friend_head_info_fan);
        tvAttention = view.findViewById(R.id.tv_friend_head_info_attention);
        btnAccept = view.findViewById(R.id.btn_friend_add_wait_by_add);
        btnRequest = view.findViewById(R.id.btn_friend_add_wait_by_add_2);
        btnAccept.setOnClickListener(this);
        btnRequest.setOnClickListener(this);
        view.findViewById(R.id.btn_friend_add_wait_by_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_friend_add_wait_by_complaint).setOnClickListener(this);
        // Hidden until the request's state is known, so the wrong action is not offered in the
        // meantime.
        btnAccept.setVisibility(View.GONE);
        btnRequest.setVisibility(View.GONE);
        ListView lvWords = view.findViewById(R.id.ly_friend_add_wait_by_info);
        wordsAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, words);
        lvWords.setAdapter(wordsAdapter);
        // Without a sender uid both loads are skipped and the page keeps its empty header and
        // list.
        if (!TextUtils.isEmpty(targetUid)) {
            loadUserInfo();
            loadRequest();
        }
        return view;
    }

    private void loadUserInfo() {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", targetUid);
        HttpClient.getInstance().get4("https://api.liveapp.example/tcmsg/tim/getUserAllInfo", params, new JsonResponseHandler<FriendChatDetails>() {
            @Override
            public void onSuccess(int code, String raw, String msg, FriendChatDetails details) {
                // The body's own code must also be 200. A null activity means the fragment has
                // been detached, so the views are left alone.
                if (details == null || details.getCode() != 200 || details.getData() == null || getActivity() == null) {
                    return;
                }
                FriendChatDetails.DataBean item = details.getData();
                GlideImageLoader.loadCircleImg(getActivity(), item.getPortrait(), ivAvatar);
                tvNickName.setText(item.getNickname());
                tvLiang.setText("靓号:" + item.getAccountid());
                tvFan.setText(item.getFansNum() + "粉丝");
                tvAttention.setText(item.getFollowNum() + "关注");
                // The wealth level is passed as text, for example 12 becomes "12", together with
                // the sender uid.
                AppUtils.setLevelIcon(item.getWealthlevel() + "", ivWealth, targetUid, getActivity());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** Finds this sender's request among the user's requests, for its words and its state. */
    private void loadRequest() {
        // No parameters are added; the reply holds all of the user's requests, split into those
        // from the last three days and older ones.
        HttpClient.getInstance().get4("https://api.service.example/tcmsg/tim/getFriendRequestList", new NSRequestParams(), new JsonResponseHandler<FriendRequestListBean>() {
            @Override
            public void onSuccess(int statusCode, String response, String errorMsg, FriendRequestListBean data) {
                if (data == null || data.getCode() != 200 || data.getData() == null || getActivity() == null) {
                    return;
                }
                // The recent list is searched first, and the older list only when the sender is
                // not found there.
                FriendRequestItem request = find(data.getData().getWithin3days());
                if (request == null) {
                    request = find(data.getData().getAgo3days());
                }
                // When the sender has no request in either list, the words stay empty and both
                // buttons stay hidden.
                if (request == null) {
                    return;
                }
                // The words are replaced rather than added, so a repeated load does not show them
                // twice.
                words.clear();
                if (request.getAddwords() != null) {
                    words.addAll(request.getAddwords());
                }
                wordsAdapter.notifyDataSetChanged();
                // Status 0 shows accept. Any other status, such as an expired request, shows the
                // button that sends a request of the user's own.
                boolean pending = request.getStatus() == STATUS_PENDING;
                btnAccept.setVisibility(pending ? View.VISIBLE : View.GONE);
                btnRequest.setVisibility(pending ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, String response) {
            }
        });
    }

    /**
     * Returns the first entry whose srcuid equals targetUid. A null list or null entries yield no
     * match.
     */
    private FriendRequestItem find(List<FriendRequestItem> list) {
        if (list == null) {
            return null;
        }
        for (FriendRequestItem item : list) {
            if (item != null && TextUtils.equals(item.getSrcuid(), targetUid)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_friend_add_wait_by_add) {
            accept();
        } else if (id == R.id.btn_friend_add_wait_by_add_2) {
            // The new request goes out with empty words, and the page closes at once without
            // waiting for the server's answer.
            ServerApi.getInstance().sendFriendRequest(targetUid, "");
            ToastUtils3.showToast("好友申请已发送");
            finishPage();
        } else if (id == R.id.btn_friend_add_wait_by_cancel) {
            finishPage();
        } else if (id == R.id.btn_friend_add_wait_by_complaint) {
            // Opens the report page, built by the screen-capture helper from fixed arguments and
            // the sender uid, titled 举报.
            AppUtils.openGameActivity(getContext(), ScreenCaptureHelper.instance.buildReportUrl("1", targetUid, "4", null, null), "举报", 5);
        }
    }

    private void accept() {
        if (isLoad) {
            return;
        }
        isLoad = true;
        // The callback clears the busy flag on every outcome, so after a failed accept the button
        // works again.
        ServerApi.getInstance().acceptFriendRequest(targetUid, (code, msg) -> {
            isLoad = false;
            // Only a 200 sends the event with is_add 1 and closes the page; on any other code the
            // page stays open.
            if (code == 200) {
                Bundle bundle = new Bundle();
                bundle.putInt("is_add", 1);
                EventManager.getInstance().sendActionWithType("action_friend_search_add_wait", 1048581, bundle);
                finishPage();
            }
            // The server's message is shown on success and on failure alike, whenever it is not
            // empty.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils3.show(msg);
            }
        });
    }

    private void finishPage() {
        // Skips the finish when the fragment is detached or the activity is already finishing, for
        // example after a second quick tap.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
