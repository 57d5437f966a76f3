package app.init

import android.app.Application
import app.live.callback.RouterServiceLocator
import com.therouter.TheRouter

/**
 * Starts TheRouter, through which [RouterServiceLocator] finds the optional module services (OAID
 * helpers, crash interceptors, ads). It runs on the starting thread, before the asynchronous tasks
 * that look those services up.
 */
class ServiceInitTask : BaseInitTask2() {
    public override fun init(application: Application) {
        TheRouter.init(application)
    }

    override fun sync(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }
}
