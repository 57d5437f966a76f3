/*
 * Adapts LoginActivity.LoginCallbackAdapter.onResult to a Kotlin one-argument function: invoke
 * casts the argument to Integer, forwards it, and returns null.
 */
package app.login2;

import com.ixvavel.sixninexiu.login.LoginActivity;

import kotlin.jvm.functions.Function1;

public final class LoginResultCallback implements Function1 {
    public final LoginActivity.LoginCallbackAdapter adapter;

    public LoginResultCallback(LoginActivity.LoginCallbackAdapter loginCallbackAdapter) {
        this.adapter = loginCallbackAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        adapter.onResult((Integer) obj);
        return null;
    }
}
