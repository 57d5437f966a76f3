/*
 * Adapts a one-argument Kotlin function to the fragment's onAnchorInfoFetched, passing a flag
 * captured at construction along with each DynamicAnchorInfo received.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class BooleanDynamicAnchorCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;
    public final boolean showFlag;

    public BooleanDynamicAnchorCallback(BaseLiveCommonFragment fragment, boolean showFlag) {
        this.fragment = fragment;
        this.showFlag = showFlag;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-DynamicAnchorInfo argument throws ClassCastException; null is forwarded unchanged.
        fragment.onAnchorInfoFetched(showFlag, (DynamicAnchorInfo) o);
        return null;
    }
}
