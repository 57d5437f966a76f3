/*
 * Kotlin one-argument callback that casts its argument to MorningDewInfo, passes it to
 * onMorningDew on the held MbLiveGiftNoFlowerManager and returns null; an argument of another type
 * makes the cast throw ClassCastException.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.MorningDewInfo;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function1;

public final class NoFlowerGiftCallback3 implements Function1 {
    public final MbLiveGiftNoFlowerManager mbLiveGiftNoFlowerManager;

    public NoFlowerGiftCallback3(MbLiveGiftNoFlowerManager mbLiveGiftNoFlowerManager) {
        this.mbLiveGiftNoFlowerManager = mbLiveGiftNoFlowerManager;
    }

    @Override
    public final Object invoke(Object morningDewInfo) {
        mbLiveGiftNoFlowerManager.onMorningDew((MorningDewInfo) morningDewInfo);
        return null;
    }
}
