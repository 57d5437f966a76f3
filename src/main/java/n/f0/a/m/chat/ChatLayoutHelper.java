/*
 * Applies the app's chat look to a ChatLayout: avatars, names, bubbles, and time and tip text. It
 * also installs the custom message renderer and turns off file sending and video recording in the
 * input bar. The renderer is kept so later limit data can reach it, which means applyChatStyle
 * must run first or updateLimitData does nothing.
 */
package n.f0.a.m.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LimitData;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import app.chat.custom.draw.CustomMessageDraw;

public class ChatLayoutHelper {

    private Context context;
    private static final String TAG_NAME="a";
    private CustomMessageDraw drawer;

    public ChatLayoutHelper(){
    }

    public void applyChatStyle(Context context, ChatLayout chatLayout) {
        this.context=context;
        //消息列表配置
        MessageLayout messageLayout = chatLayout.getMessageLayout();

        //设置头像样式
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{40, 40});

        //设置昵称样式
        messageLayout.setNameFontSize(12);
        // Colours are ARGB ints, and the FF prefix makes them fully opaque.
        messageLayout.setNameFontColor(0xFF8B5A2B);

        //设置左右聊天气泡样式
        messageLayout.setLeftBubble(context.getResources().getDrawable(R.drawable.chat_left));
        messageLayout.setRightChatContentFontColor(0xffffffff);
        messageLayout.setLeftChatContentFontColor(0xFF333333);

        // Transparent drawables remove the bubble behind time and tip messages while their text
        // still shows.
        messageLayout.setChatTimeBubble(new ColorDrawable(Color.TRANSPARENT));
        messageLayout.setChatTimeFontSize(11);
        messageLayout.setChatTimeFontColor(0xFFBDBDBD);

        //消息列表的系统消息(入群、退群提醒)的气泡样式
        messageLayout.setTipsMessageBubble(new ColorDrawable(Color.TRANSPARENT));
        messageLayout.setTipsMessageFontSize(12);
        messageLayout.setTipsMessageFontColor(0xFFBDBDBD);


        //给消息列表添加自定义消息渲染布局
        messageLayout.setOnCustomMessageDrawListener(drawer=new CustomMessageDraw(context, messageLayout));
        final InputLayout inputLayout = chatLayout.getInputLayout();
        //禁止文件发送
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);
    }

    public void updateLimitData(LimitData data){
        if (drawer!=null){
            drawer.setLimitData(data);
        }
    }
}
