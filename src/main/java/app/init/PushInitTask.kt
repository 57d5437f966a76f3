package app.init

import android.app.Application
import com.ixvavel.sixninexiu.push.tpns.TPNSManager

/**
 * Registers the app with the push service (TPNS and the vendor channels it pulls in). TPNSManager
 * itself skips registration in teens mode.
 */
class PushInitTask : BaseInitTask2() {
    public override fun init(application: Application) {
        TPNSManager.init(application)
    }

    override fun level(): Int {
        return 1
    }
}
