package norvador

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The floating window permission on Huawei ROMs below Android 6.0: checked through AppOps and granted
 * on the vendor's own permission screen.
 */
object HuaweiPermissionHelper {

    @JvmStatic
    fun hasPermission(context: Context): Boolean = RomChecker.hasOverlayOp(context)

    @JvmStatic
    fun requestPermission(fragment: Fragment) {
        val intent = Intent()
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity")
        RomChecker.startPermissionScreen(fragment, intent)
    }
}
