/*
 * Adapts a one-argument Kotlin function to the fragment's onChatGuideLoaded, pairing the loaded
 * ChatGuideBean with a flag fixed at construction.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.ChatGuideBean;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class BooleanChatGuideCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;
    public final boolean showFlag;

    public BooleanChatGuideCallback(BaseLiveCommonFragment fragment, boolean showFlag) {
        this.fragment = fragment;
        this.showFlag = showFlag;
    }

    @Override
    public final Object invoke(Object o) {
        // Throws ClassCastException if the argument is not a ChatGuideBean; a null argument passes
        // through.
        fragment.onChatGuideLoaded(showFlag, (ChatGuideBean) o);
        return null;
    }
}
