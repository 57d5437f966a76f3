package norvador

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The floating window permission on Meizu (Flyme) ROMs below Android 6.0: checked through AppOps and granted
 * on the vendor's own permission screen.
 */
object MeizuPermissionHelper {

    @JvmStatic
    fun hasPermission(context: Context): Boolean = RomChecker.hasOverlayOp(context)

    @JvmStatic
    fun requestPermission(fragment: Fragment) {
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
        intent.putExtra("packageName", fragment.activity?.packageName)
        RomChecker.startPermissionScreen(fragment, intent)
    }
}
