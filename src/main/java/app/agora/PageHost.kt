/*
 * Declares a page holder that exposes an optional Fragment and handles reload, back navigation,
 * refresh state and teardown.
 */
package app.agora

import android.app.Application
import androidx.fragment.app.Fragment

interface PageHost {
    fun reload()

    fun canBackPress(): Boolean

    fun destroy()

    val fragment: Fragment?

    fun attachApp(app: Application?)

    fun setOnBack(cb: (() -> Unit)?)

    fun isRefreshing(): Boolean

    fun backRefresh()
}
