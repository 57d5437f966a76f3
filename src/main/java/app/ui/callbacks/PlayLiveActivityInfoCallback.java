/*
 * Casts its argument to ActivityInformation and hands it to the fragment's bannerDataCallback.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

public final class PlayLiveActivityInfoCallback implements Function1 {

    public final MBPlayLiveFragment fragment;

    public PlayLiveActivityInfoCallback(final MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null; a value of another type throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.bannerDataCallback((ActivityInformation) obj);
        return null;
    }
}
