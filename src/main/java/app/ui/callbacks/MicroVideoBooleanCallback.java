package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MicroVideo 播放 onLivingPrepared 回调）
 */
public final class MicroVideoBooleanCallback implements Function1 {
    public final MicroVideoPlayFragment fragment;

    public MicroVideoBooleanCallback(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object isPrepared) {
        // A non-Boolean isPrepared fails the cast with ClassCastException, so onLivingPrepared does
        // not run.
        fragment.onLivingPrepared((Boolean) isPrepared);
        return null;
    }
}
