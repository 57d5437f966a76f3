/*
 * Stateless one-argument function, shared through INSTANCE, that shows its String argument as a
 * long toast through ToastUtils2.showLong.
 */
package app.ui.callbacks;

import app.util.ToastUtils2;

import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;

import kotlin.jvm.functions.Function1;

public final class MBLiveChatBlackHouseCallback implements Function1 {

    public static final MBLiveChatBlackHouseCallback INSTANCE = new MBLiveChatBlackHouseCallback();

    /**
     * Returns null after the toast call.
     */
    @Override
    public final Object invoke(final Object obj) {
        ToastUtils2.showLong((String) obj);
        return null;
    }
}
