/*
 * One-argument Kotlin function that delivers a received CustomDialogBean to the fragment's
 * onCustomDialogLoaded.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.CustomDialogBean;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class CustomDialogCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public CustomDialogCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // A null argument reaches the handler as null; an argument of any other type throws
        // ClassCastException.
        fragment.onCustomDialogLoaded((CustomDialogBean) o);
        return null;
    }
}
