/*
 * Renders a chat item that asks the user to follow another user, and sends the follow request when
 * its button is tapped. The helper is a singleton, so its view fields and targetUid are shared and
 * hold whatever showAttentionTips rendered last. The click handler and the request callback put
 * their own captured views back into those fields before refreshing. The item's state lives in
 * MessageInfo.getCustomInt: 0 shows the follow-each-other prompt with the button, and any other
 * value shows the already-following text and hides the button.
 */
package app.chat.custom.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import app.util.ToastUtils3;
import app.live.callback.LiveCallbacks;
import app.live.callback.ServerApi;

import org.json.JSONObject;

public class AttentionTipsHelper {

    private static AttentionTipsHelper instance;
    /**
     * Overwritten by every showAttentionTips call and read by updateTipsView, together with the
     * button field below.
     */
    private TextView tv_chat_attention;
    private TextView btn_chat_attention;
    private String targetUid;
    private int anchorFlag;

    private AttentionTipsHelper() {
        targetUid = "";
    }

    public static AttentionTipsHelper getInstance() {
        if (instance == null) {
            synchronized (AttentionTipsHelper.class) {
                if (instance == null) {
                    instance = new AttentionTipsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Follows targetUid with flag 1. Only code 200 marks the message as followed (customInt 1) and
     * redraws the views captured when the request started. A non-empty server message is toasted
     * whatever the code.
     */
    private void sendFollowRequest(final MessageInfo messageInfo) {
        final TextView tipsText = tv_chat_attention;
        final TextView tipsButton = btn_chat_attention;
        ServerApi.getInstance().followUser(targetUid, 1, new LiveCallbacks.IntStringCallback() {
            @Override
            public void getData(int code, String msg) {
                if (code == 200){
                    messageInfo.setCustomInt(1);
                    tv_chat_attention = tipsText;
                    btn_chat_attention = tipsButton;
                    refreshAttention(AttentionTipsHelper.this, messageInfo);
                }
                if (!TextUtils.isEmpty(msg)){
                    ToastUtils3.showToast(msg);
                }
            }
        });
    }

    /**
     * Does nothing when the message or either view is null, so the inflated layout keeps its
     * default look.
     */
    private void updateTipsView(final MessageInfo messageInfo){
        if (messageInfo != null){
            if (tv_chat_attention != null&&btn_chat_attention!=null){
                if (messageInfo.getCustomInt()==0){
                    tv_chat_attention.setText("互相关注后继续畅聊");
                    btn_chat_attention.setVisibility(View.VISIBLE);
                }else{
                    tv_chat_attention.setText("已关注对方");
                    btn_chat_attention.setVisibility(View.GONE);
                }
                btn_chat_attention.requestLayout();
                btn_chat_attention.invalidate();
                tv_chat_attention.requestLayout();
                tv_chat_attention.invalidate();
            }
        }
    }

    public void showAttentionTips(ICustomMessageViewGroup parent, String data, Context context, final MessageInfo messageInfo) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_attention_tips, null, false);
        tv_chat_attention = view.findViewById(R.id.chat_attention_content);
        btn_chat_attention = view.findViewById(R.id.btn_chat_attention);
        final TextView tipsText = tv_chat_attention;
        btn_chat_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores this item's views and reads the uid from the button tag, so a tap on an
                // older item acts on that item and not on the last one rendered. An unset tag
                // falls back to an empty id.
                tv_chat_attention = tipsText;
                btn_chat_attention = (TextView) v;
                targetUid = v.getTag() == null ? "" : (String) v.getTag();
                followUser(AttentionTipsHelper.this, messageInfo);
            }
        });
        // Runs before the JSON is parsed because the shown state depends only on customInt, not on
        // the payload.
        updateTipsView(messageInfo);
        try {
            // A missing content or user.id, or a missing user object (optJSONObject then returns
            // null), throws. The exception is only logged, the tag stays unset, and the view is
            // still added below.
            JSONObject object = new JSONObject(data);
            String content = object.getString("content");
            JSONObject userObj = object.optJSONObject("user");
            targetUid = userObj.getString("id");
            btn_chat_attention.setTag(targetUid);
            anchorFlag = object.optInt("isAnchor");
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageItemView(view);
    }

    public static void followUser(AttentionTipsHelper attentionTipsHelper, MessageInfo messageInfo) {
        attentionTipsHelper.sendFollowRequest(messageInfo);
    }

    public static void refreshAttention(AttentionTipsHelper attentionTipsHelper, MessageInfo messageInfo) {
        attentionTipsHelper.updateTipsView(messageInfo);
    }
}
