/*
 * Casts its argument to SummerPkData and passes it to the captured fragment's
 * onSummerPkDataLoaded.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.SummerPkData;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;

import kotlin.jvm.functions.Function1;

public final class MBLiveChatSummerPkCallback implements Function1 {

    public final MBLiveChatFragment fragment;

    public MBLiveChatSummerPkCallback(final MBLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A wrong argument type throws ClassCastException before the fragment is reached.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.onSummerPkDataLoaded((SummerPkData) obj);
        return null;
    }
}
