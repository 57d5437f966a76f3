package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;

import kotlin.jvm.functions.Function1;

public final class MBLiveChatBlackHouseCallback implements Function1 {

    public static final MBLiveChatBlackHouseCallback INSTANCE = new MBLiveChatBlackHouseCallback();

    @Override
    public final Object invoke(final Object obj) {
        MBLiveChatFragment._lambda$getBlackHouseInfo$9((String) obj);
        return null;
    }
}
