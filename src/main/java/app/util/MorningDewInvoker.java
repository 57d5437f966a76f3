/*
 * Adapts an MbLiveGiftManager to a Kotlin one-argument function: invoke casts its argument to
 * MorningDewInfo, passes it to onMorningDewResult and returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.MorningDewInfo;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;

import kotlin.jvm.functions.Function1;

public final class MorningDewInvoker implements Function1 {
    public final MbLiveGiftManager manager;

    public MorningDewInvoker(MbLiveGiftManager mbLiveGiftManager) {
        this.manager = mbLiveGiftManager;
    }

    @Override
    public final Object invoke(Object obj) {
        this.manager.onMorningDewResult((MorningDewInfo) obj);
        return null;
    }
}
