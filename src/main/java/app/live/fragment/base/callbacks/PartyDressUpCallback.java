/*
 * One-argument Kotlin function that forwards a received PartyDressUpData to the fragment's
 * onRoomShortInfoSet.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.PartyDressUpData;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class PartyDressUpCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public PartyDressUpCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast to PartyDressUpData; other types throw ClassCastException, and null
        // passes through.
        fragment.onRoomShortInfoSet((PartyDressUpData) o);
        return null;
    }
}
