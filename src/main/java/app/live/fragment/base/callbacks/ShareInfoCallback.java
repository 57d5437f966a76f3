/*
 * One-argument Kotlin function that forwards a received ShareInfo to the fragment's
 * onShareRoomUrlReceived.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class ShareInfoCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public ShareInfoCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Non-ShareInfo arguments throw ClassCastException; null is passed on unchanged.
        fragment.onShareRoomUrlReceived((ShareInfo) o);
        return null;
    }
}
