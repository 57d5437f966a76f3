/*
 * Two-argument Kotlin function that passes both String arguments, in order, to the fragment's
 * onReceiveMessagePair.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function2;

public final class StringPairCallback implements Function2 {
    public final BaseLiveCommonFragment fragment;

    public StringPairCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each argument must be a String or null, or the cast throws ClassCastException.
        fragment.onReceiveMessagePair((String) o, (String) o2);
        return null;
    }
}
