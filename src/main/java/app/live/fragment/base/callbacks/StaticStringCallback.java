/*
 * Stateless one-argument Kotlin function that passes a String to the static handleOnlyOneInit of
 * the fragment class.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class StaticStringCallback implements Function1 {
    /**
     * One shared instance is used, as there is no per-use state.
     */
    public static final StaticStringCallback INSTANCE = new StaticStringCallback();

    @Override
    public final Object invoke(Object o) {
        BaseLiveCommonFragment.handleOnlyOneInit((String) o);
        return null;
    }
}
