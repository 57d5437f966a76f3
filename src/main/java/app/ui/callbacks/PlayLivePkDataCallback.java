/*
 * Casts its argument to PKData and passes it to the fragment's clickPkDataCallback.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

public final class PlayLivePkDataCallback implements Function1 {

    public final MBPlayLiveFragment fragment;

    public PlayLivePkDataCallback(final MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null after forwarding.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.clickPkDataCallback((PKData) obj);
        return null;
    }
}
