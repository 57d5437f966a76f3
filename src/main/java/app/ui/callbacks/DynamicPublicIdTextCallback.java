package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambda（动态发布 initEvents 回调）
 */
public final class DynamicPublicIdTextCallback implements Function2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final DynamicPublicIdTextCallback INSTANCE = new DynamicPublicIdTextCallback();

    @Override
    public final Object invoke(Object id, Object text) {
        // Casts follow the target's order: id as Integer, text as String.
        DynamicPublicFragment.onTopicEventIgnored((Integer) id, (String) text);
        return null;
    }
}
