/*
 * Top-level Kotlin helpers compiled into one JVM class named ExtKt, so Java callers reach them as
 * static methods of ExtKt. They cover agreement links (a clickable span plus per-carrier names and
 * URLs), a one-shot clipboard read that also empties the clipboard, and a check that compares a
 * URL's registrable domain with a server-fed whitelist. They also save a bitmap and announce it to
 * the media scanner after a storage-permission prompt, add a stacked-card ViewPager2 transformer,
 * and compare strings case-insensitively with null allowed. The helpers keep no state of their
 * own; the domain check reads its flag and whitelist from AppCnfSpHelper on every call.
 */
@file:JvmName("ExtKt")

package com.ixvavel.sixninexiu.extension

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PrivacyWebActivity
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.io.IOException
import app.banner.AppPreferences as AppCnfSpHelper
import app.live.callback.PermissionHelper
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.Logger
import app.util.ToastUtils3
import okhttp3.HttpUrl

/**
 * Builds a span that opens PrivacyWebActivity with the given title and with protocolUrl passed
 * through DomainConfigManager.resolveWebUrl; the nullable return type never yields null here.
 */
fun makeProtocolClickableSpan(mContext: Context, title: String, color: String, protocolUrl:String): ClickableSpan? {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Drops a tap that CommonUtils.isFastDoubleClick flags as a rapid repeat, so a double
            // tap opens one page, not two.
            if (CommonUtils.isFastDoubleClick()) {
                return
            }
            PrivacyWebActivity.start(mContext,title,DomainConfigManager.getInstance().resolveWebUrl(protocolUrl))
        }

        override fun updateDrawState(ds: TextPaint) {
            // color must be a string Color.parseColor accepts, such as "#3377FF"; otherwise
            // Color.parseColor throws IllegalArgumentException while the text is drawn.
            ds.color = Color.parseColor(color)//设置超链接文字颜色
            ds.isUnderlineText = false //去除超链接的下划线
        }
    }
}




/**
 * Returns "" rather than null when the context is null, the clipboard has no item or the first
 * item has no text. Only item 0 is read.
 */
fun Context?.readAndClearClipboardText(): String? {
    // A null receiver or a missing clipboard service returns "" at once, before anything is
    // cleared.
    val clipboardManager: ClipboardManager =
        this?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
    var clipText = ""
    val primaryClip = clipboardManager.primaryClip
    if (primaryClip != null && primaryClip.itemCount > 0) {
        // The item is held before the clipboard is cleared, so its text can still be read after
        // the clear.
        val clipboardItem = primaryClip.getItemAt(0)
        //清空剪切板
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip()
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""))
        }
        clipText = if (clipboardItem?.text != null) clipboardItem.text.toString() else ""
    }

    return clipText
}


fun getOperatorServiceName(mContext: Context, mOperator: String?): String {
    // Maps a carrier code to its service-name string; null or any other code gives "". The two
    // functions below use the same three codes and must stay in step with this one.
    return when(mOperator){
        "CMCC"->mContext.getString(R.string.verification_china_mobile_services)
        "CTCC"->mContext.getString(R.string.verification_china_telecom_services)
        "CUCC"->mContext.getString(R.string.verification_china_unicom_services)
        else->{
            ""
        }
    }
}

fun getOperatorProtocolName(mContext: Context, mOperator: String?): String {
    return when(mOperator){
        "CMCC"->mContext.getString(R.string.verification_china_mobile_protocol)
        "CTCC"->mContext.getString(R.string.verification_china_telecom_protocol)
        "CUCC"->mContext.getString(R.string.verification_china_unicom_protocol)
        else->{
            ""
        }
    }
}

fun getOperatorProtocolUrl(mContext: Context, mOperator: String?): String {
    return when(mOperator){
        "CMCC"->mContext.getString(R.string.verification_china_mobile_protocol_url)
        "CTCC"->mContext.getString(R.string.verification_china_telecom_protocol_url)
        "CUCC"->mContext.getString(R.string.verification_china_unicom_protocol_url)
        else->{
            ""
        }
    }
}

fun getTopPrivateDomain(url: String) = try {
    HttpUrl.parse(url)?.topPrivateDomain()
} catch (e: Exception) {
    null
}

/**
 * 如果后台传送了白名单，判断是否加持
 */
fun isUrlBlocked(urlStr: String?): Boolean {
    // Always asks for the toast; call isUrlBlockedWithToast(url, false) to check without one.
    return isUrlBlockedWithToast(urlStr, true)
}

/**
 * The receiver form of [isUrlBlocked], for a URL already at hand.
 */
@JvmName("isUrlBlockedExt")
fun String?.isUrlBlocked(): Boolean = isUrlBlocked(this)

/**
 * The receiver form of [isUrlBlockedWithToast].
 */
@JvmName("isUrlBlockedWithToastExt")
fun String?.isUrlBlockedWithToast(isToast: Boolean): Boolean = isUrlBlockedWithToast(this, isToast)

/**
 * 如果后台传送了白名单，判断是否加持
 */
