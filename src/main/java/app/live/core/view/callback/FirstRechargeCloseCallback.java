package app.live.core.view.callback;

import app.util.Logger;
import kotlin.jvm.functions.Function0;

/**
 * Close callback of the first-recharge dialog opened by a socket push. That dialog is not part of
 * the room's popup queue, so closing it only leaves a log line.
 */
public final class FirstRechargeCloseCallback implements Function0 {
    public static final FirstRechargeCloseCallback INSTANCE = new FirstRechargeCloseCallback();

    private FirstRechargeCloseCallback() {
    }

    @Override
    public final Object invoke() {
        Logger.logPrint("FirstRecharge", "socket first-recharge dialog closed");
        return null;
    }
}
