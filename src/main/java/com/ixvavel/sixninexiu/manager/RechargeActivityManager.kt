/*
 * Fetches, caches and plays the recharge promotion animations for a live room, then chains them
 * into the first-recharge or gift-bag dialog. showRechargeAnimation picks a cached animation list
 * by type and subtype and plays it through startPlaySvg. If that cache is empty it calls
 * fetchRechargeSvgs, which stores the server result and then plays it. prefetchRechargeSvgs fills
 * the caches without a context, so it only downloads the animation files. Every request is tagged
 * with this class in LiveRoomRouter, and release cancels them and tears down both dialogs while
 * the cached lists stay filled.
 */
package com.ixvavel.sixninexiu.manager

import android.content.Context
import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.LiveRoomRouter
import app.util.LogUtil
import app.util.PartyDialogState
import app.ui.popup.EmptyPopup
import com.ixvavel.sixninexiu.bean.RechargeActivitySvg
import com.ixvavel.sixninexiu.bean.RechargeActivitySvgConfig
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog
import com.ixvavel.sixninexiu.view.dialog.RechargeActivitySvgDialog
import com.ixvavel.sixninexiu.view.dialog.RechargeWelfareBagDialog
import org.greenrobot.eventbus.EventBus
import java.lang.ref.SoftReference

class RechargeActivityManager {

    companion object {
        /**
         * One shared instance, created on first access; getInstance returns the same object, so
         * the caches and dialog references below are shared by every caller.
         */
        val INSTANCE by lazy { RechargeActivityManager() }

        fun getInstance(): RechargeActivityManager = INSTANCE
        private val TAG: String = RechargeActivityManager::class.java.simpleName
        const val WELFARE_DIALOG_TOP_SVGA = "app_recharge_welfare_dialog_top.svga"
        /**
         * Subtype keys for type 2; only the F6 and F100 keys select a cache and a branch in
         * showRechargeAnimation.
         */
        const val PACK_F6_RECHARGE = "pack_f6_rechage"
        const val PACK_F100_RECHARGE = "pack_f100_rechage"
        const val PACK_F98_RECHARGE = "pack_f98_rechage"
        const val REWARD_100_IMAGE = "app_recharge_reward_100.png"
        const val REWARD_6_IMAGE = "app_recharge_reward_6.png"
    }

    /**
     * Kept so a second call while the animation is up returns early, and so release can detach
     * callbacks and dismiss it.
     */
    private var svgDialog: RechargeActivitySvgDialog? = null
    private var welfareBagDialog: RechargeWelfareBagDialog? = null

    /**
     * Animation lists cached per offer: type 1, and type 2 with the F6 or F100 subtype. An empty
     * list means not fetched yet, so a reply with no entries leaves it empty and the next call
     * fetches again.
     */
    private var rechargeSvgList: List<RechargeActivitySvg> = arrayListOf()
    private var f6SvgList: List<RechargeActivitySvg> = arrayListOf()
    private var f100SvgList: List<RechargeActivitySvg> = arrayListOf()

    /**
     * Each entry is downloaded on its own, and runCatching drops a failing entry so the rest still
     * load.
     */
    private fun preloadSvgs(svgPlayList: List<RechargeActivitySvg>) {
        svgPlayList.forEach { svgConfig ->
            runCatching {
                downloadOrUseNetSVGA(svgConfig.url, svgConfig.svgName)
            }
        }
    }

