/*
 * Passes a six-argument Kotlin function callback on to MBChatRecyclerAdapter.onGifBadgeLoaded,
 * putting the index fixed at construction first, and returns null.
 */
package n.f0.a.adapter;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import pl.droidsonroids.gif.GifDrawable;

import kotlin.jvm.functions.Function6;

public final class ChatTextInvoker implements Function6 {
    public final MBChatRecyclerAdapter adapter;
    public final int index;

    public ChatTextInvoker(MBChatRecyclerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final Object invoke(Object textView, Object builder, Object url, Object start, Object end, Object gifDrawable) {
        // Each argument is cast to the type the adapter method expects. A value of any other type
        // throws ClassCastException before the adapter is reached.
        adapter.onGifBadgeLoaded(index, (TextView) textView, (SpannableStringBuilder) builder, (String) url, (Integer) start, (Integer) end, (GifDrawable)gifDrawable);
        return null;
    }
}
