/*
 * Shows text messages. Each call first asks for overlay permission when it is missing and the
 * privacy agreement has been accepted. It then shows the text through the ToastHelper overlay if
 * permission is granted, and otherwise as a system Toast on appContext. Any exception inside the
 * try falls back to a system Toast. The public entries only choose a duration or a context and
 * delegate; showCustomToast alone skips the overlay path.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes

import com.zalvotia.common.R

import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.ToastHelper

/**
 * Toast工具类
 */
object ToastUtils2 {
    /**
     * 显示系统Toast
     */
    private fun showToast(message: String?, seconds: Int) {
        try {
            // Nothing is shown when the app context is missing or the message is null or empty.
            AppGlobals.appContext ?: return
            if (TextUtils.isEmpty(message)) return

            // 检查悬浮窗权限
            if (!ToastHelper.hasOverlayPermission() && AppGlobals.application != null) {
                // The permission request happens only after the privacy agreement has been
                // accepted.
                if (AppCnfSpHelper.getInstance().privacyProtocolAgree) {
                    ToastHelper.requestOverlayPermission(AppGlobals.application)
                }
            }

            // Permission is checked again here instead of reusing the first result. Overlay toasts
            // sit at the bottom, 300 px up.
            if (ToastHelper.hasOverlayPermission()) {
                // 使用悬浮窗Toast
                ToastHelper.setPosition(Gravity.BOTTOM, 0, 300)
                ToastHelper.showText(message)
            } else {
                // 使用系统Toast
                AppGlobals.appContext?.let {
                    Toast.makeText(it, message, seconds).show()
                }
            }
        } catch (e: Exception) {
            // If the exception came from the overlay path, the message may not have been shown
            // yet, so it is shown again here as a system Toast.
            AppGlobals.appContext?.let {
                Toast.makeText(it, message, seconds).show()
            }
        }
    }

    /**
     * 显示系统Toast
     */
    private fun showToastWithContext(message: String?, seconds: Int, context: Context?) {
        try {
            // The given context is only checked for null. Both display paths use
            // AppGlobals.appContext instead.
            if (context == null || TextUtils.isEmpty(message)) return

            if (!ToastHelper.hasOverlayPermission() && AppGlobals.application != null) {
                if (AppCnfSpHelper.getInstance().privacyProtocolAgree) {
                    ToastHelper.requestOverlayPermission(AppGlobals.application)
                }
            }

            if (ToastHelper.hasOverlayPermission()) {
                ToastHelper.setPosition(Gravity.BOTTOM, 0, 300)
                ToastHelper.showText(message)
            } else {
                AppGlobals.appContext?.let {
                    Toast.makeText(it, message, seconds).show()
                }
            }
        } catch (e: Exception) {
            AppGlobals.appContext?.let {
                Toast.makeText(it, message, seconds).show()
            }
        }
    }

    /**
     * 居中显示Toast
     */
    @JvmStatic
    fun showCenterToast(context: Context?, message: String?, duration: Int) {
        // This check is outside the try, so the catch never runs for a null context or an empty
        // message.
        if (context == null || TextUtils.isEmpty(message)) return

        try {
            if (!ToastHelper.hasOverlayPermission() && AppGlobals.application != null) {
                if (AppCnfSpHelper.getInstance().privacyProtocolAgree) {
                    ToastHelper.requestOverlayPermission(AppGlobals.application)
                }
            }

            if (ToastHelper.hasOverlayPermission()) {
                // Centre gravity is set for overlay toasts, with no offset. The duration argument
                // is only used by the system Toast paths.
                ToastHelper.setGravity(Gravity.CENTER)
                ToastHelper.showText(message)
            } else {
                AppGlobals.appContext?.let {
                    Toast.makeText(it, message, duration).show()
                }
            }
        } catch (e: Exception) {
            AppGlobals.appContext?.let {
                Toast.makeText(it, message, duration).show()
            }
        }
    }

    @JvmStatic
    fun showShort(message: String?) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShortWithContext(message: String?, context: Context?) {
        showToastWithContext(message, Toast.LENGTH_SHORT, context)
    }

    @JvmStatic
    fun showResToast(@StringRes messageId: Int?) {
        // Nothing is shown if the app context or the resource id is null. getString runs outside
        // any try.
        AppGlobals.appContext?.let { context ->
            messageId?.let {
                val message = context.getString(it)
                showToast(message, Toast.LENGTH_SHORT)
            }
        }
    }

    @JvmStatic
    fun showLong(message: String?) {
        showToast(message, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongWithContext(message: String?, context: Context?) {
        showToastWithContext(message, Toast.LENGTH_LONG, context)
    }

    /**
     * 自定义漂亮Toast
     */
    @JvmStatic
    fun showCustomToast(message: String?) {
        // Always uses a system Toast with the custom layout, whatever the overlay permission.
        val context = AppGlobals.appContext
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.layout_custom_toast, null)

        // 文字请在这里定义
        val toastText: TextView = layout.findViewById(R.id.custom_toast_text)
        toastText.text = message

        val toast = Toast(context)
        // 出现在布局的中间
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.setView(layout)
        toast.show()
    }
}
