package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambda（动态发布 onHistoryTopicDeleteConfirmed 回调）
 */
public final class DynamicPublicTopicCallback2 implements Function2 {
    public final DynamicPublicFragment fragment;

    public DynamicPublicTopicCallback2(DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object position, Object topic) {
        // position must be an Integer and topic a Topic, or null; any other type throws
        // ClassCastException here.
        fragment.deleteHistoryTopic((Integer) position, (Topic) topic);
        return null;
    }
}
