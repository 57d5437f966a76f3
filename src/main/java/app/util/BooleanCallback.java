package app.util;

import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to Boolean, so any other type throws ClassCastException. The return value is
 * always null.
 */
public final class BooleanCallback implements Function1 {
    public final SvgViewController handler;
    public BooleanCallback(SvgViewController handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object value) {
        handler.invokeResetSvgViews((Boolean)value);
        return null;
    }
}
