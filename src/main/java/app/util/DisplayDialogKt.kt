/*
 * Helpers that read the screen size through the application's WindowManager, report an analytics
 * event with a debug log, and build a loading dialog from a layout.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.zalvotia.common.R
import com.umeng.analytics.MobclickAgent
import com.blankj.utilcode.util.Utils

/**
 * Describe: 分辨率處理
 */
fun getScreenWidth(): Int {
    // Width comes from getSize, which may leave out system decoration areas, while getScreenHeight
    // uses getRealSize on newer APIs. The two values can therefore be measured differently.
    val result: Int
    val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    wm.defaultDisplay.getSize(point)
    result = point.x
    return result
}


/**取得螢幕高度*/
fun getScreenHeight(): Int {
    val result: Int
    val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    // API 17 added getRealSize, which includes system decoration areas; older versions fall back
    // to getSize.
    if (Build.VERSION.SDK_INT >= 17) {
        wm.defaultDisplay.getRealSize(point)
    }else {
        wm.defaultDisplay.getSize(point)
    }
    result = point.y
    return result
}



fun Context?.sendUmengEvent(eventId:String){
    // The log line is written even when the receiver is null; only the analytics call is skipped.
    LogUtil.logDebugTagged("umeng_event","e = $eventId")
    this?.let {
        MobclickAgent.onEvent(it, eventId)
    }
}

fun createLoadingDialog(
    context: Context?,
    msg: String?,
    cancelable: Boolean
): Dialog? {
    val type = R.style.loading_dialog
    // The !! makes a null context throw NullPointerException, so callers must pass one. The
    // returned dialog is never null and is not yet shown.
    val loadingDialog = Dialog(context!!, type)
    val view = LayoutInflater.from(context).inflate(R.layout.ns_dialog_loading, null)
    loadingDialog.setContentView(view)
    loadingDialog.setCancelable(cancelable)
    // The inflated layout must contain tv_dialog. A null msg leaves the text empty.
    val tvDlg = view.findViewById<TextView>(R.id.tv_dialog)
    tvDlg.text = msg
    return loadingDialog
}
