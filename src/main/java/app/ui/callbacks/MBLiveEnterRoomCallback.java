/*
 * Two-argument function that calls the fragment's onEnterRoomResult with a flag fixed at
 * construction, followed by the EnterRoomInfoV2 and String arguments.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.EnterRoomInfoV2;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function2;

public final class MBLiveEnterRoomCallback implements Function2 {

    public final MBLiveFragment fragment;

    /**
     * Supplied when the callback is built and passed unchanged as the first argument on every
     * invoke.
     */
    public final boolean flag;

    public MBLiveEnterRoomCallback(final MBLiveFragment fragment, final boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        fragment.onEnterRoomResult(flag, (EnterRoomInfoV2) obj, (String) obj2);
        return null;
    }
}
