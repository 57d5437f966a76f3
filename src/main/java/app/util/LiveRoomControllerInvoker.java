package app.util;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 adapter that calls finishRunway and returns null as its result.
 */
public final class LiveRoomControllerInvoker implements Function0 {
    public final LiveRoomController controller;

    public LiveRoomControllerInvoker(LiveRoomController liveRoomController) {
        this.controller = liveRoomController;
    }

    @Override
    public final Object invoke() {
        this.controller.finishRunway();
        return null;
    }
}
