/*
 * Captures device identity and navigation-bar facts into globals. It then either starts device
 * activation or, when isVf() is true, copies the stored channelAn into AppGlobals.
 */
package app.init

import android.app.Application
import app.banner.AppPreferences as AppCnfSpHelper
import app.core.AppGlobals
import app.data.DeviceActivator
import app.util.AppNavigator
import app.util.DeviceInfoHelper
import app.util.Logger
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider

class TrackerInitTask : BaseInitTask2() {
    public override fun init(application: Application) {
        AppGlobals.cachedText = DeviceIdentityProvider().getDeviceId(application)
        // Stores navigation-bar presence in isNewVersion and the bar height in homeTabIndex.
        ZalvoTiaApplication.isNewVersion = AppNavigator.hasNavigationBar(application)
        ZalvoTiaApplication.homeTabIndex = AppNavigator.getNavigationBarHeight()
        if (DeviceInfoHelper.getInstance().deviceInfo == null) {
            DeviceInfoHelper.getInstance()
        }
        // Activation runs only while isVf() is false; once it is true, only the saved channelAn is
        // restored.
        if (!AppCnfSpHelper.getInstance().isVf()) {
            Logger.logVerbose("NSTracker = " + System.currentTimeMillis())
            DeviceActivator.getInstance().startUpDevice()
        } else {
            AppGlobals.channelAn = AppCnfSpHelper.getInstance().getChannelAn()
            Logger.logVerbose("NSTracker verify over")
        }
    }

    /**
     * True keeps this task to the main process; level 5 puts it after level 0 and level 3 tasks
     * that share its runner or sync list.
     */
    override fun runsOnMainThread(): Boolean {
        return true
    }

    override fun level(): Int {
        return 5
    }
}
