/*
 * Binds a fragment and a string at construction, then forwards each argument, cast to
 * EnterRoomIcon, with that string to onEnterRoomIconReceived.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.EnterRoomIcon;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class EnterRoomIconCallback2 implements Function1 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;
    public final String text;

    public EnterRoomIconCallback2(BaseLiveCommonFragment baseLiveCommonFragment, String text) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
        this.text = text;
    }

    @Override
    public final Object invoke(Object icon) {
        // The string goes first and the icon second; a non-EnterRoomIcon argument throws
        // ClassCastException.
        this.baseLiveCommonFragment.onEnterRoomIconReceived(this.text, (EnterRoomIcon) icon);
        return null;
    }
}
