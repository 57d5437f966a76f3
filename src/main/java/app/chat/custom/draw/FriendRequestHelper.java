/*
 * Renders an incoming friend-request chat item with ignore and agree buttons and sends the chosen
 * reply. The singleton's targetUid is overwritten by each render, so bindButtons captures the uid
 * per item and restores it on each click before the request reads the field. The item's state is
 * MessageInfo.getCustomInt: 0 pending, 1 accepted, 2 refused. After a reply the matching value is
 * set and bindButtons runs again, which dims and disables both buttons. Accepting goes through
 * ServerApi and also clears an unread count, while refusing posts directly through HttpClient.
 */
package app.chat.custom.draw;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import app.event.EventManager;
import app.banner.AppSettings;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ToastUtils3;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

import org.json.JSONObject;

public class FriendRequestHelper {

    private static FriendRequestHelper instance;
    /**
     * Sender id of the item being rendered or tapped. An empty value makes both click handlers do
     * nothing.
     */
    private String targetUid = "";
    private String pendingId;

    private FriendRequestHelper() {
    }

    public static FriendRequestHelper getInstance() {
        if (instance == null) {
            synchronized (FriendRequestHelper.class) {
                if (instance == null) {
                    instance = new FriendRequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Code 200, code 403 or a message containing the already-friends text all count as accepted:
     * customInt becomes 1 and the buttons are redrawn disabled. Only in those cases is the fixed
     * conversation's unread count cleared. On success a NoticeEvent is stored as JSON in
     * AppSettings and the friend-read action is sent, and a failure to store is ignored so the
     * action still goes out. A non-empty message is toasted in every case.
     */
    private void agreeFriendRequest(final MessageInfo messageInfo, final TextView tv_chat_add_friend_ignore,TextView tv_chat_add_friend_agree) {
        ServerApi.getInstance().acceptFriendRequest(targetUid, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String msg) {
                if (code == 200){
                    messageInfo.setCustomInt(1);
                }else {
                    if (code == 403||msg.contains("双方已经是好友了")){
                        messageInfo.setCustomInt(1);
                    }
                }
                if (code == 200||code==403||msg.contains("双方已经是好友了")){
                    refreshButtons(FriendRequestHelper.this,messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
                    V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_200000", 0L, 0L, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            try {
                                AppSettings.getInstance().setTencentFriendApply(new Gson().toJson(new NoticeEvent(2,"",",","",Long.valueOf(0),true)));
                            } catch (Exception e) {

                            }
                            //标记已读
                            EventManager.getInstance().sendActionWithType("action_upload_friendread", 1048581, null);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
                if (!TextUtils.isEmpty(msg)){
                    ToastUtils3.showToast(msg);
                }
            }
        });
    }


    /**
     * Posts the sender id as srcuid. A 200 status, or a non-200 whose message contains the
     * already-friends text, marks the item refused (customInt 2), redraws the buttons and sends
     * the friend-read action. Any other non-empty message, and any failure message, is toasted and
     * leaves the buttons active.
     */
    private void refuseFriendRequest(final MessageInfo messageInfo, final TextView tv_chat_add_friend_ignore, TextView tv_chat_add_friend_agree) {
        NSRequestParams params = new NSRequestParams();
        params.put("srcuid",targetUid);
        HttpClient.getInstance().postParams("https://api.live.example/tcmsg/tim/refuseFriendRequest", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo jBaseResultInfo) {
                if (statusCode == 200){
                    messageInfo.setCustomInt(2);
                    refreshButtons(FriendRequestHelper.this,messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
                    //标记已读
                    EventManager.getInstance().sendActionWithType("action_upload_friendread", 1048581, null);
                }
                else {
                    if (!TextUtils.isEmpty(msg)){
                        if (msg.contains("双方已经是好友了")){
                            messageInfo.setCustomInt(2);
                            refreshButtons(FriendRequestHelper.this,messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
                            //标记已读
                            EventManager.getInstance().sendActionWithType("action_upload_friendread", 1048581, null);
                        }else
                            ToastUtils3.showToast(msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)){
                    ToastUtils3.showToast(errorMsg);
                }

            }
        });
    }

    /**
     * A null message or a null button leaves the view untouched.
     */
    private void bindButtons(final MessageInfo messageInfo, final TextView tv_chat_add_friend_ignore, TextView tv_chat_add_friend_agree) {
        if (messageInfo != null) {
            if (tv_chat_add_friend_ignore != null && tv_chat_add_friend_agree != null) {
                // Pending state: both buttons get full colour, are enabled and receive fresh
                // listeners that capture the current targetUid. Example: rendering request A (uid
                // 7) and then B (uid 9) leaves the field at 9, but tapping A's agree restores 7
                // before the call.
                if (messageInfo.getCustomInt() == 0) {
                    final String uid = targetUid;
                    tv_chat_add_friend_ignore.setTextColor(Color.parseColor("#6C87B7"));
                    tv_chat_add_friend_agree.setTextColor(Color.parseColor("#FF648A"));
                    tv_chat_add_friend_ignore.setEnabled(true);
                    tv_chat_add_friend_agree.setEnabled(true);
                    tv_chat_add_friend_ignore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            targetUid = uid;
                            if (!TextUtils.isEmpty(getTargetUid(FriendRequestHelper.this))) {
                                refuseRequest(FriendRequestHelper.this,messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
                            }
                        }
                    });

                    tv_chat_add_friend_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            targetUid = uid;
                            if (!TextUtils.isEmpty(getTargetUid(FriendRequestHelper.this))) {
                                agreeRequest(FriendRequestHelper.this,messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
                            }
                        }
                    });
                } else {
                    // The 4D alpha prefix draws the same colours at about 30% opacity. Disabled
                    // views ignore taps, so the listeners set while pending no longer fire.
                    tv_chat_add_friend_ignore.setTextColor(Color.parseColor("#4D6C87B7"));
                    tv_chat_add_friend_agree.setTextColor(Color.parseColor("#4DFF648A"));
                    tv_chat_add_friend_ignore.setEnabled(false);
                    tv_chat_add_friend_agree.setEnabled(false);
                }
            }
        }
    }

