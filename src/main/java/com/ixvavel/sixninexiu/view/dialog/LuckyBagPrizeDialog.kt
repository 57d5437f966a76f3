/*
 * Shows the result of a lucky bag draw and lets the user act on it from the live room.
 * getContentView picks the lose or win layout from msgType, and initView fills in the prize image
 * and a "name*count" line. initView also wires each button to liveFragment: one opens the prize
 * list, one opens the prize log page, one opens the gift panel, and one closes the dialog. show
 * and dismiss only act while mContext is a live Activity, and every completed dismissal forwards
 * to the optional onDismissCallback.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.util.AppNavigator
import app.util.CommonUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LiveBaseInterface
import com.ixvavel.sixninexiu.bean.LuckyBagPrizeInfo
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import org.json.JSONObject
import java.net.MalformedURLException

/**
 * @desc  福袋开奖中奖信息
 */
class LuckyBagPrizeDialog @JvmOverloads constructor(
    var mContext: Context,
    var liveFragment: LiveBaseInterface?,
    var msgType: String,
    var luckyBagPrizeInfo: LuckyBagPrizeInfo,
    private val onDismissCallback: (() -> Unit)? = null,
) : BaseDialog(mContext, com.ixvavel.sixninexiu.R.style.CustomBgTransparentDialog) {

    init {
        setCancelable(true)
    }

    override fun dismiss() {
        // Acts only when mContext is an Activity that is neither finishing nor destroyed. With any
        // other Context, dismiss does nothing at all.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.dismiss()
        }
    }

    override fun getContentView(): Int {
        // Only "3004" gets the lose layout. Every other type, "3005" included, gets the win
        // layout.
        return when (msgType) {
            "3004" -> com.ixvavel.sixninexiu.R.layout.dialog_lucky_bag_result_lose //未中奖
            else -> com.ixvavel.sixninexiu.R.layout.dialog_lucky_bag_result_win //中奖
        }
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        // Cleared after the base setup, so the flag stays off even if the base call set it.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        val luckyBagId = luckyBagPrizeInfo.luckyBagId
        val prizePic = luckyBagPrizeInfo.prizePic
        val prizeName = luckyBagPrizeInfo.prizeName
        val prizeNum = luckyBagPrizeInfo.prizeNum
        val prizeLogUrl = luckyBagPrizeInfo.prizeLogUrl

        val prizeIv = findViewById<ImageView>(com.ixvavel.sixninexiu.R.id.prizeIv)
        // The prize image is loaded only for "3005". For any other type, prizeIv keeps whatever
        // the layout gives it.
        if (TextUtils.equals(msgType, "3005")) {
            prizeIv?.let {
                ImageLoader.loadNormalImg(context, prizePic, prizeIv)
            }
        }
        val prizeNameTv = findViewById<TextView>(com.ixvavel.sixninexiu.R.id.prizeName)
        // For example, prizeName "Cup" with prizeNum 2 shows "Cup*2". Because of %s, a null field
        // prints as "null".
        prizeNameTv?.text = "%s*%s".format(prizeName, prizeNum)
        findViewById<View>(com.ixvavel.sixninexiu.R.id.prizeListTv)?.setOnClickListener {
            // Taps that come too fast after the previous one are dropped, so the list is not
            // requested twice.
            if (CommonUtils.isFastDoubleClick()) return@setOnClickListener
            // Only these two fragment types open the prize list; any other LiveBaseInterface ignores
            // the click.
            liveFragment?.apply {
                if (this is BaseLiveCommonFragment) {
                    this.getLuckyBagPrizeList(luckyBagId, false)
                } else if (this is MBPlayLiveFragment) {
                    this.getLuckyBagPrizeList(luckyBagId, false)
                }
            }
        }
        findViewById<View>(com.ixvavel.sixninexiu.R.id.lookLuckyBagRoomTv)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) return@setOnClickListener
            // A null or empty prizeLogUrl makes this tap do nothing.
            if (!TextUtils.isEmpty(prizeLogUrl)) {
                AppNavigator.openGameWebView(
                    mContext,
                    liveFragment?.roomInfo,
                    prizeLogUrl,
                    "所有福袋房间",
                    1
                )
            }
        }
        val thanksTv = findViewById<View>(com.ixvavel.sixninexiu.R.id.thanksTv)
        // MBPlayLiveFragment hides the gift button. Every other fragment, or a null fragment,
        // shows it with a click handler.
        if (liveFragment is MBPlayLiveFragment) {//陌播不显示去礼物栏开通
            thanksTv?.visibility = View.GONE
        } else {
            thanksTv?.visibility = View.VISIBLE
            thanksTv?.setOnClickListener {
                try {
                    if (CommonUtils.isFastDoubleClick()) return@setOnClickListener
                    val giftTabInfo = JSONObject()
                    giftTabInfo.put("tabName", "热门")
                    (liveFragment as? BaseLiveCommonFragment)?.openAutoSelectGift(giftTabInfo.toString())
                    dismiss()
                } catch (e: Exception) {
                }
            }
        }
        findViewById<View>(com.ixvavel.sixninexiu.R.id.closeTv)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs after the base handling. If no callback was passed, nothing extra happens.
        onDismissCallback?.invoke()
    }

    override fun show() {
        // Uses the same Activity check as dismiss, so a dialog built with a non-Activity Context
        // never shows.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.show()
        }
    }

    override fun isCenter(): Boolean {
        return true
    }

}
