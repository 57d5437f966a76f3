/*
 * One-argument Kotlin function that forwards a received RedBagBean to the fragment's
 * onSpringFestivalRedBag.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.RedBagBean;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class RedBagCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public RedBagCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Throws ClassCastException for any argument that is neither null nor a RedBagBean.
        fragment.onSpringFestivalRedBag((RedBagBean) o);
        return null;
    }
}
