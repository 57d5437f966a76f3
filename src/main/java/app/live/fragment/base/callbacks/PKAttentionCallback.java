/*
 * Two-argument Kotlin function that passes a PKAttentionResult and a String, in that order, to the
 * fragment's onAttentionGuideResult.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function2;

public final class PKAttentionCallback implements Function2 {
    public final BaseLiveCommonFragment fragment;

    public PKAttentionCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Swapped or mistyped arguments throw ClassCastException; null passes either cast.
        fragment.onAttentionGuideResult((PKAttentionResult) o, (String) o2);
        return null;
    }
}
