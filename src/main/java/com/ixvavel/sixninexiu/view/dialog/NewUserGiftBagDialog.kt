/*
 * Shows the new-user gift bag dialog. Tapping the open button either calls
 * AppUtils.initPhotoPicker, when there is no current user, or requests the gift pack from the
 * server. A successful response refills the shared gift list, updates the three-column grid and
 * plays an SVGA opening animation decoded from assets. The animation swaps itself for the result
 * grid partway through, or the grid is shown at once if decoding failed. On dismiss the views
 * return to the unopened state and the dismiss callback runs.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.AppUtils
import app.util.ToastUtils3
import app.pass.view.SvgaCallbackAdapter as SimpleSVGACallback
import app.ui.popup.NewUserGiftBagRulePopup
import app.ui.popup.RechargeTipPopup
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.NewUserGiftOpenBagAdapter
import com.ixvavel.sixninexiu.bean.NewUserGiftOpenBean
import com.ixvavel.sixninexiu.bean.NewUserGiftOpenDataBean
import com.ixvavel.sixninexiu.view.NewUserHelper
import com.ixvavel.sixninexiu.view.UserReturnGridLayoutManager
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setSizeBy
import com.ixvavel.sixninexiu.view.setTopMarginBy
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.android.synthetic.main.dialog_new_user_gift_bg.*

class NewUserGiftBagDialog(context: Context, val activity: Activity?) : BaseDialog(context) {

    // Invoked at the end of onDismiss, after the views are reset, so the caller can react to the
    // dialog closing.
    var userGIftBagDialogDismiss: (() -> Unit)? = null

    override fun getContentView() = R.layout.dialog_new_user_gift_bg

    // Holds the decoded opening animation. It stays null until decoding completes, and it is set
    // to null on a decode error, in which case showSvg skips the animation.
    private var videoItem: SVGAVideoEntity? = null

    /**
     * 规则弹窗内容
     */
    var ruleContent: String = ""

    // The same list instance is handed to the adapter in initView, so openGiftBag refills it in
    // place instead of replacing it.
    private var listGift: MutableList<NewUserGiftOpenDataBean> = mutableListOf()
    internal val widthScreen: Int by lazy { context.resources.displayMetrics.widthPixels }
    private var giftLayoutManager: UserReturnGridLayoutManager? = null
    // Gift cell inset as a fraction of screen width; for example, a 1080 px screen gives (1080 *
    // 0.01867).toInt() = 20 px.
    private val divider: Int by lazy { (widthScreen * .01867).toInt() }
    val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every cell gets the inset on all four sides, so neighbouring cells end up twice the
            // divider apart.
            outRect.set(divider, divider, divider, divider)
        }
    }
    private var giftOpenAdapter: NewUserGiftOpenBagAdapter? = null
    private val svgParser = SVGAParser.shareParser()
    // Makes the result container show only once per animation run; showSvg sets it back to true
    // before each start.
    private var shouldDoSetAnimation = true
    private fun loadTheOpenGiftSvg() {
        // Decoding is asynchronous, so if the bag is opened before it completes, videoItem is
        // still null and the result appears without animation.
        svgParser.decodeFromAssets(
            "new_user_open_gift_svg.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoEntry: SVGAVideoEntity) {
                    videoItem = videoEntry
                }

                override fun onError() {
                    videoItem = null
                }
            })
        voiceGameSvg.setCallback(object : SimpleSVGACallback() {
            override fun onFinished() {
                super.onFinished()
            }

            override fun onStep(frame: Int, percentage: Double) {
                super.onStep(frame, percentage)
                //中途插个帧显示数据
                if (percentage >= .62 && shouldDoSetAnimation) {
                    shouldDoSetAnimation = false
                    showOpenGiftResultContainer()
                }
            }
        })
    }

    private fun openGiftBag() {
        HttpClient.getInstance().get4(
            "https://www.giftshow.example/user/getNewUserGiftPack",
            null,
            object : JsonResponseHandler<NewUserGiftOpenBean>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: NewUserGiftOpenBean?) {
                    // Only a 200 status with non-null data counts as success; any other case,
                    // including 200 with null data, goes to the error branch.
                    if (statusCode == 200 && response != null && response.data != null) {
                        Analytics.onEventGlobal("999178")
                        NewUserHelper.isDevice = false
                        EventManager.getInstance().sendAction("action_new_user_dismiss_hot_icon_event")
                        listGift.clear()
                        listGift.addAll(response.data)
                        // The layout manager gets the new item count before the adapter is
                        // refreshed.
                        giftLayoutManager?.setChildAllCount(listGift.size)
                        giftOpenAdapter?.notifyDataSetChanged()

                        showSvg()
                    } else {
                        // A 401 status clears the new-user flag, hides the hot icon, closes this
                        // dialog and opens the lose-efficacy dialog.
                        if (statusCode == 401 && context != null) {
                            NewUserHelper.isDevice = false
                            EventManager.getInstance().sendAction("action_new_user_dismiss_hot_icon_event")
                            this@NewUserGiftBagDialog.dismiss()
                            NewUserLoseEfficacyDialog(context).show()
                        } else {
                            // Any other status shows the server message, or an empty string if it
                            // is null; a 400 status also closes the dialog like 401 does, but
                            // without the follow-up dialog.
                            ToastUtils3.show(message ?: "")
                            if (statusCode == 400) {
                                NewUserHelper.isDevice = false
                                EventManager.getInstance().sendAction("action_new_user_dismiss_hot_icon_event")
                                this@NewUserGiftBagDialog.dismiss()
                            }
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {

                }

            })
    }

    // Hides the animation, the close button and the unopened panel, and shows the result grid; the
    // close button is INVISIBLE rather than gone, so it keeps its space.
    private fun showOpenGiftResultContainer() {
        voiceGameSvg.setVisibleOrHidden(false)
        ivClose?.visibility = View.INVISIBLE
        dialogContainer.setVisibleOrHidden(false)
        container.setVisibleOrHidden(true)
    }

    private fun showSvg() {
        // Without a decoded animation, the code falls back to showing the result directly.
        if (videoItem != null) {
            voiceGameSvg.setVisibleOrHidden(true)
            container.setVisibleOrHidden(false)
            voiceGameSvg.setVideoItem(videoItem)
            shouldDoSetAnimation = true
            voiceGameSvg.startAnimation()
            ivClose?.visibility = View.INVISIBLE
            dialogContainer.setVisibleOrHidden(false)
        } else {
            showOpenGiftResultContainer()
        }
    }

    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()
        Analytics.onEventGlobal("999173")
        // The sizes are applied in post, after the first layout pass. With a 1080 px screen, the
        // 1.328 factor gives (1080 * 1.328).toInt() = 1434, ivGo becomes (1080 * 0.696).toInt() =
        // 751 px wide, and the top margin is 79 px.
        dialogContainer.post {
            //按屏幕宽度适配弹窗各部分尺寸
            dialogContainer.setSizeBy({ widthScreen }, { (it * 1.328).toInt() })
            container.setSizeBy({ widthScreen }, { (it * 1.328).toInt() })
            ivOpen.setSizeBy({ it.width }, { (it * 0.394).toInt() })
            ivClose.setSizeBy({ it.width }, { it })
            ivGo.setSizeBy({ (widthScreen * 0.696).toInt() }, { (it * 1.154929).toInt() })
            container.setTopMarginBy { (widthScreen * 0.074074).toInt() }
        }

        //规则
        ivRule.setOnClickListener {
            // The rule popup is placed with left gravity, offset by 19.4% and 7.5% of screen
            // width, which is 209 px and 81 px on a 1080 px screen.
            NewUserGiftBagRulePopup(ruleContent, context)
                .showAtLocation(
                    ivRule,
                    Gravity.LEFT,
                    (widthScreen * 0.194).toInt(),
                    (widthScreen * 0.075).toInt()
                )
        }
        // Three columns; the manager later receives the item count from openGiftBag.
        giftLayoutManager = UserReturnGridLayoutManager(context, 3)
        recyDialog.layoutManager = giftLayoutManager
        recyDialog.addItemDecoration(decoration)

        giftOpenAdapter = NewUserGiftOpenBagAdapter(listGift) { view, url, width ->
            RechargeTipPopup(context).showTip(view, url, -(width + dpIntToPx(context, 28)))
        }
        recyDialog.adapter = giftOpenAdapter

        ivGo.setOnClickListener {
            Bundle().putInt("dialog_type", 0)
            EventManager.getInstance().sendAction("action_new_user_open_random_room")
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        loadTheOpenGiftSvg()
        ivOpen.setOnClickListener {
            // The login branch runs only when there is no user and an activity is available; with
            // no user and a null activity, the pack is still requested.
            if (AppGlobals.currentUser == null && activity != null) {
                Analytics.onEventGlobal("999175")
                AppUtils.initPhotoPicker(activity, 1001)
            } else {
                Analytics.onEventGlobal("999176")
                openGiftBag()
            }
        }
    }

    // Restores the unopened layout, so a later show starts from the bag view rather than from the
    // result or the animation.
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        voiceGameSvg?.setVisibleOrHidden(false)
        ivClose.setVisibleOrHidden(true)
        dialogContainer?.setVisibleOrHidden(true)
        container?.setVisibleOrHidden(false)
        userGIftBagDialogDismiss?.invoke()
    }
}
