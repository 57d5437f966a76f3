/*
 * Two-argument function that calls the fragment's onVideoLineResult with an index fixed at
 * construction plus the VideoDownResult and String arguments.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.VideoDownResult;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function2;

public final class MBLiveVideoDownCallback implements Function2 {

    public final MBLiveFragment fragment;

    /**
     * Passed first to onVideoLineResult on every invoke, which ties each result to the index the
     * callback was built with.
     */
    public final int index;

    public MBLiveVideoDownCallback(final MBLiveFragment fragment, final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        fragment.onVideoLineResult(index, (VideoDownResult) obj, (String) obj2);
        return null;
    }
}
