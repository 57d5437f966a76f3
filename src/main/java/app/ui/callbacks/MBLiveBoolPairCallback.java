package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（直播间 onNorvaDorDialogResult 回调）
 */
public final class MBLiveBoolPairCallback implements Function1 {
    public final MBLiveFragment fragment;
    public final boolean flag;

    public MBLiveBoolPairCallback(MBLiveFragment fragment, boolean flag) {
        this.fragment = fragment;
        // flag is copied at construction and is passed first, ahead of the Boolean from granted, on
        // each call.
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object granted) {
        fragment.onNorvaDorDialogResult(flag, (Boolean) granted);
        return null;
    }
}
