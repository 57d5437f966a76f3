/*
 * Picks the quick-login provider from the stored switch value and initializes that provider with
 * the application.
 */
package app.init

import android.app.Application
import android.text.TextUtils
import app.banner.AppPreferences as AppCnfSpHelper
import app.login.AuthManager
import app.login.AuthProvider
import com.ixvavel.sixninexiu.common.quicklogin.AuthServiceType

class QuickLoginInitTask : BaseInitTask2() {
    public override fun init(application: Application) {
        val provider: AuthProvider?
        val authServiceType: AuthServiceType =
            if (TextUtils.equals(AppCnfSpHelper.getInstance().quickLoginSwitch,
                    "mobtechphone")
            ) AuthServiceType.MOB else AuthServiceType.SHAYAN
        provider = AuthManager.switchProvider(authServiceType)
        // switchProvider may return null, and then nothing is initialized.
        if (provider != null) {
            provider.init(application)
        }
    }

    /**
     * False means TaskDispatcher runs this task in every process.
     */
    override fun runsOnMainThread(): Boolean {
        return false
    }

    override fun level(): Int {
        return 0
    }
}
