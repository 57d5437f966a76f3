/*
 * Adapts LoginEntryActivity.handleOneKeyToken to a Kotlin two-argument function: invoke casts its
 * arguments to Integer and Map, forwards them, and returns null.
 */
package app.login2;

import com.ixvavel.sixninexiu.login.LoginEntryActivity;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class LoginEntryResultAction implements Function2 {
    public final LoginEntryActivity activity;
    public LoginEntryResultAction(LoginEntryActivity loginEntryActivity) {
        this.activity = loginEntryActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        activity.handleOneKeyToken((Integer) obj, (Map) obj2);
        return null;
    }
}
