/*
 * Shows and changes the current user's stealth (隐身) state with one toggle. initViews sets the
 * toggle from the cached user, and initEvents sends each tap to stealthStateChange. That method
 * picks an action from the user's stealth state: it switches stealth through StoreApi for states 1
 * and 2, or opens a stealth-card purchase dialog for any other state. Each callback sets the
 * toggle to the outcome and may refresh user info.
 */
package com.ixvavel.sixninexiu.activity

import android.content.res.Configuration
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.store.StoreBuyDialog
import app.core.AppGlobals
import app.data.Analytics
import app.live.callback.ServerApi
import app.topic.api.StoreApi
import app.util.CommonUtils
import app.util.ToastUtils3
import app.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_stealth_setting.*

/**
 * 隐身设置界面
 */
class StealthSettingActivity : BaseActivity() {

    // Set only by showBuyBeauty; onConfigurationChanged reads it to rebuild a dialog that is
    // showing.
    private var buyDialog: StoreBuyDialog? = null

    override fun setContentView() {
        setContentView(R.layout.activity_stealth_setting)
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setStatusBar(this)

        val user = AppGlobals.currentUser
        // Only state 1 turns the toggle on; a null user or any other state leaves it off.
        if (user != null && user.getStealthState() == 1) {
            mytogglebutton.setGiftStatus(true)
        } else {
            mytogglebutton.setGiftStatus(false)
        }
    }

    override fun initEvents() {
        super.initEvents()
        left_btn_finish.setOnClickListener { finish() }
        mytogglebutton.setOnClickListener(View.OnClickListener {
            // Taps that CommonUtils judges too fast are dropped, so no duplicate request is sent.
            if (CommonUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            Analytics.onEventGlobal("999020")
            stealthStateChange(mytogglebutton.currentStatus)
        })
    }

    /**
     * 操作隐身卡
     * 0 关闭隐身 1 开启隐身
     */
    private fun optStealCard(status: Int) {
        StoreApi.setUserStatus(
            status, {
                // With code 200 the toggle takes the requested state; any other code sets it to
                // the opposite. For example, status 0 with code 500 leaves it on.
                if (status == 0) {
                    if (it.code == 200) {
                        ToastUtils3.showToast("隐身状态已关闭")
                        mytogglebutton.setGiftStatus(false)
                    } else {
                        mytogglebutton.setGiftStatus(true)
                    }
                } else {
                    if (it.code == 200) {
                        ToastUtils3.showToast("隐身状态已开启")
                        mytogglebutton.setGiftStatus(true)
                    } else {
                        mytogglebutton.setGiftStatus(false)
                    }
                }
                // Runs for any response code, so the cached user's stealth state is reloaded.
                ServerApi.getInstance().refreshUserInfo()
            }, { _, _ ->
                if (status == 0) {
                    // The error callback reverts the toggle like a non-200 response: a failed
                    // switch-off (0) sets it back on.
                    mytogglebutton.setGiftStatus(true)
                } else {
                    mytogglebutton.setGiftStatus(false)
                }
            })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dialog is rebuilt by fetching the cards again, not reused.
        if (buyDialog != null && buyDialog!!.isShowing) {
            buyDialog!!.dismiss()
            buyDialog = null
            showBuyBeauty()
        }
    }

    /**
     * 显示隐身开通界面
     */
    private fun showBuyBeauty() {
        if (isFinishing) return
        StoreApi.getStealthCards({
            try {
                // A null or empty card list shows nothing; only the first card is offered.
                if (it == null || it.isEmpty()) {
                    return@getStealthCards
                }
                buyDialog = StoreBuyDialog.createPropsDialog(
                    this,
                    it[0]!!, true
                )
                buyDialog?.show()
                // A purchase turns the toggle on and refreshes user info; no setUserStatus call is
                // made here.
                buyDialog?.setBuySucceed {
                    ServerApi.getInstance().refreshUserInfo()
                    mytogglebutton.setGiftStatus(true)
                }
            } catch (e: Exception) {
            }

        }, null)
    }

    fun stealthStateChange(isOpen: Boolean) {
        AppGlobals.currentUser?.apply {
            if (getStealthState() == 1) { // 隐身已开启
                if (isOpen) {
                    optStealCard(0)
                }
            } else if (getStealthState() == 2) {
                // In state 2, an open status resets the toggle off, and a closed one requests
                // switching stealth on (1).
                if (isOpen) {
                    mytogglebutton.setGiftStatus(false)
                } else {
                    optStealCard(1)
                }
            } else { // 其他状态弹出购买界面
                // Any other state leads to buying a card, not a direct switch.
                if (isOpen) {
                    mytogglebutton.setGiftStatus(false)
                } else {
                    showBuyBeauty()
                }
            }
        }
    }
}
