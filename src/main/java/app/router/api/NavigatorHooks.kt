/*
 * Navigator lifecycle callbacks for activity binding, start, stop and destroy, all with empty
 * bodies, so subclasses override only the events they need.
 */
package app.router.api

import android.app.Activity
import com.therouter.router.Navigator

open class NavigatorHooks {
    open fun onActivityBound(navigator: Navigator, activity: Activity) {}
    open fun onNavigatorStart(navigator: Navigator) {}
    open fun onNavigatorStop(navigator: Navigator) {}
    open fun onNavigatorDestroy(navigator: Navigator) {}
}
