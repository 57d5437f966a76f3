/*
 * A single shared Kotlin zero-argument callback that shows a long toast asking the user to go to
 * the dynamic square to finish the task, then returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function0;

public final class JumpFindPageAction implements Function0 {

    public static final JumpFindPageAction instance;

    static {
        instance = new JumpFindPageAction();
    }

    @Override
	public final Object invoke() {
        ToastUtils2.showLong("请前往动态广场完成任务");
        return null;
    }
}
