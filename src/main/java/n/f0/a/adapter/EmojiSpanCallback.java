/*
 * Turns a Kotlin four-argument callback into a call to
 * MBChatRecyclerAdapter.onLevelDrawableLoaded, adding the spannable and TextView captured at
 * construction to each name, span range and bitmap it receives.
 */
package n.f0.a.adapter;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class EmojiSpanCallback implements Function4<String, Integer, Integer, Bitmap, Unit> {

	public final MBChatRecyclerAdapter adapter;
	public final SpannableStringBuilder spannable;
	public final TextView textView;
	public EmojiSpanCallback(MBChatRecyclerAdapter adapter, SpannableStringBuilder spannable, TextView textView) {
		this.adapter = adapter;
		this.spannable = spannable;
		this.textView = textView;
	}

	@Override
	public Unit invoke(String name, Integer start, Integer end, Bitmap bitmap) {
		// Start and end are passed through unchanged as the span range for the loaded bitmap.
		adapter.onLevelDrawableLoaded(spannable, textView, name, start, end, bitmap);
		return null;
	}
}
