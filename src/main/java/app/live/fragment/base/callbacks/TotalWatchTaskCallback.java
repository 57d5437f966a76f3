/*
 * One-argument Kotlin function that forwards a received TotalWatchTaskResultBean to the fragment's
 * onWatchTaskResult.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.TotalWatchTaskResultBean;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class TotalWatchTaskCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public TotalWatchTaskCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Any argument that is neither null nor a TotalWatchTaskResultBean throws
        // ClassCastException.
        fragment.onWatchTaskResult((TotalWatchTaskResultBean) o);
        return null;
    }
}
