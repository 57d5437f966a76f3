/*
 * A shared Kotlin two-argument callback that casts its arguments to Integer and String, passes
 * them to MbLiveGiftNoFlowerManager.ignoreGiftCallback and returns null. Arguments of other types
 * throw ClassCastException.
 */
package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftNoFlowerManager;

import kotlin.jvm.functions.Function2;

public final class NoFlowerGiftCallback implements Function2 {
    public static final NoFlowerGiftCallback INSTANCE = new NoFlowerGiftCallback();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MbLiveGiftNoFlowerManager.ignoreGiftCallback((Integer) obj, (String) obj2);
        return null;
    }
}
