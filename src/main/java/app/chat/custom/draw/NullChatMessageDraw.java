/*
 * Adds a fixed layout as a whole item view in the message cell; the payload does not change what
 * is drawn. One shared instance is created lazily.
 */
package app.chat.custom.draw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class NullChatMessageDraw {

    private static NullChatMessageDraw instance;

    public static NullChatMessageDraw getInstance() {
        if (null == instance) {
            synchronized (NullChatMessageDraw.class) {
                if (null == instance) {
                    instance = new NullChatMessageDraw();
                }
            }
        }
        return instance;
    }

    public void addNullMessageView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo msg) {

        View view = LayoutInflater.from(context).inflate(R.layout.message_null_chat_msg, null, false);


        // Added as an item view rather than content, so it replaces the usual message bubble area.
        parent.addMessageItemView(view);
    }
}
