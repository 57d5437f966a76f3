/*
 * Two-argument Kotlin function that passes an Integer and then a Boolean to the fragment's
 * onInitViewToggle.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function2;

public final class IntegerBooleanCallback implements Function2 {
    public final BaseLiveCommonFragment fragment;

    public IntegerBooleanCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The order is the reverse of BooleanIntegerCallback: Integer first, Boolean second.
        fragment.onInitViewToggle((Integer) o, (Boolean) o2);
        return null;
    }
}
