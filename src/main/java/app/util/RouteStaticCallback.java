/*
 * A single shared, stateless Kotlin callback that casts its argument to String, passes it to the
 * static ChatSender.finishNewUserChatTask, and returns null.
 */
package app.util;

import kotlin.jvm.functions.Function1;

public final class RouteStaticCallback implements Function1 {

    public static final RouteStaticCallback instance;

    static {
        instance = new RouteStaticCallback();
    }

    @Override
	public final Object invoke(Object value) {
        ChatSender.finishNewUserChatTask((String)value);
        return null;
    }
}
