/*
 * Two-argument Kotlin function bound to a fragment; each call casts its first argument to
 * HotWordAdapter and its second to HotWord and passes both to onHotWordAdapterItemClick.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.adapter.HotWordAdapter;
import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function2;

public final class HotWordClickHandler implements Function2 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;

    public HotWordClickHandler(BaseLiveCommonFragment baseLiveCommonFragment) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
    }

    @Override
    public final Object invoke(Object adapter, Object hotWord) {
        // Swapping the argument order makes the casts throw ClassCastException.
        this.baseLiveCommonFragment.onHotWordAdapterItemClick((HotWordAdapter) adapter, (HotWord) hotWord);
        return null;
    }
}
