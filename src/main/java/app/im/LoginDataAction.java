package app.im;

import com.ixvavel.sixninexiu.bean.AppLoginData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismiss action of the tourist notification dialog: hands the login data to
 * ImManager.handleAppLoginData when the dialog closes.
 */
public final class LoginDataAction implements Function0<Unit> {
    public final AppLoginData appLoginData;

    public LoginDataAction(AppLoginData appLoginData) {
        this.appLoginData = appLoginData;
    }

    @Override
    public Unit invoke() {
        return ImManager.handleAppLoginData(this.appLoginData);
    }
}
