package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class PerfectUserInfoAction implements Function0 {
    /**
     * Holds no state, so a single shared INSTANCE serves every caller. invoke() shows the
     * perfectUserInfo hint toast.
     */
    public static final /* synthetic */ PerfectUserInfoAction INSTANCE = new PerfectUserInfoAction();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ToastUtils2.showLong("请前往我的里面完成任务");
        return null;
    }
}
