package app.util;

import kotlin.jvm.functions.Function1;

public final class IntCallbackWrapper implements Function1<Integer, Void> {
    public final LivePkManager target;

    public IntCallbackWrapper(LivePkManager target) {
        this.target = target;
    }

    @Override
    public final Void invoke(Integer arg) {
        target.onStartPkCallback(arg);
        return null;
    }
}
