/*
 * Stateless no-argument callback, shared through INSTANCE, that shows a long toast with a fixed
 * message and returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function0;

public final class PassCheckOpenGiftCallback implements Function0 {

    public static final PassCheckOpenGiftCallback INSTANCE = new PassCheckOpenGiftCallback();

    @Override
    public final Object invoke() {
        ToastUtils2.showLong("请前往直播间完成任务");
        return null;
    }
}
