/*
 * A settings screen for account privacy, stealth and notification options. Some switches are
 * written to local preferences as soon as they are tapped, and two of them also post to the
 * user-config endpoint through setAppUserConfig. The stealth-related values are fetched in
 * initDatas and stored by setData, both as current values and as a baseline. The back button and
 * the system back key both go through onClickBack into submit, which posts those values only when
 * they differ from the baseline. Every path through submit then calls submitAddressStatus and
 * finish, so the screen closes whether or not a request was sent.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.banner.AppSettings as ConfigSpHelper
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import n.f0.a.m.permission.PermissionManager2 as PermissionHelp
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.Logger
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.event.EventManager
import app.ui.popup.SpendingLimitPicker
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.PermissionSettingAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AccountHideData
import com.ixvavel.sixninexiu.bean.AccountHideResponse
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.recycler.NSBaseRecyclerView
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.dialog.AccountHideBottomDialog
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelDialog
import com.ixvavel.sixninexiu.view.dialog.FunPlayGameDialog
import com.ixvavel.sixninexiu.view.dialog.GiftResDownDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.dialog.SpendingLimitFunInfoDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils
import com.umeng.commonsdk.UMConfigure

class AccountHideActivity : BaseActivity() {
    /**
     * Built lazily by the first tap on the fun-play switch while it is on, then reused for later
     * taps; its callback is what turns the switch off.
     */
    var funPlayGameDialog: FunPlayGameDialog? = null

    //是否可以显示更多功能
    var canShowFunPlayGame = true

    /**
     * Holds the privacy-withdrawal confirmation so that onDestroy can dismiss it if it is still
     * showing.
     */
    var liveCommonDialog: LiveCommonDialog? = null

    private var notFollowStauts = false

    /**
     * Read once when the activity is constructed. addressStatusOrigin keeps that first value, and
     * submitAddressStatus compares against it, so the server is called only when the final
     * checkbox state differs from it.
     */
    private var addressStatus = ConfigSpHelper.getInstance().liveEnterRoomAddressStatus
    private var addressStatusOrigin = addressStatus

    /**
     * Fetches the spending-limit options and shows a picker. A null result or an empty list
     * returns without any UI change, so the switch stays off. Picking an option sets status 1, the
     * picker position and the money text, then switches the row to show the amount. Because the
     * money text now differs from remind_sendgift_money_line, submit sends the new position.
     */
    private fun getSendGiftRemaindOption() {
        HttpHelper.getInstance().sendGiftRemindOption(AccountHideActivity::class.java) { resultInfo ->
            resultInfo?.let { data ->
                if (data.list.isNullOrEmpty())
                    return@let
                // The non-null assertion relies on the isNullOrEmpty check just above it.
                SpendingLimitPicker().show(resultInfo.list!!, this@AccountHideActivity) { money, pos ->
                    remind_sendgift_status = 1
                    remind_sendgift_money_position = pos
                    remind_sendgift_money = money
                    findViewById<ImageView>(R.id.cb_spending_limit)?.setImageResource(R.drawable.checkbox_pressed)
                    findViewById<TextView>(R.id.dsc_tip)?.visibility = View.GONE
                    findViewById<Group>(R.id.setDscGroup)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.set_money)?.text = money
                }
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_accounty_hide)
    }

    /**
     * 个性化推荐按钮状态
     */
    private var initPersonalizedRecommendationStatus = true
    /**
     * Replaced in initViews by the stored preference, so onClickBack compares against the value
     * the screen opened with, not against this default.
     */
    private var personalizedRecommendationStatus = initPersonalizedRecommendationStatus

    /**
     * 礼物资源下载提醒
     */
    private var gift_res_download_prompt = true

    /**
     * 礼物资源下载设置
     */
    private var gift_res_download_state = 1

    override fun initViews() {
        super.initViews()
        // Captured once for the lambdas below. With no logged-in user, every per-uid preference
        // call uses uid 0.
        val info = AppGlobals.currentUser
        // Without a current user, the sections that depend on an account are hidden. setData can
        // show the spending-limit rows again if a server response still arrives.
        if (AppGlobals.currentUser == null) {
            findViewById<LinearLayout>(R.id.ll_hide).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_user_hide).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_enter_room_address).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ll_spending_limit).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_spending_limit_dsc).visibility = View.GONE

            findViewById<TextView>(R.id.tv_near_live).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_near_live).visibility = View.GONE
        }
        findViewById<RippleImageButton>(R.id.btHideLeft).setOnClickListener {
            onClickBack()
        }
        // Only flips the field and its icon. The value reaches the server later, through submit.
        findViewById<ConstraintLayout>(R.id.hideLiaoLiaoLayout).setOnClickListener {
            if (showLiaoLiaoList == 0) {
                showLiaoLiaoList = 1
                findViewById<ImageView>(R.id.isShowLiaoLiaoIv).setImageResource(R.drawable.checkbox_pressed)
            } else {
                showLiaoLiaoList = 0
                findViewById<ImageView>(R.id.isShowLiaoLiaoIv).setImageResource(R.drawable.checkbox_normal)
            }
        }

        // The preferences are read before the views are styled, so the icon and label match the
        // stored values from the first frame.
        gift_res_download_prompt = AppCnfSpHelper.getInstance().isGiftResDownload(info?.uid ?: 0)
        gift_res_download_state = AppCnfSpHelper.getInstance().getGiftResDownloadSetting(info?.uid ?: 0)
        if (gift_res_download_prompt) {
            findViewById<ImageView>(R.id.giftResDownloadIv)?.setImageResource(R.drawable.checkbox_pressed)
            findViewById<TextView>(R.id.giftResDownloadTv)?.text = "设置礼物消费提醒特效"
            findViewById<TextView>(R.id.giftResDownloadTv)?.isEnabled = false
        } else {
            findViewById<TextView>(R.id.giftResDownloadTv)?.isEnabled = true
            findViewById<ImageView>(R.id.giftResDownloadIv)?.setImageResource(R.drawable.checkbox_normal)
            if (gift_res_download_state == 1) {
                findViewById<TextView>(R.id.giftResDownloadTv)?.text = "等待特效"
            } else {
                findViewById<TextView>(R.id.giftResDownloadTv)?.text = "不等待特效，直接送出"
            }
        }
        // The new prompt flag is saved right away at the end of the handler. Turning the prompt
        // off also opens the state dialog so a download behaviour can be chosen at once.
        findViewById<ImageView>(R.id.giftResDownloadIv)?.setOnClickListener {
            if (gift_res_download_prompt) {
                gift_res_download_prompt = false
                findViewById<TextView>(R.id.giftResDownloadTv)?.isEnabled = true
                findViewById<ImageView>(R.id.giftResDownloadIv)?.setImageResource(R.drawable.checkbox_normal)
                if (gift_res_download_state == 1) {
                    findViewById<TextView>(R.id.giftResDownloadTv)?.text = "等待特效"
                } else {
                    findViewById<TextView>(R.id.giftResDownloadTv)?.text = "不等待特效，直接送出"
                }
                showGiftResStateDialog()
            } else {
                gift_res_download_prompt = true
                findViewById<ImageView>(R.id.giftResDownloadIv)?.setImageResource(R.drawable.checkbox_pressed)
                findViewById<TextView>(R.id.giftResDownloadTv)?.isEnabled = false
                findViewById<TextView>(R.id.giftResDownloadTv)?.text = "设置礼物消费提醒特效"
            }
            AppCnfSpHelper.getInstance().setGiftResDownload(info?.uid ?: 0, gift_res_download_prompt)
        }
        // While the prompt is on, this TextView is disabled, and Android does not deliver clicks
        // to a disabled view, so the dialog opens from here only while the prompt is off.
        findViewById<TextView>(R.id.giftResDownloadTv)?.setOnClickListener {
            showGiftResStateDialog()
        }

        // The stored value becomes both the current and the initial status. Toggling twice
        // therefore leaves them equal, and onClickBack does nothing extra.
        personalizedRecommendationStatus = AppCnfSpHelper.getInstance().isPersonalRecommend(info?.uid ?: 0)
        this.initPersonalizedRecommendationStatus = personalizedRecommendationStatus
        if (personalizedRecommendationStatus) {
            findViewById<ImageView>(R.id.personalized_recommendations_iv)?.setImageResource(R.drawable.checkbox_pressed)
        } else {
            findViewById<ImageView>(R.id.personalized_recommendations_iv)?.setImageResource(R.drawable.checkbox_normal)
        }
        findViewById<ImageView>(R.id.personalized_recommendations_iv)?.setOnClickListener {
            // Each branch assigns the field and also yields the same value, so the outer
            // assignment changes nothing more.
            personalizedRecommendationStatus = if (personalizedRecommendationStatus) {
                personalizedRecommendationStatus = false
                findViewById<ImageView>(R.id.personalized_recommendations_iv)?.setImageResource(R.drawable.checkbox_normal)
                false
            } else {
                personalizedRecommendationStatus = true
                findViewById<ImageView>(R.id.personalized_recommendations_iv)?.setImageResource(R.drawable.checkbox_pressed)
                true
            }
            // The preference is saved first for any user, including uid 0. The network call is
            // made only for a logged-in user and sends 1 for on and 2 for off; for example,
            // turning the switch on posts status 1 with module personality_module.
            AppCnfSpHelper.getInstance().setPersonalRecommend(info?.uid ?: 0, personalizedRecommendationStatus)
            if (AppGlobals.currentUser == null) return@setOnClickListener

            var opensStatusNet = 2
            if (personalizedRecommendationStatus) {
                opensStatusNet = 1
            }
            setAppUserConfig(opensStatusNet, "personality_module")
        }
        // The callback acts only on click type 2; any other type just lets the dialog close. The
        // style and texts are set after show().
        findViewById<ConstraintLayout>(R.id.withdraw_privacy_agreement_layout)?.let {
            it.setOnClickListener {
                liveCommonDialog = LiveCommonDialog(this, true)
                liveCommonDialog?.let {
                    it.setOnClickCallback(object : BaseDialog.OnClickCallback {
                        override fun onClickType(type: Int) {
                            if (type == 2) {
                                AppUtils.onPrivacyAgreementWithdrawn()
                                ZalvoTiaApplication.isDebug = false
                                UMConfigure.submitPolicyGrantResult(applicationContext, false)
                                AppCnfSpHelper.getInstance().setPrivacyProtocolAgree(false)
                                AppGlobals.appContext?.let { context ->
                                    BroadcastUtils.sendBroadcast(context, "action_setting_withdraw_privacy_agreement")
                                }
                            }
                        }

                    })
                    it.show()
                    it.setCommonStyle1("撤回隐私协议",
                            "若您撤回隐私协议，将直接退出app,继续体验星播的全部功能需要再次同意隐私协议",
                            "确认撤回", "再想想",
                            R.color.color_333333,
                            R.color.color_ff3030
                    )
                }
            }
        }

        //在房间中状态
        findViewById<ConstraintLayout>(R.id.containerLabel).setOnClickListener {
            // atRoom changes only in the confirm callback, so cancelling either dialog leaves both
            // the value and the icon as they were.
            if (atRoom == 0) {
                CommonConfirmCancelDialog.showWithButtons(this, "要开启在房间中状态吗?", "开启后，他人可以发现你在房间中，方便更好遇见你哦", "取消", "确定") {
                    atRoom = 1
                    findViewById<ImageView>(R.id.ivLabelSwitch).setImageResource(R.drawable.checkbox_pressed)
                }
            } else {
                CommonConfirmCancelDialog.showWithButtons(this, "要关闭在房间中状态吗?", "关闭后，他人无法看到你的房间状态", "取消", "确定") {
                    atRoom = 0
                    findViewById<ImageView>(R.id.ivLabelSwitch).setImageResource(R.drawable.checkbox_normal)
                }
            }
        }
        //打招呼
        findViewById<ConstraintLayout>(R.id.containerSayHi).setOnClickListener {
            // This switch is inverted: a value of 1 shows the normal icon and 0 shows the pressed
            // icon, the same mapping setData uses.
            if (auto_sayhi == 0) {
                auto_sayhi = 1
                findViewById<ImageView>(R.id.ivSayHiSwitch).setImageResource(R.drawable.checkbox_normal)
            } else {
                auto_sayhi = 0
                findViewById<ImageView>(R.id.ivSayHiSwitch).setImageResource(R.drawable.checkbox_pressed)
            }
        }
        // Turning the limit off is done locally. Turning it on goes through the picker, so the
        // status becomes 1 only after an option is chosen. The fast double-click guard stops two
        // option requests from overlapping.
        findViewById<ImageView>(R.id.cb_spending_limit).setOnClickListener {
            if (CommonUtils.isFastDoubleClick())
                return@setOnClickListener
            if (remind_sendgift_status == 1) {
                findViewById<ImageView>(R.id.cb_spending_limit).setImageResource(R.drawable.checkbox_normal)
                remind_sendgift_status = 0
                findViewById<TextView>(R.id.dsc_tip).visibility = View.VISIBLE
                findViewById<Group>(R.id.setDscGroup).visibility = View.GONE
            } else {
                getSendGiftRemaindOption()
            }
        }
        // Tapping the amount or the arrow reopens the picker to change the amount; a new pick
        // overwrites the position and the money text.
        findViewById<TextView>(R.id.set_money).setOnClickListener {
            if (CommonUtils.isFastDoubleClick())
                return@setOnClickListener
            getSendGiftRemaindOption()
        }
        findViewById<ImageView>(R.id.spending_limit_toRight).setOnClickListener {
            if (CommonUtils.isFastDoubleClick())
                return@setOnClickListener
            getSendGiftRemaindOption()
        }
        findViewById<ImageView>(R.id.spending_limit_question).setOnClickListener {
            SpendingLimitFunInfoDialog(this@AccountHideActivity).show()
        }

        // The dialog gets the current showOnLine value. A true result means hidden and stores 0;
        // false stores 1. Example: choosing hidden sets 0 and the label text changes.
        findViewById<ConstraintLayout>(R.id.containerHide).setOnClickListener {
            AccountHideBottomDialog(this, showOnLine) {
                if (it) {
                    showOnLine = 0
                    findViewById<TextView>(R.id.tvHideStatus).text = "隐身"
                } else {
                    showOnLine = 1
                    findViewById<TextView>(R.id.tvHideStatus).text = "在线"
                }
            }.show()
        }
        //黑名单
        findViewById<RelativeLayout>(R.id.containerBlack).setOnClickListener {
            // Opens the blacklist screen; nothing here is saved on return.
            val intent = Intent(this, BlackListActivity::class.java)
            startActivity(intent)
        }
        //更多好玩游戏 开关
        val appPreferences = AppCnfSpHelper.getInstance()
        // Turning the switch off needs confirmation in the dialog before the preference is
        // cleared. Turning it back on takes effect and is saved at once.
        canShowFunPlayGame = appPreferences.isFunPlayGame
        if (canShowFunPlayGame) {
            findViewById<ImageView>(R.id.cb_fun_play_game).setImageResource(R.drawable.checkbox_pressed)
        } else {
            findViewById<ImageView>(R.id.cb_fun_play_game).setImageResource(R.drawable.checkbox_normal)
        }
        findViewById<ImageView>(R.id.cb_fun_play_game).setOnClickListener {
            if (canShowFunPlayGame) {
                if (funPlayGameDialog == null)
                    funPlayGameDialog = FunPlayGameDialog(this@AccountHideActivity) {
                        canShowFunPlayGame = false
                        AppCnfSpHelper.getInstance().isFunPlayGame = false
                        findViewById<ImageView>(R.id.cb_fun_play_game).setImageResource(R.drawable.checkbox_normal)
                    }
                funPlayGameDialog?.show()
            } else {
                findViewById<ImageView>(R.id.cb_fun_play_game).setImageResource(R.drawable.checkbox_pressed)
                canShowFunPlayGame = true
                AppCnfSpHelper.getInstance().isFunPlayGame = true
            }
        }

        // isChecked is set before the listener is attached, so loading the stored value does not
        // write it back. This switch is saved only in local preferences.
        findViewById<CheckBox>(R.id.cb_near_live)?.isChecked = AppCnfSpHelper.getInstance().isNearLive(info?.uid ?: 0)
        findViewById<CheckBox>(R.id.cb_near_live)?.setOnCheckedChangeListener { buttonView, isChecked ->
            AppCnfSpHelper.getInstance().setNearLive(info?.uid ?: 0, isChecked)
        }

        // As above, the initial check state is applied before the listener exists. Each later
        // change saves the preference and, for a logged-in user, posts 1 or 2 with module
        // follow_module.
        findViewById<CheckBox>(R.id.cb_not_follow)?.isChecked = AppCnfSpHelper.getInstance().isFollowModule(info?.uid
                ?: 0)
        findViewById<CheckBox>(R.id.cb_not_follow)?.setOnCheckedChangeListener { buttonView, isChecked ->
            AppCnfSpHelper.getInstance().setFollowModule(info?.uid ?: 0, isChecked)
            if (AppGlobals.currentUser == null) return@setOnCheckedChangeListener

            var opensStatusNet = 2
            if (isChecked) {
                opensStatusNet = 1
            }
            setAppUserConfig(opensStatusNet, "follow_module")
        }

        initPrivacyView()
    }

    /**
     * The stealth settings arrive asynchronously. setData runs only on status 200 with non-null
     * data while the activity is still alive. On failure stealthLoaded stays false, and submit
     * then skips the save request.
     */
    override fun initDatas() {
        super.initDatas()
        //获取用户隐身设置
        val client = HttpClient.getInstance()
        client.get4("https://api.liveshow.example/ucenter/userSetting/getStealthSetting", null, object : JsonResponseHandler<AccountHideResponse>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (isFinishing) return
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AccountHideResponse?) {
                if (statusCode == 200) {
                    val data = response?.data ?: return
                    if (isFinishing) return
                    setData(data)
                }
            }
        })
        // Runs right after the request is issued, not after its response, so the permission list
        // does not wait for the network.
        initPrivacyData()
    }

    /**
     * 隐私设置
     */
    private fun initPrivacyData() {
        // The runtime-permission list from the permission helper backs the adapter, and the click
        // handler below indexes the same list.
        val data = PermissionHelp.getInstance().runtimePermissions
        mAdapter = PermissionSettingAdapter(data, this)
        findViewById<NSBaseRecyclerView>(R.id.rv_permission).layoutManager = LinearLayoutManager(this)
        findViewById<NSBaseRecyclerView>(R.id.rv_permission).adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
        findViewById<NSBaseRecyclerView>(R.id.rv_permission).setOnItemClickLinstener(object : NSBaseRecyclerView.ItemClickListener {
            override fun onClick(position: Int, view: View?) {
                if (isFinishing) {
                    return
                }
                // The clicked position is remembered so that onRestart refreshes the list after
                // the user returns from the system settings screen.
                itemClickPosition = position
                val info = data[position]
                // For a permission that is already granted, a confirmation dialog comes before
                // opening the system settings; confirm is click type 2. A permission that is not
                // granted goes straight to the system settings.
                if (PermissionHelp.getInstance().checkPermission(this@AccountHideActivity, info.permission)) {
                    closePermissionDialog = LiveCommonDialog(this@AccountHideActivity)
                    closePermissionDialog?.setOnClickCallback(object : BaseDialog.OnClickCallback {
                        override fun onClickType(type: Int) {
                            if (type == 2) {
                                PermissionHelp.getInstance().openPermissionMenu(this@AccountHideActivity)
                            }
                        }

                    })
                    closePermissionDialog?.show()
                    closePermissionDialog?.setCommonStyle2("关闭该权限可能导致星播无法正常使用，确认关闭吗", "确认", "取消")
                } else {
                    // 去系统权限设置界面
                    PermissionHelp.getInstance().openPermissionMenu(this@AccountHideActivity)
                }
            }
        })

        findViewById<TextView>(R.id.tv_see_privacy_agreement).setOnClickListener {
            // The agreement page address goes through the domain config manager before it is
            // opened.
            PrivacyWebActivity.start(this@AccountHideActivity, "用户协议与隐私政策", DomainConfigManager.getInstance().resolveWebUrl("https://www.liveshow.example/activity/agreement"))
        }
    }

    /**
     * 进房地址显示设置
     */
    private fun initPrivacyView() {
        // The address row is shown only for a logged-in user; the sync and the listener below are
        // set up either way.
        if (AppGlobals.currentUser == null) {
            findViewById<ConstraintLayout>(R.id.layout_enter_room_address).setVisibleOrHidden(false)
        } else {
            findViewById<ConstraintLayout>(R.id.layout_enter_room_address).setVisibleOrHidden(true)
        }
        // The first sync uses the value read at construction. The callback ignores its onlineNum
        // argument and just rereads the stored status, then syncs again if the activity is still
        // alive.
        setReferEnterRoomView()
        ServerApi.getInstance().loadStealthSetting(object : LiveCallbacks.IndexDataCallback {
            override fun getData(onlineNum: Int) {
                if(!isFinishing) {
                    addressStatus = ConfigSpHelper.getInstance().liveEnterRoomAddressStatus
                    setReferEnterRoomView()
                }
            }
        })
        // Attached after the first setReferEnterRoomView() call, so the initial isChecked sync
        // cannot flip addressStatus. The listener copies isChecked into the field.
        findViewById<CheckBox>(R.id.cb_live_enter_room_addres)?.setOnCheckedChangeListener { buttonView, isChecked ->
            addressStatus = isChecked
            setReferEnterRoomView()
        }
    }

    /**
     * Pushes the field into the checkbox. Setting isChecked to the value it already has fires no
     * change event, so the listener calling back into this method does not loop.
     */
    private fun setReferEnterRoomView() {
        Logger.logDebugTagged("accountHide : ", "" + addressStatus)
        findViewById<CheckBox>(R.id.cb_live_enter_room_addres)?.isChecked = addressStatus

    }

    /**
     * Kept as a field so onRestart can refresh the list.
     */
    var mAdapter: PermissionSettingAdapter? = null
    /**
     * The confirmation shown for a granted permission; onDestroy dismisses it if it is still
     * showing.
     */
    var closePermissionDialog: LiveCommonDialog? = null
    /**
     * -1 means no permission item was clicked since the last refresh.
     */
    private var itemClickPosition = -1

    /**
     * super is not called. The activity closes only through the finish() calls in submit, which
     * may run after a network response.
     */
    override fun onBackPressed() {
        onClickBack()
    }

    /**
     * submit is called first; it may finish the activity now or after its request completes. If
     * the personalized-recommendation switch ended in a different state than at opening, every
     * activity except MainTabActivity is finished and the new value is broadcast under the key
     * isChecked.
     */
    private fun onClickBack() {
        submit()
        if (personalizedRecommendationStatus != initPersonalizedRecommendationStatus) {
            ZalvoTiaApplication.getInstance().finishActivitiesExcept(MainTabActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isChecked", personalizedRecommendationStatus)
            EventManager.getInstance().sendActionWithBundle("action_setting_personal_recommend_refresh", bundle)
        }
    }

    /**
     * Open dialogs are dismissed before the references are cleared, so no dialog window outlives
     * the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (liveCommonDialog?.isShowing == true)
            liveCommonDialog?.dismiss()
        liveCommonDialog = null
        if (closePermissionDialog?.isShowing == true)
            closePermissionDialog?.dismiss()
        closePermissionDialog = null
    }

    override fun onRestart() {
        super.onRestart()
        //点击过权限项后返回时刷新列表
        if (itemClickPosition > -1) {
            itemClickPosition = -1
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The dialog starts from the current state and returns the chosen value. The label is
     * refreshed even when the value did not change.
     */
    fun showGiftResStateDialog() {
        GiftResDownDialog(this@AccountHideActivity, gift_res_download_state) {
            if (gift_res_download_state != it) {
                ZalvoTiaApplication.getInstance().isRunningInBackground = false
                gift_res_download_state = it
            }
            if (gift_res_download_state == 1) {
                findViewById<TextView>(R.id.giftResDownloadTv)?.text = "等待特效"
            } else {
                findViewById<TextView>(R.id.giftResDownloadTv)?.text = "不等待特效，直接送出"
            }
        }.show()
    }

    /**
     * Copies the server values into the current fields and the baseline fields. The baseline for
     * the spending limit is kept in the *_line fields. Setting stealthLoaded lets submit send
     * changes. forbid_system_im_new_user is mapped to auto_sayhi.
     */
    private fun setData(data: AccountHideData) {
        this.showLiaoLiaoList = data.show_liaoliao
        this.atRoom = data.at_room
        this.showOnLine = data.show_online
        this.remind_sendgift_status = data.remind_sendgift_status
        this.remind_sendgift_money = data.remind_sendgift_money
        this.remind_sendgift_status_line = data.remind_sendgift_status
        this.remind_sendgift_money_line = data.remind_sendgift_money
        this.auto_sayhi = data.forbid_system_im_new_user

        showLiaoLiaoListOriginal = showLiaoLiaoList
        atRoomOriginal = atRoom
        auto_sayhiOriginal = auto_sayhi
        showOnLineOriginal = showOnLine
        stealthLoaded = true
        // Only the value 1 shows the spending-limit rows; any other value hides them, even after
        // initViews showed them.
        if (data.remind_sendgift_show == 1) {
            findViewById<LinearLayout>(R.id.ll_spending_limit_dsc).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.ll_spending_limit).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_spending_limit_dsc).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ll_spending_limit).visibility = View.GONE
        }
        //不跟我聊
        if (showLiaoLiaoList == 1) {
            findViewById<ImageView>(R.id.isShowLiaoLiaoIv).setImageResource(R.drawable.checkbox_pressed)
        } else {
            findViewById<ImageView>(R.id.isShowLiaoLiaoIv).setImageResource(R.drawable.checkbox_normal)
        }
        if (atRoom == 1) {
            findViewById<ImageView>(R.id.ivLabelSwitch).setImageResource(R.drawable.checkbox_pressed)
        } else {
            findViewById<ImageView>(R.id.ivLabelSwitch).setImageResource(R.drawable.checkbox_normal)
        }

        // The say-hi row is shown only when the current user has is_anchor equal to 1. With no
        // user, or any other value, the ?: branch hides it.
        val l = AppGlobals.currentUser
        l?.takeIf { l.is_anchor == 1 }?.run {
            findViewById<ConstraintLayout>(R.id.containerSayHi).visibility = View.VISIBLE
            if (auto_sayhi == 1) {
                findViewById<ImageView>(R.id.ivSayHiSwitch).setImageResource(R.drawable.checkbox_normal)
            } else {
                findViewById<ImageView>(R.id.ivSayHiSwitch).setImageResource(R.drawable.checkbox_pressed)
            }
        } ?: run {
            findViewById<ConstraintLayout>(R.id.containerSayHi).visibility = View.GONE
        }

        // 1 shows the online label; any other value shows the hidden label.
        if (showOnLine == 1) {
            findViewById<TextView>(R.id.tvHideStatus).text = "在线"
        } else {
            findViewById<TextView>(R.id.tvHideStatus).text = "隐身"
        }
        // With status 1 the saved amount text is shown; otherwise the description tip is shown and
        // the amount group is hidden.
        if (remind_sendgift_status == 1) {
            findViewById<ImageView>(R.id.cb_spending_limit).setImageResource(R.drawable.checkbox_pressed)
            findViewById<TextView>(R.id.dsc_tip).visibility = View.GONE
            findViewById<Group>(R.id.setDscGroup).visibility = View.VISIBLE
            findViewById<TextView>(R.id.set_money).text = remind_sendgift_money
        } else {
            findViewById<ImageView>(R.id.cb_spending_limit).setImageResource(R.drawable.checkbox_normal)
            findViewById<TextView>(R.id.dsc_tip).visibility = View.VISIBLE
            findViewById<Group>(R.id.setDscGroup).visibility = View.GONE
        }
    }

    /**
     * The current values the user is editing, each an Int flag or a text; submit sends them.
     */
    var atRoom = 0
    var showOnLine = 0
    private var showLiaoLiaoList = 0
    var remind_sendgift_status = 0 //消费达到设置
    /**
     * The index chosen in the picker; it is set only inside the picker callback.
     */
    var remind_sendgift_money_position = 0
    var remind_sendgift_money = ""


    /**
     * The baselines from the last setData; submit compares the current values against them.
     */
    private var atRoomOriginal = 0
    private var showOnLineOriginal = 0
    private var showLiaoLiaoListOriginal = 0
    private var remind_sendgift_status_line = 0 //消费达到设置
    private var remind_sendgift_money_line = ""

    //自动打招呼
    private var auto_sayhi = 0
    private var auto_sayhiOriginal = 0
    /**
     * Becomes true only after a successful load, so default zeros are never posted as real
     * settings.
     */
    private var stealthLoaded = false

    /**
     * Decides whether a save request is needed, then ends the screen in every path.
     */
    private fun submit() {

        Logger.logDebug("room : $atRoom  , online : $showOnLine")

        // When the settings were never loaded, or no tracked field differs from the values last
        // loaded from the server, the save request is skipped, but the address status is still
        // submitted and the screen still closes.
        if (!stealthLoaded || (atRoom == atRoomOriginal && showOnLine == showOnLineOriginal && showLiaoLiaoList == showLiaoLiaoListOriginal
                && auto_sayhi == auto_sayhiOriginal && remind_sendgift_status == remind_sendgift_status_line && (TextUtils.equals(remind_sendgift_money, remind_sendgift_money_line)))) {
            submitAddressStatus()
            finish()
            return
        }

        val client = HttpClient.getInstance()
        // Each current value is sent, not only the changed ones.
        val params = NSRequestParams()

        params.put("at_room", atRoom)
        params.put("show_online", showOnLine)
        params.put("show_liaoliao", showLiaoLiaoList)
        params.put("remind_sendgift_status", remind_sendgift_status)
        // The server receives the picker position under this key, while the change check in
        // submit() compares the money text. The position is set only in the picker callback, so it
        // is sent only when a pick changed the money; else the saved amount stays.
        if (!TextUtils.equals(remind_sendgift_money, remind_sendgift_money_line))
            params.put("remind_sendgift_money", remind_sendgift_money_position)
        // The say-hi value goes out under the server field name it was read from in setData.
        params.put("forbid_system_im_new_user", auto_sayhi)
        // Both callbacks submit the address status and finish, so the screen closes even on
        // failure. A status other than 200 also shows the server message, or an empty toast when
        // there is none.
        client.postParams("https://api.liveshow.example/ucenter/userSetting/setStealthSetting", params, object : JsonResponseHandler<AccountHideResponse>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                submitAddressStatus()
                finish()
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AccountHideResponse?) {
                if (statusCode != 200) {
                    ToastUtils3.show(message ?: "")
                }

                submitAddressStatus()
                finish()
            }
        })
    }

    /**
     * Posted with a 1000 ms delay on the checkbox view. setStealthMode is called only when
     * addressStatus differs from its construction-time value, for example false at opening and
     * true now. Any exception thrown inside is caught and ignored.
     */
    private fun submitAddressStatus() {
        findViewById<CheckBox>(R.id.cb_live_enter_room_addres)?.postDelayed({
            try {
                if (addressStatus != addressStatusOrigin)
                    ServerApi.getInstance().setStealthMode(addressStatus)
            } catch (e: java.lang.Exception) {

            }
        }, 1000);
    }

    /**
     * 设置用户配置开关
     */
    fun setAppUserConfig(status: Int, module: String) {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("status", status)
        params.put("module", module)
        client.postParams("https://api.liveshow.example/user/setUserConfigOnOff", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (isFinishing) return
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                ToastUtils2.showLong(message)
            }
        })
    }

    companion object {
        /**
         * Starts the screen from any Context with a plain intent and no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, AccountHideActivity::class.java)
            context.startActivity(intent)
        }
    }
}
