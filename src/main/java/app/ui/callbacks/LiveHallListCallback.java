package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.LiveHallFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（主页 onAdvertListLoaded 回调）
 */
public final class LiveHallListCallback implements Function1 {
    /**
     * This field holds a LiveHallFragment.AdvertShowRunnable, not a LiveHallFragment.
     */
    public final LiveHallFragment.AdvertShowRunnable fragment;

    public LiveHallListCallback(LiveHallFragment.AdvertShowRunnable fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object adverts) {
        // The raw List cast checks only that adverts is a List, not its element types.
        fragment.showInsertDialog((List) adverts);
        return null;
    }
}
