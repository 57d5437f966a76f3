/*
 * Stateless one-argument function, shared through INSTANCE, that hands an Emojis value to the
 * static DynamicPublicFragment.onEmojisLoaded.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.Emojis;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function1;

public final class DynamicEmojisCallback implements Function1 {

    /**
     * One shared instance suffices because no fields are held.
     */
    public static final DynamicEmojisCallback INSTANCE = new DynamicEmojisCallback();

    @Override
    public final Object invoke(final Object obj) {
        DynamicPublicFragment.onEmojisLoaded((Emojis) obj);
        return null;
    }
}