fun isUrlBlockedWithToast(urlStr: String?, isToast: Boolean): Boolean {
    if (TextUtils.isEmpty(urlStr))
        return false
    try {
        // Starts as blocked whenever the dumpOtherDomain flag is 1; every later step can only
        // clear the flag, never set it.
        var isHijack = run {
            AppCnfSpHelper.getInstance().dumpOtherDomain == 1
        }
        if (AppCnfSpHelper.getInstance().dumpOtherDomain == 1 && urlStr != null) {
            val topLevelDomain = getTopPrivateDomain(urlStr)
            // When no registrable domain can be found, the URL is reported to Bugly and treated as
            // not blocked.
            if (TextUtils.isEmpty(topLevelDomain)) {
                try {
                    val errorMessage = "域名解析捕获_______url=$topLevelDomain     urlStr = $urlStr   "
                    CrashReport.postCatchedException(Exception(errorMessage))
                } catch (e: Exception) {
                }

                isHijack = false
            }
            Logger.logPrint("TOP", "topLevelDomain-->$topLevelDomain")
            val domainWhiteList = AppCnfSpHelper.getInstance().domainWhiteList
            // 域名在白名单内不算劫持，白名单为空时也不算
            if (domainWhiteList != null && domainWhiteList.size > 0) {
                if (domainWhiteList.any { TextUtils.equals(it, topLevelDomain) }) {
                    isHijack = false
                }
            } else {
                isHijack = false
            }
        }

        // Only a URL with the flag on, a resolvable domain and no whitelist match reaches here; it
        // is reported to Bugly, and if isToast is set, a global toast asks the user to switch
        // networks.
        if (isHijack) {
            try {
                val errorMessage = "域名被劫持捕获_______urlStr = $urlStr    dumpOtherDomain = ${AppCnfSpHelper.getInstance().dumpOtherDomain}" +
                        "   domainWhiteList = ${AppCnfSpHelper.getInstance().domainWhiteList?.toString()} "
                CrashReport.postCatchedException(Exception(errorMessage))
            } catch (e: Exception) {
            }
            if (isToast)
                ToastUtils3.showGlobalToast("您当前已被劫持，请切换网络重试，联系客服反馈")
        }

        return isHijack
    } catch (e: Exception) {
        return false
    }
}

/**
 * 保存图片
 */
fun Activity.savePhoto(bm: Bitmap?, fileName: String) {
    try {
        AppUtils.saveBitmapAsJpeg(bm, fileName)
        val photoFileDirPath = AppUtils.PHOTO_DIR
        // The scan path is built from AppUtils.PHOTO_DIR and the same fileName given to
        // saveBitmapAsJpeg, so both must name the same file for the gallery to list it.
        val photoFile = File(photoFileDirPath, fileName)

        // 最后通知图库更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index this single file so
        // galleries show it.
        intent.setData(Uri.fromFile(photoFile))
        sendBroadcast(intent)
        ToastUtils3.showToast(this, "图片已保存至$photoFileDirPath"+"文件夹")
    } catch (e: IOException) {
        e.printStackTrace()
        ToastUtils3.showToast(this, "保存失败")
    }
}

fun FragmentActivity.savePhotoToMedia(bitmap: Bitmap?, fileName: String) {
    // The save runs only from allGranted, after the storage permission has been granted.
    PermissionHelper.getInstance()
        .requestStoragePermissionWithSharedDialog(this, object:PermissionHelper.AllGrantedListener{
            override fun allGranted() {
                this@savePhotoToMedia.savePhoto(bitmap,fileName)
            }
        })
}

fun ViewPager2.setStackEffect(scaleOffset: Float, translationOffset: Float) {
    // Keeps two pages on each side laid out so the cards stacked behind the current one are drawn.
    offscreenPageLimit = 2
    setPageTransformer(object : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {

            // position is 0 for the current page, negative for pages to its left and positive for
            // pages to its right; only pages on the right are pulled back and shrunk into the
            // stack.
            if (position <= 0) {
                page.translationX = 0f
            } else {
                val pageWidth = page.width
                // Example: with width 1000, position 0.5, translationOffset 40 and scaleOffset
                // 100, translationX = -500 + 20 = -480 and scale = (1000 - 50) / 1000 = 0.95.
                page.translationX = -pageWidth * position + translationOffset * position
                var scale = (pageWidth - scaleOffset * position) / pageWidth
                page.scaleX = scale
                page.scaleY = scale
                // Pages further right get a lower Z, so nearer cards draw on top of them.
                page.translationZ = -position
            }
        }
    })
}

/**
 * 忽略大小写比较两个字符串
 */
fun String?.isEqualIgnoreCase(text:String?): Boolean {
    // Both sides are lowercased with the default locale; TextUtils.equals counts two nulls as
    // equal, so null compared with null is true, while null compared with "" is false.
    val newStr1 = this?.toLowerCase()
    val newStr2 = text?.toLowerCase()
    return TextUtils.equals(newStr1,newStr2)
}
