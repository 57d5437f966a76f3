/*
 * One-argument Kotlin function that passes a received EnterRoomIcon to the fragment's
 * onActivityBannerRefresh.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.EnterRoomIcon;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class EnterRoomIconCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public EnterRoomIconCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Non-EnterRoomIcon arguments throw ClassCastException; null is forwarded as is.
        fragment.onActivityBannerRefresh((EnterRoomIcon) o);
        return null;
    }
}
