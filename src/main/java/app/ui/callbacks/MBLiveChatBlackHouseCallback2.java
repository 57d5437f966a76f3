package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.PKBlackHouseBean;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（直播间 onBlackHouseInfoLoaded 回调）
 */
public final class MBLiveChatBlackHouseCallback2 implements Function1 {
    public final MBLiveChatFragment fragment;

    public MBLiveChatBlackHouseCallback2(MBLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object blackHouseInfo) {
        // blackHouseInfo must be a PKBlackHouseBean or null; another type throws ClassCastException
        // before the fragment is called.
        fragment.onBlackHouseInfoLoaded((PKBlackHouseBean) blackHouseInfo);
        return null;
    }
}
