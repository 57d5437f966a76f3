/*
 * Packs a chat tips holder and its text builder into a Kotlin two-argument function; invoking it
 * with a key string and a drawable passes all four to MBChatRecyclerAdapter.applyTipsDrawable and
 * returns null.
 */
package n.f0.a.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;

import kotlin.jvm.functions.Function2;

public final class SpannableTextCallback implements Function2 {
    public final MBChatRecyclerAdapter.CommonMsgTipsHolder holder;
    public final SpannableStringBuilder text;

    public SpannableTextCallback(MBChatRecyclerAdapter.CommonMsgTipsHolder holder, SpannableStringBuilder text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final Object invoke(Object urlKey, Object drawable) {
        // The arguments must be a String and a Drawable, or the casts throw ClassCastException.
        MBChatRecyclerAdapter.applyTipsDrawable(this.holder, this.text, (String) urlKey, (Drawable) drawable);
        return null;
    }
}
