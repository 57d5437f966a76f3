package norvador

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The floating window permission on OPPO (ColorOS) ROMs below Android 6.0: checked through AppOps and granted
 * on the vendor's own permission screen.
 */
object OppoPermissionHelper {

    @JvmStatic
    fun hasPermission(context: Context): Boolean = RomChecker.hasOverlayOp(context)

    @JvmStatic
    fun requestPermission(fragment: Fragment) {
        val intent = Intent()
        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")
        RomChecker.startPermissionScreen(fragment, intent)
    }
}
