/*
 * Decides whether the app may draw overlay windows and sends the user to the page that grants it.
 * Below Android 6.0, the check and the request are dispatched to a vendor helper chosen by
 * RomChecker. From 6.0 on, the platform overlay setting is used, except on Xiaomi ROMs, which
 * always go through XiaomiPermissionHelper. The platform calls are made by reflection on Settings.
 * A reflection failure is logged and never thrown; on the check path it counts as granted.
 */
package norvador

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.LogUtil
import com.ixvavel.sixninexiu.common.floating.permission.PermissionFragment

object NorvaDorUtils {
    /**
     * The result of the overlay settings screen is delivered to the fragment's onActivityResult
     * with this request code.
     */
    const val REQUEST_CODE_OVERLAY = 199

    @JvmStatic
    fun isNorvaDorGranted(context: Context): Boolean {
        // Pre-6.0 ROM checks run in order: Huawei, Meizu, Oppo, Xiaomi, Samsung. The first match
        // decides, and an unrecognised ROM is reported as granted.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            when {
                RomChecker.isHuaweiRom() -> checkHuaweiPermission(context) // 华为 机型
                RomChecker.isMeizuRom() -> checkMeizuPermission(context) // 魅族 机型
                RomChecker.isOppoRom() -> checkOppoPermission(context) // Oppo 机型
                RomChecker.isXiaomiRom() -> checkXiaomiPermission(context) // 小米 机型
                RomChecker.isSamsungRom() -> checkSamsungPermission(context) // 三星 机型
                else -> {
                    // true 放行 不强制处理
                    true
                }
            }
        } else {
            // Android M 即 6.0 +
            checkOverlayPermission(context)
        }
    }

    private fun requestNorvaDor(fragment: Fragment) {
        when {
            // 小米 机型
            RomChecker.isXiaomiRom() -> XiaomiPermissionHelper.requestPermission(fragment)
            // The else branch below is reached only below Android 6.0 on a ROM that is not Xiaomi.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                try {
                    // 其它 机型走这里
                    goToOverlaySettings(fragment) // 跳转 原生的 悬浮窗权限界面
                } catch (e: Exception) {
                    LogUtil.logVerbose("NorvaDorUtils " + e.message)
                }
            }
            else -> LogUtil.logDebug("NorvaDorUtils user manually refuse OVERLAY_PERMISSION")
        }
    }

    @JvmStatic
    fun goToOverlaySettings(fragment: Fragment) {
        try {
            // The action string is read from the Settings field ACTION_MANAGE_OVERLAY_PERMISSION
            // by reflection. Any failure here, including starting the activity, is only logged.
            val field = Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
            val intent = Intent(field.get(null).toString())
            // The "package:" URI makes the settings screen open on this app's own entry.
            intent.data = Uri.parse("package:${fragment.activity?.packageName}")
            fragment.startActivityForResult(intent, REQUEST_CODE_OVERLAY)
        } catch (e: java.lang.Exception) {
            LogUtil.logVerbose("NorvaDorUtils " + e)
        }
    }

    private fun checkOverlayPermission(context: Context): Boolean {
        return when {
            // 小米 机型
            RomChecker.isXiaomiRom() -> checkXiaomiPermission(context)
            // Reflection on Settings.canDrawOverlays(Context) gives the real answer. If the lookup
            // or call throws, the method falls through and returns true.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                try {
                    val clazz = Settings::class.java
                    val canDrawOverlays =
                        clazz.getDeclaredMethod("canDrawOverlays", Context::class.java)
                    return canDrawOverlays.invoke(null, context) as Boolean
                } catch (e: java.lang.Exception) {
                    LogUtil.logVerbose("NorvaDorUtils " + e.message)
                }
                true
            }
            else -> true
        }
    }

    /**
     * 华为机型 权限判断
     */
    private fun checkHuaweiPermission(context: Context): Boolean {
        return HuaweiPermissionHelper.hasPermission(context)
    }

    /**
     * 小米机型 权限判断
     */
    private fun checkXiaomiPermission(context: Context): Boolean {
        return XiaomiPermissionHelper.hasPermission(context)
    }

    /**
     * 魅族机型 权限判断
     */
    private fun checkMeizuPermission(context: Context): Boolean {
        return MeizuPermissionHelper.hasPermission(context)
    }

    /**
     * OPPO机型 权限判断
     */
    private fun checkOppoPermission(context: Context): Boolean {
        return OppoPermissionHelper.hasPermission(context)
    }

    /**
     * SAMSUNG三星 权限判断
     */
    private fun checkSamsungPermission(context: Context): Boolean {
        return SamsungPermissionHelper.hasPermission(context)
    }

    @JvmStatic
    fun requestPermission(
        tag: String,
        fragmentManager: FragmentManager,
        onPermissionResult: PermissionResultListener
    ) {
        // The tag lets PermissionFragment find or add its fragment in the manager. The outcome
        // arrives through onPermissionResult.
        PermissionFragment.requestPermission(tag, fragmentManager, onPermissionResult)
    }

    /**
     * 请求打开权限页面
     */
    fun openNorvaDorPage(fragment: Fragment) {
        // Before 6.0, only the five known ROMs open a vendor page, and others just log. From 6.0
        // on, requestNorvaDor routes Xiaomi to its helper and everyone else to the system overlay
        // settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            when {
                // 华为 机型
                RomChecker.isHuaweiRom() -> HuaweiPermissionHelper.requestPermission(fragment)

                // 魅族 机型
                RomChecker.isMeizuRom() -> MeizuPermissionHelper.requestPermission(fragment)

                // Oppo 机型
                RomChecker.isOppoRom() -> OppoPermissionHelper.requestPermission(fragment)

                // 小米 机型
                RomChecker.isXiaomiRom() -> XiaomiPermissionHelper.requestPermission(fragment)

                //  SAMSUNG 机型
                RomChecker.isSamsungRom() -> SamsungPermissionHelper.requestPermission(fragment)

                else -> {
                    LogUtil.logDebug("NorvaDorUtils 原生 Android 6.0 以下无需权限申请")
                }
            }
        } else {
            // Android M 即 6.0 +
            NorvaDorUtils.requestNorvaDor(fragment)
        }
    }
}