    private fun fetchRechargeSvgs(
        contextRef: SoftReference<Context>?,
        rid: String?,
        type: Int,
        subtype: String?,
        onDismiss: (() -> Unit)? = null,
        onShow: (() -> Unit)? = null
    ) {
        // subtype is only sent for type 2. For type 1 it is ignored, which is why
        // prefetchRechargeSvgs passes an empty string.
        val params = NSRequestParams().apply {
            put("os", "1")
            put("rid", rid)
            put("type", type)
            if (type == 2) put("subtype", subtype)
        }
        // The call is tagged with this class so release can cancel it when the room is left.
        HttpClient.getInstance().get4("https://api.live.example/room/getRechargeAnimation", params,
            object : JsonResponseHandler<RechargeActivitySvgConfig>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: RechargeActivitySvgConfig?) {
                    // Non-200 replies, null bodies and onFailure below all end here without
                    // running onDismiss or onShow.
                    if (statusCode == 200 && response != null) {
                        val data = response.data
                        when (type) {
                            1 -> rechargeSvgList = data
                            // A type 2 reply with any other subtype is still played but not
                            // cached.
                            2 -> when (subtype) {
                                PACK_F6_RECHARGE -> f6SvgList = data
                                PACK_F100_RECHARGE -> f100SvgList = data
                            }
                        }
                        // Without a live context only the animations are cached
                        if (contextRef?.get() == null) {
                            preloadSvgs(data)
                        } else {
                            startPlaySvg(contextRef, rid, type, data, subtype, onDismiss, onShow)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {}
            }).also { call ->
            LiveRoomRouter.getInstance().addByClass(RechargeActivityManager::class.java, call)
        }
    }

    /**
     * Shows the animation dialog when the user's flag for this offer is 1 and the list has
     * entries, and otherwise goes straight to the offer's dialog. An exception thrown while
     * building or showing dialogs in this body is logged and turned into an onDismiss call.
     */
    private fun startPlaySvg(
        contextReference: SoftReference<Context>?,
        rid: String?,
        type: Int,
        svgPlayList: List<RechargeActivitySvg>,
        rechargeType: String?,
        onDismiss: (() -> Unit)? = null,
        onShow: (() -> Unit)? = null
    ) {
        if (contextReference?.get() == null) return
        val context: Context? = contextReference.get()
        try {
            // While an animation dialog is already showing, a second trigger is dropped without
            // calling onDismiss or onShow.
            if (svgDialog?.isShowing == true) return
            when (type) {
                1 -> {
                    val showSvg = AppGlobals.currentUser?.showchargesvg == 1 && svgPlayList.isNotEmpty()
                    if (showSvg) {
                        // The dialog gets its own mutable copy of the cached list.
                        svgDialog = context?.let { RechargeActivitySvgDialog(it, rid, svgPlayList.toMutableList(), type, rechargeType) }
                        // When the animation ends, both the server and the local flag record that
                        // it was shown. Later type 1 calls then skip the animation and open
                        // FirstRechargeNewDialog directly.
                        svgDialog?.onComplete = {
                            LogUtil.logPrint(TAG, "startPlaySvg-->onComplete")
                            svgDialog?.dismiss()
                            reportAnimationStatus(rid, type)
                            AppGlobals.currentUser?.showchargesvg = 0
                            val roomInfo = RoomInfo().apply {
                                this.rid = rid?.toInt() ?: 0
                            }
                            context?.let { FirstRechargeNewDialog(it, roomInfo, onDismiss) }?.takeIf { it.isShowing.not() }?.apply {
                                show()
                                onShow?.invoke()
                            }
                        }
                        // onDismiss runs only when the dialog reports false. On the completion
                        // path the follow-up dialog was given onDismiss itself.
                        svgDialog?.onMyDismiss = { if (it.not()) onDismiss?.invoke() }
                        svgDialog?.show()
                    } else {
                        context?.let {
                            FirstRechargeNewDialog(it, RoomInfo().apply {
                                // A null rid becomes room 0. A non-numeric rid throws here, the
                                // catch below logs it and runs onDismiss, and no dialog appears.
                                this.rid = rid?.toInt() ?: 0
                            }, onDismiss)
                        }?.takeIf { it.isShowing.not() }?.apply {
                            show()
                            onShow?.invoke()
                        }
                    }
                }
                2 -> {
                    val showSvg = AppGlobals.currentUser?.showfpacksvg == 1 && svgPlayList.isNotEmpty()
                    if (showSvg) {
                        svgDialog = context?.let { RechargeActivitySvgDialog(it, rid, svgPlayList.toMutableList(), type, rechargeType) }
                        svgDialog?.onComplete = {
                            LogUtil.logPrint(TAG, "startPlaySvg-->onComplete")
                            reportAnimationStatus(rid, type)
                            AppGlobals.currentUser?.showfpacksvg = 0
                            if (AppGlobals.currentUser?.isfpackBag == 0) {
                                svgDialog?.dismiss()
                                // Any earlier gift-bag dialog is closed before the reference is
                                // replaced, so at most one stays referenced.
                                welfareBagDialog?.takeIf { it.isShowing }?.dismiss()
                                welfareBagDialog = context?.let {
                                    RechargeWelfareBagDialog(it, rid, rechargeType, false, { onDismiss?.invoke() })
                                }
                                welfareBagDialog?.show()
                                onShow?.invoke()
                            }
                        }
                        // Unlike type 1, every dismissal of the animation runs onDismiss and
                        // clears the queued-dialog state.
                        svgDialog?.onMyDismiss = {
                            onDismiss?.invoke()
                            PartyDialogState.setQueuedDialog(false)
                        }
                        svgDialog?.show()
                    } else {
                        welfareBagDialog?.takeIf { it.isShowing }?.dismiss()
                        // The second callback closes the current gift-bag dialog, detaching its
                        // dismiss listener first so onDismiss does not fire. It then swaps in a
                        // fresh dialog built without that callback, reading isfpackBag again at
                        // that moment.
                        welfareBagDialog = context?.let { ctx ->
                            RechargeWelfareBagDialog(
                                ctx, rid, rechargeType,
                                AppGlobals.currentUser?.isfpackBag == 0,
                                { onDismiss?.invoke() },
                                {
                                    welfareBagDialog?.apply {
                                        onMyDismiss = null
                                        if (isShowing) dismiss()
                                    }
                                    welfareBagDialog = RechargeWelfareBagDialog(
                                        ctx, rid, rechargeType,
                                        AppGlobals.currentUser?.isfpackBag == 0,
                                        { onDismiss?.invoke() }
                                    )
                                    welfareBagDialog?.show()
                                    onShow?.invoke()
                                }
                            )
                        }
                        welfareBagDialog?.show()
                        onShow?.invoke()
                    }
                }
            }
        } catch (e: Exception) {
            // A failure here still runs onDismiss, so a caller waiting on it can continue.
            LogUtil.logPrint(TAG, "startPlaySvg failed: ${e.message}")
            onDismiss?.invoke()
        }
    }

    /**
     * Discards every reply; used where no result is needed.
     */
    class NoOpRechargeCallback : JsonResponseHandler<RechargeActivitySvgConfig>() {
        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: RechargeActivitySvgConfig?) {}
        override fun onFailure(statusCode: Int, errorMsg: String?) {}
    }

