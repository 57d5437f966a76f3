/*
 * Kotlin Function4 callback that holds a chat adapter, a spannable and a text view, and on invoke
 * forwards the four received values, along with them, to the adapter's
 * onUpdateLevelDrawableLoaded.
 */
package n.f0.a.adapter;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function4;

/**
 * 图片加载完成后转发到 MBChatRecyclerAdapter 的回调
 */

public final class ChatEmojiCallback implements Function4 {

    public final MBChatRecyclerAdapter chatAdapter;
    public final SpannableStringBuilder spannable;
    public final TextView textView;

    public ChatEmojiCallback(MBChatRecyclerAdapter chatAdapter, SpannableStringBuilder spannable, TextView textView) {
        super();
        this.chatAdapter = chatAdapter;
        this.spannable = spannable;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object object1, Object object2, Object object3, Object object4) {
        // Arguments arrive untyped and are cast to String, Integer, Integer and Bitmap in that
        // order; any other type raises ClassCastException.
        chatAdapter.onUpdateLevelDrawableLoaded(spannable, textView, (String) object1, (Integer) object2, (Integer) object3, (Bitmap) object4);
        return null;
    }
}
