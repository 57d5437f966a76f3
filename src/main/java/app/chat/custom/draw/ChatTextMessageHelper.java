/*
 * Renders a custom text chat item from a JSON payload and shows its content as HTML. When
 * extend.msgType is "1", an add-friend link is appended, and tapping the text opens the add-friend
 * page for extend.uid.
 */
package app.chat.custom.draw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.friend.ApplyAddFriendFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class ChatTextMessageHelper {

    private static ChatTextMessageHelper instance;

    public static ChatTextMessageHelper getInstance() {
        if (instance == null) {
            synchronized (ChatTextMessageHelper.class) {
                if (instance == null) {
                    instance = new ChatTextMessageHelper();
                }
            }
        }
        return instance;
    }

    public void showChatMessage(ICustomMessageViewGroup parent, String data, Context context, MessageInfo messageInfo) {

        View view = LayoutInflater.from(context).inflate(R.layout.message_info_chat_msg, null, false);
        TextView textView = view.findViewById(com.zalvotia.ttad.video.R.id.tv_chat_content);
        try {
            JSONObject object = new JSONObject(data);
            // getString throws when content is absent, which skips setText. The empty item view is
            // still added at the end.
            String content = object.getString("content");
            JSONObject jsonObject = object.optJSONObject("extend");
            if (jsonObject != null){
                String msgType = jsonObject.optString("msgType");
                String uid = jsonObject.optString("uid");
                // Example: extend {msgType:"1", uid:"42"} makes the text end in a blue link. A tap
                // then starts SubPageActivity hosting ApplyAddFriendFragment with targetUid "42"
                // in the bundle, while an empty uid makes the tap do nothing.
                if (!TextUtils.isEmpty(msgType)&&TextUtils.equals(msgType,"1")){
                    content = content + " <font color='#066fff'>添加好友</font>";
                    textView.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(uid)){
                            Intent intent = new Intent(context, SubPageActivity.class);
                            intent.putExtra("CLASSFRAMENT", ApplyAddFriendFragment.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("targetUid",uid);
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            // fromHtml interprets the whole content, so markup inside the payload text is rendered
            // too, not only the appended font tag.
            textView.setText(Html.fromHtml(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageItemView(view);
    }
}
