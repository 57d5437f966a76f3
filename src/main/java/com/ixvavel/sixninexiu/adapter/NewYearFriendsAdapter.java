/*
 * Lists friends with an avatar, a display name and one action button, whose label and request
 * follow the current type. A tap posts the friend's uid and the shown card's name to the ask or
 * send endpoint through the shared HttpClient. The reply becomes a toast. Only a successful send
 * fires the callback, so only sending makes the page count a card down. type can change through
 * setType; rows pick it up at their next getView, and taps read it at click time.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.NewYearActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FuBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.im.FriendListBean;

import java.util.List;

import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

/**
 * The friends of the new year event's fu page: with type 2 each friend can be sent the fu card on
 * show, with type 1 (the user has none of it) asked for one. A card sent is reported through the
 * callback, so the page counts it down.
 */
public class NewYearFriendsAdapter extends BaseAdapter {

    /** Asking friends for the card. */
    public static final int TYPE_ASK = 1;
    /** Sending the card to friends. */
    public static final int TYPE_SEND = 2;

    /**
     * The two request endpoints. sendOrAsk picks one by the type at the moment of the tap.
     */
    private static final String SEND_FU_URL = "http://www.showapp.example/activity/activity_year2018_fu/sendFu";
    private static final String ASK_FU_URL = "http://www.showapp.example/activity/activity_year2018_fu/askFu";

    private final NewYearActivity activity;
    /**
     * The card on show. When it is null, requests carry fu 0.
     */
    private final FuBean fuBean;
    private final List<FriendListBean.DataBean.FriendInfo> friends;
    /**
     * May be null; then a successful send only shows its toast.
     */
    private final NewYearActivity.SendFuCallBack callBack;
    /**
     * Not final. getView and sendOrAsk read the current value, so call notifyDataSetChanged after
     * setType to relabel the visible rows.
     */
    private int type;

    public NewYearFriendsAdapter(NewYearActivity activity, int type, FuBean fuBean,
                                 List<FriendListBean.DataBean.FriendInfo> friends,
                                 NewYearActivity.SendFuCallBack callBack) {
        this.activity = activity;
        this.type = type;
        this.fuBean = fuBean;
        this.friends = friends;
        this.callBack = callBack;
    }

    /** TYPE_ASK or TYPE_SEND. */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null friend list shows no rows.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public FriendListBean.DataBean.FriendInfo getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows keep their views, but without a holder the three lookups below run on every
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_newyear_friend, parent, false);
        }
        final FriendListBean.DataBean.FriendInfo friend = getItem(position);
        ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.iv_friend_avatar);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_friend_name);
        TextView tvAction = (TextView) convertView.findViewById(R.id.tv_friend_action);
        ZalvoTiaApplication.displayImage(ivAvatar, friend.getPortrait());
        // A non-empty remark name wins over the nickname.
        tvName.setText(!TextUtils.isEmpty(friend.getRemark_name()) ? friend.getRemark_name() : friend.getNickname());
        tvAction.setText(type == TYPE_ASK ? "索要" : "赠送");
        // A fresh listener at each bind replaces the one a recycled row carried, so the tap always
        // acts on this position's friend.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOrAsk(friend);
            }
        });
        return convertView;
    }

    private void sendOrAsk(FriendListBean.DataBean.FriendInfo friend) {
        // Captured once, so a type change while the request is in flight doesn't change which
        // texts the reply shows or whether the callback fires.
        final boolean ask = type == TYPE_ASK;
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", friend.getUid());
        // With no card on show the request still goes out, with fu 0.
        params.put("fu", fuBean == null ? 0 : fuBean.getName());
        HttpClient.getInstance().request(ask ? ASK_FU_URL : SEND_FU_URL, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo data) {
                // A code other than 200 that reaches onSuccess counts as a failure. The toast
                // shows the server's message, or the default ask or send failure text when the
                // message is empty.
                if (statusCode != 200) {
                    ToastUtil.show(TextUtils.isEmpty(message) ? (ask ? "索要失败" : "赠送失败") : message);
                    return;
                }
                ToastUtil.show(ask ? "已向好友索要" : "赠送成功");
                // Asking changes no count, so the callback runs only for a send that got 200.
                if (!ask && callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A transport failure gives one generic network-error toast for both ask and send.
                ToastUtil.show("网络连接出错!请重试!");
            }
        });
    }
}
