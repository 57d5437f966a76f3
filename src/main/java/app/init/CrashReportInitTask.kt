/*
 * Sets up Bugly crash reporting, filling a UserStrategy with the app channel and a fixed version
 * string before calling initCrashReport.
 */
package app.init

import android.app.Application
import app.core.AppGlobals
import com.tencent.bugly.crashreport.CrashReport

class CrashReportInitTask : BaseInitTask2() {
    public override fun init(application: Application) {
        val userStrategy: CrashReport.UserStrategy = CrashReport.UserStrategy(application)
        userStrategy.setAppChannel(AppGlobals.channel)
        userStrategy.setAppVersion("5.9.5")
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, userStrategy)
    }

    /**
     * False lets TaskDispatcher run this task in every process, not just the main one.
     */
    override fun runsOnMainThread(): Boolean {
        return false
    }

    override fun level(): Int {
        return 3
    }
}
