/*
 * Turns a Kotlin two-argument callback into a call to MBChatRecyclerAdapter.applySpanDrawable,
 * forwarding each key and Drawable together with the holder and spannable captured at
 * construction.
 */
package n.f0.a.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatBindCallback implements Function2<String,Drawable, Unit> {
	public final MBChatRecyclerAdapter.MBChatRecyclerHolder holder;
	public final SpannableStringBuilder spannable;
	public ChatBindCallback(MBChatRecyclerAdapter.MBChatRecyclerHolder holder, SpannableStringBuilder spannable) {
		this.holder = holder;
		this.spannable = spannable;
	}
	@Override
	public final Unit invoke(String k, Drawable d) {
		MBChatRecyclerAdapter.applySpanDrawable(holder, spannable, k, d);
		// Returns null in place of Unit; callers get no value from it.
		return null;
	}
}
