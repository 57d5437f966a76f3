/*
 * Casts its argument to RecommendAnchor and passes it to the captured fragment's
 * showRecommendHead, returning null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.RecommendAnchor;
import com.ixvavel.sixninexiu.fragment.MessageListAnchorFragment;

import kotlin.jvm.functions.Function1;

public final class MessageAnchorRecommendCallback implements Function1 {

    public final MessageListAnchorFragment fragment;

    public MessageAnchorRecommendCallback(final MessageListAnchorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A value of another type throws ClassCastException; the fragment itself is never replaced.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.showRecommendHead((RecommendAnchor) obj);
        return null;
    }
}