    public void showAddFriendTips(ICustomMessageViewGroup parent, String data, Context context, MessageInfo messageInfo) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_add_friend_tips, null, false);
        TextView tv_chat_add_friend_content = view.findViewById(R.id.chat_add_friend_content);
        final TextView tv_chat_add_friend_ignore = view.findViewById(R.id.tv_chat_add_friend_ignore);
        TextView tv_chat_add_friend_agree = view.findViewById(R.id.tv_chat_add_friend_agree);
        try {
            JSONObject object = new JSONObject(data);
            String content = object.getString("content");
            JSONObject userObj = object.optJSONObject("user");
            // If parsing throws before this line, targetUid keeps the value left by the previous
            // render, and bindButtons captures that value. A missing user object throws here as
            // well, since optJSONObject returns null.
            targetUid = userObj.getString("id");
            // Empty content leaves the layout's default text in place.
            if (!TextUtils.isEmpty(content)){
                tv_chat_add_friend_content.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindButtons(messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
        parent.addMessageContentView(view);
    }

    /**
     * Static accessor and forwarders to the private field and methods. The listeners and callbacks
     * above call them with FriendRequestHelper.this.
     */
    public static String getTargetUid(FriendRequestHelper friendRequestHelper) {
        return friendRequestHelper.targetUid;
    }

    public static void refuseRequest(FriendRequestHelper friendRequestHelper, MessageInfo messageInfo, TextView tv_chat_add_friend_ignore, TextView tv_chat_add_friend_agree) {
        friendRequestHelper.refuseFriendRequest(messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
    }

    public static void agreeRequest(FriendRequestHelper friendRequestHelper, MessageInfo messageInfo,TextView tv_chat_add_friend_ignore,TextView tv_chat_add_friend_agree) {
        friendRequestHelper.agreeFriendRequest(messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
    }

    public static void refreshButtons(FriendRequestHelper friendRequestHelper, MessageInfo messageInfo, TextView tv_chat_add_friend_ignore, TextView tv_chat_add_friend_agree) {
        friendRequestHelper.bindButtons(messageInfo,tv_chat_add_friend_ignore,tv_chat_add_friend_agree);
    }
}
