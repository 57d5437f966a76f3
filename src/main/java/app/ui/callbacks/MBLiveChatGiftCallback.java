package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.RoomBottomGiftInfoBean;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（直播间 onSpecialGiftInfoLoaded 回调）
 */
public final class MBLiveChatGiftCallback implements Function1 {
    public final MBLiveChatFragment fragment;

    public MBLiveChatGiftCallback(MBLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object giftInfo) {
        // giftInfo must be a RoomBottomGiftInfoBean or null; other types throw ClassCastException
        // before the fragment is reached.
        fragment.onSpecialGiftInfoLoaded((RoomBottomGiftInfoBean) giftInfo);
        return null;
    }
}
