/*
 * Two-argument function that passes a String then an Integer to the fragment's
 * handleAudioRecordFinished, the reverse order of DynamicPublicIntStringCallback.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function2;

public final class DynamicPublicStringIntCallback implements Function2 {

    public final DynamicPublicFragment fragment;

    public DynamicPublicStringIntCallback(final DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null after forwarding.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        fragment.handleAudioRecordFinished((String) obj, (Integer) obj2);
        return null;
    }
}
