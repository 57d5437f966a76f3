/*
 * Kotlin Function2 callback that captures a chat row holder and its message text, and on invoke
 * hands them with the received String and Drawable to the static
 * MBChatRecyclerAdapter.applyBuddleImageSpan.
 */
package n.f0.a.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function2;

/**
 * 转发到 MBChatRecyclerAdapter 中 setCustomSystemMsgBuddleData 的 lambda 回调
 */
public final class SystemMsgBuddleCallback implements Function2 {

    public final MBChatRecyclerAdapter.MBChatRecyclerHolder holder;
    public final SpannableStringBuilder message;

    public SystemMsgBuddleCallback(MBChatRecyclerAdapter.MBChatRecyclerHolder holder, SpannableStringBuilder message) {
        super();
        this.holder = holder;
        this.message = message;
    }


    @Override
    public final Object invoke(Object object, Object object2) {
        // The casts assume a String then a Drawable, and the result is always null.
        MBChatRecyclerAdapter.applyBuddleImageSpan(holder, message, (String) object, (Drawable) object2);
        return null;
    }
}
