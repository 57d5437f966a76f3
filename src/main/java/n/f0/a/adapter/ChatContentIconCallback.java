package n.f0.a.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin Function2 that hands an icon loaded for a chat message's content to the adapter,
 * together with the size, shape, cache key and text range captured when the load started.
 */
public final class ChatContentIconCallback implements Function2 {
    public final MBChatRecyclerAdapter adapter;
    public final int width;
    public final MBChatRecyclerAdapter.MBChatRecyclerHolder holder;
    public final int height;
    public final int circle;
    public final String cacheKey;
    public final SpannableStringBuilder text;
    public final int start;
    public final int end;

    public ChatContentIconCallback(MBChatRecyclerAdapter adapter, int width, MBChatRecyclerAdapter.MBChatRecyclerHolder holder,
            int height, int circle, String cacheKey, SpannableStringBuilder text, int start, int end) {
        this.adapter = adapter;
        this.width = width;
        this.holder = holder;
        this.height = height;
        this.circle = circle;
        this.cacheKey = cacheKey;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object url, Object drawable) {
        adapter.onMsgChatDrawableLoaded(width, holder, height, circle, cacheKey, text, start, end, (String) url,
                (Drawable) drawable);
        return null;
    }
}
