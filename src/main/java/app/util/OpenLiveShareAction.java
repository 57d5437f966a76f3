/*
 * Shared no-argument Kotlin callback that shows a long toast sending the user to a live room to
 * finish a task.
 */
package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function0;

public final class OpenLiveShareAction implements Function0 {
    public static final OpenLiveShareAction INSTANCE = new OpenLiveShareAction();

    @Override
    public final Object invoke() {
        ToastUtils2.showLong("请前往直播间完成任务");
        return null;
    }
}
