/*
 * Kotlin two-argument callback singleton that passes each (code, message) pair to
 * WebViewInterface.onInvisibilityCardError, returning null in place of Unit.
 */
package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InvisibilityCardCallback2 implements Function2<Integer, String, Unit> {

    public static final InvisibilityCardCallback2 INSTANCE = new InvisibilityCardCallback2();

    @Override
    public final Unit invoke(Integer code, String msg) {
        WebViewInterface.onInvisibilityCardError(code, msg);
        return null;
    }
}
