package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class PerfectUserInfoAction implements Function0 {
    /**
     * Holds no state, so a single shared INSTANCE serves every caller. invoke() runs the static
     * handler.
     */
    public static final /* synthetic */ PerfectUserInfoAction INSTANCE = new PerfectUserInfoAction();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WebViewInterface._lambda$perfectUserInfo$4();
        return null;
    }
}
