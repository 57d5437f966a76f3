/*
 * Packs an adapter and one anchor into a Kotlin one-argument function; invoking it with the
 * clicked head view passes both to the adapter's head-click handler and returns null.
 */
package n.f0.a.adapter;

import com.ixvavel.sixninexiu.adapter.AttUserAdapter;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.view.AnchorHeadView;

import kotlin.jvm.functions.Function1;

public final class AnchorClickCallback implements Function1 {
    public final AttUserAdapter adapter;
    public final AttentionAnchorBean.AnchorInfo anchor;

    public AnchorClickCallback(AttUserAdapter adapter, AttentionAnchorBean.AnchorInfo anchor) {
        this.adapter = adapter;
        this.anchor = anchor;
    }

    @Override
    public final Object invoke(Object anchorHeadView) {
        // An argument that is not an AnchorHeadView throws ClassCastException.
        adapter.handleAnchorHeadClick(anchor, (AnchorHeadView) anchorHeadView);
        return null;
    }
}