    /**
     * Tells the server the animation for this rid and type has played; the reply is ignored, and
     * the call can be cancelled by release.
     */
    private fun reportAnimationStatus(rid: String?, type: Int) {
        val params = NSRequestParams().apply {
            put("rid", rid)
            put("type", type)
        }
        HttpClient.getInstance().get4("https://api.live.example/room/setRechargeAnimationStatus", params, NoOpRechargeCallback())
            .also { call -> LiveRoomRouter.getInstance().addByClass(RechargeActivityManager::class.java, call) }
    }

    /**
     * 根据类型展示弹窗内容
     * 1 首次充值
     * 2 x元大礼包
     */
    fun showRechargeAnimation(
        contextReference: SoftReference<Context>,
        rid: String?,
        type: Int,
        rechargeType: String?,
        onDismiss: (() -> Unit)? = null,
        onShow: (() -> Unit)? = null
    ) {
        // Example: type 2 with PACK_F6_RECHARGE and an empty f6SvgList fetches with that subtype,
        // caches the reply in f6SvgList, then plays it if showfpacksvg is 1. Other types, and type
        // 2 with another subtype such as PACK_F98_RECHARGE, do nothing and call neither callback.
        when (type) {
            1 -> if (rechargeSvgList.isEmpty()) {
                fetchRechargeSvgs(contextReference, rid, type, rechargeType, onDismiss, onShow)
            } else {
                startPlaySvg(contextReference, rid, type, rechargeSvgList, rechargeType, onDismiss, onShow)
            }
            2 -> when (rechargeType) {
                PACK_F6_RECHARGE -> if (f6SvgList.isEmpty()) {
                    fetchRechargeSvgs(contextReference, rid, type, rechargeType, onDismiss, onShow)
                } else {
                    startPlaySvg(contextReference, rid, type, f6SvgList, rechargeType, onDismiss, onShow)
                }
                PACK_F100_RECHARGE -> if (f100SvgList.isEmpty()) {
                    fetchRechargeSvgs(contextReference, rid, type, rechargeType, onDismiss, onShow)
                } else {
                    startPlaySvg(contextReference, rid, type, f100SvgList, rechargeType, onDismiss, onShow)
                }
            }
        }
    }

    /**
     * 优先缓存 首充及礼包方案动画地址，方便弹窗有动画直接生成
     */
    fun prefetchRechargeSvgs(rid: String?) {
        // With a null context each fetch only caches the list and downloads its files, showing
        // nothing. Each list is requested only while it is still empty.
        if (rechargeSvgList.isEmpty()) {
            fetchRechargeSvgs(null, rid, 1, "", null)
        }
        if (f6SvgList.isEmpty()) {
            fetchRechargeSvgs(null, rid, 2, PACK_F6_RECHARGE, null)
        }
        if (f100SvgList.isEmpty()) {
            fetchRechargeSvgs(null, rid, 2, PACK_F100_RECHARGE, null)
        }
    }

    fun release() {
        // Cancels every request tagged by fetchRechargeSvgs or reportAnimationStatus, so a late
        // reply cannot open a dialog.
        LiveRoomRouter.getInstance().cancelByClass(RechargeActivityManager::class.java)
        EventBus.getDefault().post(EmptyPopup())
        // Callbacks are cleared before dismissing, so closing here does not run onDismiss, the
        // follow-up dialogs or the status report.
        svgDialog?.apply {
            onComplete = null
            onMyDismiss = null
            if (isShowing) dismiss()
        }
        svgDialog = null
        welfareBagDialog?.apply {
            onMyDismiss = null
            if (isShowing) dismiss()
        }
        welfareBagDialog = null
    }
}
