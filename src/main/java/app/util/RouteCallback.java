/*
 * A Kotlin one-argument callback that casts its argument to String, hands it to onChargeRequested
 * on the ChatSender given at construction, and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function1;

public final class RouteCallback implements Function1 {
    public final ChatSender router;
    public RouteCallback(ChatSender router) {
        this.router = router;
    }

    @Override
    public final Object invoke(Object value) {
        router.onChargeRequested((String)value);
        return null;
    }
}
