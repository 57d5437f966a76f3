package norvador

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * The floating window permission on Samsung ROMs below Android 6.0: checked through AppOps and
 * granted on the app's page of the system settings, where Samsung keeps it.
 */
object SamsungPermissionHelper {

    @JvmStatic
    fun hasPermission(context: Context): Boolean = RomChecker.hasOverlayOp(context)

    @JvmStatic
    fun requestPermission(fragment: Fragment) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:${fragment.activity?.packageName}")
        RomChecker.startPermissionScreen(fragment, intent)
    }
}
