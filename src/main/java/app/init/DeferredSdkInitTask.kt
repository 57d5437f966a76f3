package app.init

import android.app.Application
import app.live.callback.RouterServiceLocator
import app.util.AppLogger
import com.ixvavel.sixninexiu.extension.uploadXCrashLog

/**
 * The SDKs that may start after the first screen: the pretty logger and the xCrash module, whose
 * crash files of earlier runs are then handed to the upload (when the upload toggle is on).
 */
class DeferredSdkInitTask : BaseInitTask2() {
    public override fun init(application: Application) {
        AppLogger.initLogger()
        val xCrashManager = RouterServiceLocator.getXCrashManager(application)
        // Without the xCrash module there is nothing to start or upload.
        if (xCrashManager != null) {
            xCrashManager.init(application)
            uploadXCrashLog(DeferredSdkInitTask::class.java)
        }
    }

    override fun level(): Int {
        return 4
    }
}
