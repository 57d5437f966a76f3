package norvador

import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.util.LogUtil

/**
 * Tells which vendor ROM the device runs. Below Android 6.0 each vendor guards drawing over other
 * apps its own way, so [NorvaDorUtils] checks and asks for that permission through the vendor's
 * helper; the shared AppOps check and settings launch live here.
 */
object RomChecker {

    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW, hidden in the SDK. */
    private const val OP_SYSTEM_ALERT_WINDOW = 24

    @JvmStatic
    fun isHuaweiRom(): Boolean = Build.MANUFACTURER.contains("HUAWEI", true)

    @JvmStatic
    fun isMeizuRom(): Boolean =
        Build.DISPLAY.contains("Flyme", true) || getSystemProperty("ro.build.display.id")?.contains("Flyme", true) == true

    @JvmStatic
    fun isOppoRom(): Boolean = Build.MANUFACTURER.contains("OPPO", true)

    /** MIUI sets its version name property; other ROMs of the maker do not. */
    @JvmStatic
    fun isXiaomiRom(): Boolean = !getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty()

    @JvmStatic
    fun isSamsungRom(): Boolean = Build.MANUFACTURER.contains("SAMSUNG", true)

    /** The system property [name] (as getprop shows it), null when it cannot be read. */
    @JvmStatic
    fun getSystemProperty(name: String): String? {
        return try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as? String
        } catch (e: Exception) {
            LogUtil.logVerbose("RomChecker $name: $e")
            null
        }
    }

    /**
     * Whether AppOps lets this app draw over other apps. Where AppOps cannot be asked (before
     * Android 4.4, or the hidden call fails) the permission counts as granted.
     */
    @JvmStatic
    fun hasOverlayOp(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return true
        return try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val checkOp = AppOpsManager::class.java.getDeclaredMethod(
                "checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            LogUtil.logVerbose("RomChecker checkOp: $e")
            true
        }
    }

    /**
     * Opens the vendor's permission screen [intent] for a result to [fragment]; where the ROM has no
     * such screen, the app's own details page in the system settings opens instead.
     */
    @JvmStatic
    fun startPermissionScreen(fragment: Fragment, intent: Intent) {
        try {
            fragment.startActivityForResult(intent, NorvaDorUtils.REQUEST_CODE_OVERLAY)
        } catch (e: ActivityNotFoundException) {
            LogUtil.logVerbose("RomChecker ${intent.component ?: intent.action}: $e")
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            details.data = Uri.parse("package:${fragment.activity?.packageName}")
            try {
                fragment.startActivityForResult(details, NorvaDorUtils.REQUEST_CODE_OVERLAY)
            } catch (e2: Exception) {
                LogUtil.logVerbose("RomChecker details: $e2")
            }
        }
    }
}
