package norvador

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The floating window permission on Xiaomi (MIUI) ROMs below Android 6.0: checked through AppOps and granted
 * on the vendor's own permission screen.
 */
object XiaomiPermissionHelper {

    @JvmStatic
    fun hasPermission(context: Context): Boolean = RomChecker.hasOverlayOp(context)

    @JvmStatic
    fun requestPermission(fragment: Fragment) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        intent.putExtra("extra_pkgname", fragment.activity?.packageName)
        RomChecker.startPermissionScreen(fragment, intent)
    }
}
