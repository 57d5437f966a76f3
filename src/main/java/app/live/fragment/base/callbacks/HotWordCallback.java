/*
 * One-argument Kotlin function that hands a received HotWord to the fragment's onHotWordSelected.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class HotWordCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public HotWordCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // A null argument is passed on; arguments of other types throw ClassCastException.
        fragment.onHotWordSelected((HotWord) o);
        return null;
    }
}
