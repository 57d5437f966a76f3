package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function0;

/**
 * Stateless, shared through INSTANCE. Each invoke calls WebViewInterface's openLiveTrueLove
 * lambda.
 */
public final class OpenLiveTrueLoveAction implements Function0 {

    public static final OpenLiveTrueLoveAction INSTANCE= new OpenLiveTrueLoveAction();

    @Override
    public final Object invoke() {
        WebViewInterface._lambda$openLiveTrueLove$5();
        return  null;
    }
}
