/*
 * Shared Kotlin callback for a BuyTimeList result: it ignores the value, asks the ServerApi
 * singleton to refresh the user's info and returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.BuyTimeList;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import kotlin.jvm.functions.Function1;

public final class InvisibilityCardCallback implements Function1<BuyTimeList, Void> {
    public static final InvisibilityCardCallback INSTANCE = new InvisibilityCardCallback();

    @Override
    public final Void invoke(BuyTimeList it) {
        app.live.callback.ServerApi.getInstance().refreshUserInfo();
        return null;
    }
}
