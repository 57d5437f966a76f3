/*
 * Adapts LoginActivity.handleUnitCallback to a Kotlin one-argument function: invoke casts its
 * argument to Function0, passes it on, and returns null.
 */
package app.login2;

import com.ixvavel.sixninexiu.login.LoginActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginActivityCallback implements Function1 {
    public final LoginActivity activity;

    public LoginActivityCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.handleUnitCallback((Function0) obj);
        return null;
    }
}
