/*
 * Casts its argument to Topic and gives it to the fragment's addHistoryTopicToEditor, then returns
 * null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function1;

public final class DynamicPublicTopicCallback implements Function1 {

    public final DynamicPublicFragment fragment;

    public DynamicPublicTopicCallback(final DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A value of another type throws ClassCastException here.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.addHistoryTopicToEditor((Topic) obj);
        return null;
    }
}
