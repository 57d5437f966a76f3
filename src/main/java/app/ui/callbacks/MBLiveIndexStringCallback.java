/*
 * Binds an MBLiveFragment and an int index into a one-argument Kotlin function that calls
 * onAdviseAnchorResult with the bound index first.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（直播间 onAdviseAnchorResult 回调，绑定 index）
 */
public final class MBLiveIndexStringCallback implements Function1 {
    public final MBLiveFragment fragment;
    public final int index;

    public MBLiveIndexStringCallback(MBLiveFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object rid) {
        // A non-String rid throws ClassCastException before the fragment is called; null passes
        // the cast.
        fragment.onAdviseAnchorResult(index, (String) rid);
        return null;
    }
}
