package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.GiftDanmuIdBean;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（直播间 getDanmuIdList 回调）
 */
public final class MBLiveGiftDanmuCallback implements Function1 {
    public static final MBLiveGiftDanmuCallback INSTANCE = new MBLiveGiftDanmuCallback();

    @Override
    public final Object invoke(Object bean) {
        // Shared stateless instance; bean must be a GiftDanmuIdBean or null to pass the cast.
        MBLiveFragment._lambda$getDanmuIdList$15((GiftDanmuIdBean) bean);
        return null;
    }
}
