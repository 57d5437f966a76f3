package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, shared through INSTANCE. Each invoke shows the openLiveTrueLove hint toast of
 * WebViewInterface.
 */
public final class OpenLiveTrueLoveAction implements Function0 {

    public static final OpenLiveTrueLoveAction INSTANCE= new OpenLiveTrueLoveAction();

    @Override
    public final Object invoke() {
        ToastUtils2.showLong("请前往直播间完成任务");
        return  null;
    }
}
