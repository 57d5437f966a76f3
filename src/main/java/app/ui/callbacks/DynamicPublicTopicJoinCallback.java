/*
 * Casts its argument to Topic and forwards it to addRecommendTopicToEditor on the captured
 * fragment, returning null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function1;

public final class DynamicPublicTopicJoinCallback implements Function1 {

    public final DynamicPublicFragment fragment;

    public DynamicPublicTopicJoinCallback(final DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Differs from DynamicPublicTopicCallback only in the fragment method it calls.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.addRecommendTopicToEditor((Topic) obj);
        return null;
    }
}
