/*
 * Draws a topic message as a single centred text view. The text color depends on who sent the
 * message, and the body is extracted from the JSON payload by JsonParse.getTalkMessage. The view
 * is added as the message content. One shared instance is created lazily.
 */
package app.chat.custom.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.JsonParse;

/**
 * 话题绘制
 */
public class TopicMessageDraw {


    private static TopicMessageDraw instance;

    public static TopicMessageDraw getInstance() {
        if (null == instance) {
            synchronized (TopicMessageDraw.class) {
                if (null == instance) {
                    instance = new TopicMessageDraw();
                }
            }
        }
        return instance;
    }

    public void addTopicView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo msg) {

        View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_content_text, null, false);

        TextView txtContent = view.findViewById(R.id.msg_body_tv);
        // Own messages get white text; others get the dark color, so the text stays readable on
        // either bubble background.
        if (msg.isSelf()) {//是自己发的信息
            txtContent.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            txtContent.setTextColor(context.getResources().getColor(R.color.zodiac_history_black));
        }
        try {
            // If extraction throws, the text view keeps its layout default and the view is still
            // added.
            String msgBody = JsonParse.getTalkMessage(data);
            txtContent.setText(TextUtils.isEmpty(msgBody) ? "" : msgBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wrap-content size with centre gravity keeps short topic text centred in the content
        // frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        parent.addMessageContentView(view);
    }
}
