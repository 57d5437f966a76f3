// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): a conversation's avatar,
// loaded from its first icon URL (or shown from a drawable resource id).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ConversationIconView extends ImageView {
    public ConversationIconView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setIconUrls(List<Object> urls) {
        Object first = urls == null || urls.isEmpty() ? null : urls.get(0);
        if (first instanceof Integer) setImageResource((Integer) first);
        else if (first != null && !String.valueOf(first).isEmpty()) Glide.with(this).load(String.valueOf(first)).into(this);
        else setImageDrawable(null);
    }

    /** Shows the conversation's avatar: its first icon URL (or drawable id). */
    public void setConversation(ConversationInfo info) {
        setIconUrls(info == null ? null : info.getIconUrlList());
    }
}
