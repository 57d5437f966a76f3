package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function0;

/**
 * Function0 wrapper that shows text as a long toast (WebViewInterface.commonToast) when invoked.
 */
public final class ToastAction implements Function0 {
    public final String text;

    public ToastAction(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke() {
        ToastUtils2.showLong(this.text);
        return null;
    }
}
