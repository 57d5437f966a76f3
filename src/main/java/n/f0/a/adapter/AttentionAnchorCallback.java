/*
 * Turns a Kotlin one-argument function call into AttUserAdapter2.onContentClick for the anchor
 * captured at construction.
 */
package n.f0.a.adapter;

import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.adapter.AttUserAdapter2;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;

import kotlin.jvm.functions.Function1;

public final class AttentionAnchorCallback implements Function1 {
    public final AttUserAdapter2 adapter;
    public final AttentionAnchorBean.AnchorInfo anchor;

    public AttentionAnchorCallback(AttUserAdapter2 adapter, AttentionAnchorBean.AnchorInfo anchor) {
        this.adapter = adapter;
        this.anchor = anchor;
    }

    @Override
    public final Object invoke(Object layout) {
        // The argument must be a LinearLayout, or the cast throws ClassCastException.
        adapter.onContentClick(anchor, (LinearLayout) layout);
        return null;
    }
}
