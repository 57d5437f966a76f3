/*
 * Adapts a DynamicPublicFragment to a one-argument Kotlin function: each invoke casts its argument
 * to Boolean and passes it to handleTopicEditStateChanged on the fragment fixed at construction.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（动态发布 onTopicEditStateChanged 回调）
 */
public final class DynamicPublicBooleanCallback implements Function1 {
    public final DynamicPublicFragment fragment;

    public DynamicPublicBooleanCallback(DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object isEditTopic) {
        // A non-Boolean isEditTopic throws ClassCastException here, before onTopicEditStateChanged
        // runs.
        fragment.handleTopicEditStateChanged((Boolean) isEditTopic);
        // The result is always null, so callers get no value back.
        return null;
    }
}
