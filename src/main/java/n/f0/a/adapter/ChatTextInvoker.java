package n.f0.a.adapter;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import t1.a.a.d_2;

import z0.f2.u.p_2;

/**
 * Forwards the six arguments to onGifBadgeLoaded with the fixed index. Every argument is cast; a
 * wrong type throws ClassCastException.
 */
public final class ChatTextInvoker implements p_2 {
    public final MBChatRecyclerAdapter adapter;
    public final int index;

    public ChatTextInvoker(MBChatRecyclerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final Object invoke(Object textView, Object builder, Object url, Object start, Object end, Object gifDrawable) {
        // start and end are unboxed, so null throws.
        adapter.onGifBadgeLoaded(index, (TextView) textView, (SpannableStringBuilder) builder, (String) url, (Integer) start, (Integer) end, (d_2)gifDrawable);
        return null;
    }
}
