/*
 * A Kotlin two-argument callback that applies a loaded bubble drawable to a chat row. invoke casts
 * its arguments to a String key and a Drawable, passes them with the stored holder and text to
 * applyBuddleDrawable, and returns null.
 */
package n.f0.a.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function2;

public final class SystemMsgBubbleCallback implements Function2 {
    public final MBChatRecyclerAdapter.MBChatRecyclerHolder holder;
    public final SpannableStringBuilder text;

    public SystemMsgBubbleCallback(MBChatRecyclerAdapter.MBChatRecyclerHolder holder, SpannableStringBuilder text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final Object invoke(Object urlKey, Object drawable) {
        MBChatRecyclerAdapter.applyBuddleDrawable(this.holder, this.text, (String) urlKey, (Drawable) drawable);
        return null;
    }
}
