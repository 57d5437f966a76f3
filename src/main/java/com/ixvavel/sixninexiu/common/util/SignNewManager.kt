/*
 * Fetches the logged-in user's sign-in info and opens the sign-in screen, choosing how by the
 * caller tag `from`. checkSignOnEnter shows a loading dialog only for the personal-center caller,
 * then calls requestSignInfo, whose callbacks dismiss that dialog before acting. The one lazily
 * created instance holds the single shared dialog field. Each request's Call is registered under
 * MainTabActivity's class so removeMainTabCallback can cancel it. openSignPage opens a web page
 * instead, using a default address when none is given.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.core.AppGlobals
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.LiveRoomRouter
import com.ixvavel.sixninexiu.activity.MainPageWebActivity
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.SignNewActivity
import com.ixvavel.sixninexiu.bean.SignDataInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment
import okhttp3.Call

class SignNewManager {

    /**
     * Holds only the latest loading dialog; showLoadingDialog overwrites it and dismissDialog
     * clears it.
     */
    private var dialog: Dialog? = null

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one dialog field.
         */
        val instance: SignNewManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SignNewManager()
        }
    }

    /** 关闭弹窗 **/
    private fun dismissDialog() {
        // A dialog that is no longer showing stays in the field; it is cleared only after a
        // dismiss here.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    /** 展示弹窗 **/
    private fun showLoadingDialog(activity: Activity?) {
        // A null or finishing activity gets no dialog, and the field keeps its previous value.
        if (activity == null || activity.isFinishing) return
        val tip = "获取签到信息中.."
        dialog = AppUtils.createMessageDialog(activity, tip, true)
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    private fun checkFallback(activity: Activity?, from: String) {
        if (activity != null && !activity.isFinishing) {
            if (TextUtils.equals(from, MainTabActivity::class.java.name)) {
                if (activity is MainTabActivity) {
                }
            }
        }
    }

    /** 移除MainTab 的 callback **/
    fun removeMainTabCallback() {
        LiveRoomRouter.getCallManager().cancelByClass(MainTabActivity::class.java)
    }

    fun checkSignOnEnter(activity: Activity?, from: String) {
        // With no logged-in user nothing happens, not even the dialog.
        AppGlobals.currentUser ?: return
        if (activity == null || activity.isFinishing) return
        // Only the personal-center caller sees a loading dialog; other callers request without
        // one.
        if (TextUtils.equals(from, PersonalCenterFragment::class.java.name)) {
            showLoadingDialog(activity)
        }
        requestSignInfo(activity, from)
    }

    fun requestSignInfo(activity: Activity?, from: String) {
        AppGlobals.currentUser ?: return
        activity ?: return
        val params = NSRequestParams()
        val url = "https://api.live-app.example/v2/sign/getSignInfo"
        val call: Call = HttpClient.getInstance().get4(url, params, object : JsonResponseHandler<SignDataInfo?>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                dismissDialog()
                checkFallback(activity, from)
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: SignDataInfo?) {
                dismissDialog()
                // A non-200 code, a null body or null data takes the same path as a network
                // failure.
                if (statusCode != 200 || response == null || response.data == null) {
                    checkFallback(activity, from)
                    return
                }
                val from = from
                // The activity may have finished while the request was pending, so it is checked
                // again before any screen is started.
                if (activity == null || activity.isFinishing) return
                if (TextUtils.equals(from, MainTabActivity::class.java.name)) {
                    val data = response.data
                    // For the main-tab caller, signStatus 1 opens no screen; any other status
                    // starts the sign screen for a result with request code 201.
                    if (data != null && data.signStatus == 1) {
                        if (activity is MainTabActivity) {
                        }
                        return
                    }
                    val intent = Intent(activity, SignNewActivity::class.java)
                    val mBundle = Bundle()
                    mBundle.putSerializable("SignCellInfo", response.data)
                    intent.putExtras(mBundle)
                    activity.startActivityForResult(intent, 201)
                } else if (TextUtils.equals(from, PersonalCenterFragment::class.java.name)) {
                    // Stores the time this caller last loaded sign info before opening the screen.
                    AppPreferences.getInstance().setMineSignLoadTime(AppUtils.getNowTime())
                    val intent = Intent(activity, SignNewActivity::class.java)
                    val mBundle = Bundle()
                    mBundle.putSerializable("SignCellInfo", response.data)
                    intent.putExtras(mBundle)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, SignNewActivity::class.java)
                    val mBundle = Bundle()
                    mBundle.putSerializable("SignCellInfo", response.data)
                    intent.putExtras(mBundle)
                    activity.startActivity(intent)
                }
            }

        })
        // Registered under MainTabActivity for every caller, so removeMainTabCallback cancels this
        // request whatever `from` was.
        LiveRoomRouter.getCallManager().addByClass(MainTabActivity::class.java, call)
    }

    fun openSignPage(activity: Activity?, signUrl: String?) {
        AppGlobals.currentUser ?: return
        if (activity == null || activity.isFinishing) return

        // A null or empty signUrl falls back to the fixed sign page address.
        val url = if (TextUtils.isEmpty(signUrl)) "https://www.live-app.example/mobileapp/mobile_load/sign" else signUrl!!
        MainPageWebActivity.startActivity(activity, url, "", false)
    }
}
