/*
 * Shows a bottom-popup list of mini-games for room rid and lets the user start or cancel a game
 * invite. refreshData runs on pull-to-refresh and after each successful invite change; it fetches
 * the list and feeds it to GameListAdapter. A tap on a row's invite button first passes through an
 * optional microphone-permission prompt in guest mode, then reaches doInviteCall, which asks for
 * confirmation before a cancel and finally calls inviteUser. Both kinds of request are registered
 * with the call manager under this class, so dismiss can cancel any that are still in flight, and
 * show and dismiss both check that the hosting activity is still alive.
 */
package com.ixvavel.sixninexiu.game.dialog

import android.Manifest
import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.LittleGameListData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.game.LittleGameManager
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.event.EventManager
import app.live.callback.PermissionHelper
import app.util.AppUtils
import app.util.CommonUtils
import app.util.GlideImageLoader
import app.util.LiveRoomRouter
import app.util.LogUtil
import app.util.ToastUtils3
import app.util.PermissionChecker2

class LittleGameDialog(var mContext: FragmentActivity,
                       var rid : String):BaseDialog(mContext) {

    /**
     * Created in initView only when the RecyclerView is found. If the layout has no gameList, it
     * stays null and every list update and item lookup is skipped.
     */
    private var gameListAdapter: GameListAdapter? = null

    override fun setDialogWith(): Float {
        // Half the screen width on a flat display, full width otherwise.
        return if (AppUtils.isFlatDisplay(mContext)){
            0.5f
        }else{
            1f
        }
    }

    override fun getContentView() = R.layout.dialog_little_game_list

    override fun setBackgroundDimAlpha() = 0f

    override fun setOnBackgroundDismiss() = true

    override fun isBottomPop() = true

    override fun initView() {
        super.initView()
        GlideImageLoader.loadResIdCache(context, R.drawable.ic_little_game_loading, findViewById(R.id.loadingIv))
        GlideImageLoader.loadNormalImg(context, "https://img.img.liveapp.example/public/webImg/gameLive/sud_list_bg.png", findViewById(R.id.gameBg))
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener {
            refreshData()
        }
        findViewById<RecyclerView>(R.id.gameList)?.let {
            it.layoutManager = LinearLayoutManager(mContext)
            gameListAdapter = GameListAdapter()
            // Only the invite button is registered as a child click in the adapter, so this runs
            // for that button with the tapped row's position.
            gameListAdapter?.setOnItemChildClickListener { _, _, position ->
                if (CommonUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                // requestAudioPermission is consulted only in guest mode. When it shows its
                // prompt, the prompt's own callback calls doInviteCall later, so no invite is sent
                // here and guest mode is switched off. In guest mode with the permission already
                // granted, or outside guest mode, the invite goes out at once.
                if (ZalvoTiaApplication.isGuestMode && requestAudioPermission(position)){
                    ZalvoTiaApplication.isGuestMode = false
                }else {
                    doInviteCall(position)
                }
            }
            it.adapter = gameListAdapter
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.gameRuleIv)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) return@setOnClickListener
            AppUtils.openGameActivity(mContext,
                    "https://www.liveapp.example/mobileapp/gameLive/rule.html",
                    "规则页面", 2)
        }
    }

    fun refreshData(){
        getGameList()
    }

    private fun getGameList(){
        val params = NSRequestParams()
        params.put("os", "1")
        params.put("rid", rid)
         val call = HttpClient.getInstance().get4("https://www.liveapp.example/gm/thirdGm/getGmList", params, object : JsonResponseHandler<LittleGameListData>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                LogUtil.logPrint(TAG, "errorMsg-->" + errorMsg)
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: LittleGameListData?) {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
                // Only a 200 with a non-null data list swaps the loading placeholder for the list;
                // otherwise the placeholder stays and the message is just logged. finishRefresh
                // runs first so the pull-to-refresh spinner stops on every outcome, failure
                // included.
                if (statusCode == 200 && response != null && response.data != null) {
                    findViewById<RoundConstraintLayout>(R.id.defaultLoadingLayout)?.let {
                        it.setVisibleOrHidden(false)
                    }
                    findViewById<ConstraintLayout>(R.id.gameListLayout)?.let {
                        it.setVisibleOrHidden(true)
                    }
                    gameListAdapter?.run {
                        setNewData(response.data)
                    }
                } else {
                    LogUtil.logPrint(TAG, message)
                }
            }
        })
        // Registering under LittleGameDialog's class lets dismiss cancel this request together
        // with any invite requests.
        LiveRoomRouter.getCallManager().addByClass(LittleGameDialog::class.java, call)
    }

    /**
     * invite is the row's buttonStatus: 1 sends the cancel request, and any other value sends a
     * new invite.
     */
    fun inviteUser(rid:String, gmId:String, invite:Int){
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("os", 1)
        params.put("gmId", gmId)
        val call = HttpClient.getInstance().get4(
            if (invite == 1) { "https://www.liveapp.example/gm/thirdGm/cancleInvite"}else{"https://www.liveapp.example/gm/thirdGm/inviteUser"}, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                LogUtil.logPrint(TAG, "errorMsg-->" + errorMsg)
                ToastUtils3.showToast(errorMsg)
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                when (statusCode) {
                    200->{
                        // After a cancel, the stored invite id is cleared to an empty string;
                        // after an invite, it becomes gmId. The list is then reloaded so each
                        // row's buttonStatus and button style show the new state.
                        LittleGameManager.INSTANCE.setGameInviteId(if (invite == 1) { "" }else{gmId})
                        refreshData()
                        ToastUtils3.showToast(message)
                    }
                    // Opens ZhiFuFastCDialog and also toasts the server message.
                    4202->{//余额不足
                        ZhiFuFastCDialog.show(mContext)
                        ToastUtils3.showToast(message)
                    }
                    // Shows an informational dialog whose callback only closes it, whatever the
                    // type.
                    40001 ->{//主播退出不参与
                        val dialog = LiveCommonDialog(mContext)
                        dialog.setOnClickCallback(object : OnClickTypeListener{
                            override fun onClickType(type: Int) {
                                dialog.dismiss()
                            }
                        })
                        dialog.show()
                        dialog.setCommonStyle6("提示", "发起失败，主播已不参与小游戏活动", "我知道了")
                    }
                    else ->{
                        ToastUtils3.showToast(message)
                    }
                }
            }
        })
        LiveRoomRouter.getCallManager().addByClass(LittleGameDialog::class.java, call)
    }

    fun doInviteCall(position: Int){
        // A null item, or a null adapter, makes this a no-op.
        val item = gameListAdapter?.getItem(position)
        item?.let {
            // A row with buttonStatus 1 is already queued, so cancelling needs confirmation, and
            // only callback type 2 sends the cancel request. Other rows invite immediately. A
            // missing gmId is sent as an empty string.
            if (it.buttonStatus == 1){
                val dialog = LiveCommonDialog(mContext)
                dialog.setOnClickCallback(object : OnClickTypeListener{
                    override fun onClickType(type: Int) {
                        dialog.dismiss()
                        if (type == 2){
                            inviteUser(rid, it.gmId ?: "", it.buttonStatus)
                        }
                    }
                })
                dialog.show()
                dialog.setCommonStyle1("提示", "您当前正在排队中，请确认是否取消？", "确认取消", "继续等待",
                        R.color.color_333333, R.color.color_ff3030)
            }else{
                inviteUser(rid, it.gmId ?: "", it.buttonStatus)
            }
        }
    }

    override fun dismiss() {
        // The window is dismissed only while the activity is neither finishing nor destroyed. The
        // pending requests are cancelled and the tips action is sent in every case.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed){
            super.dismiss()
        }
        LiveRoomRouter.getCallManager().cancelByClass(LittleGameDialog::class.java)
        EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips")
    }

    override fun show() {
        // On a finishing or destroyed activity, nothing happens at all, including the
        // action_remove_dialog_msg event.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed){
            super.show()
            EventManager.getInstance().sendAction("action_remove_dialog_msg")
        }
    }

    // Returns true when the microphone permission prompt was shown.
    private fun requestAudioPermission(position: Int):Boolean{
        // Once RECORD_AUDIO is granted, nothing is shown and false is returned, so the caller
        // invites directly.
        if (!PermissionChecker2.isGranted(mContext, Manifest.permission.RECORD_AUDIO)) {
            val dialog = LiveCommonDialog(mContext)
            dialog.setOnClickCallback(object :BaseDialog.OnClickTypeListener{
                override fun onClickType(type: Int) {
                    dialog.dismiss()
                    // Type 1 asks for the permission and invites only from allGranted, so a denial
                    // sends nothing. Any other type invites right away without the permission.
                    if (type == 1) {
                        PermissionHelper.getInstance().requestRecordAudioPermission(mContext, object : PermissionHelper.AllGrantedListener{
                            override fun allGranted() {
                                doInviteCall(position)
                            }
                        })
                    } else {
                        doInviteCall(position)
                    }
                    dialog.dismiss()
                }
            })
            dialog.show()
            dialog.setCommonStyle1("提示", "与主播连麦需要开启麦克风权限",
                    "取消", "确认开启")
            return true
        }
        return false
    }
}
