package app.util;

import android.content.Context;

/**
 * A short toast shown for a view's context (nothing is shown without one).
 */
public class ContextToastUtils {

    public static void show(Context context, String message) {
        ToastUtils2.showShortWithContext(message, context);
    }
}
