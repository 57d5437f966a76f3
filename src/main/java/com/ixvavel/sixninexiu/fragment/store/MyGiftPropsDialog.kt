/*
 * Shows a bottom sheet for one gift item from the user's stock. The sheet displays the gift's
 * image, name, price, count and per-expiry rows, and an optional action button. The `create`
 * factory builds it, then `show(info, gid)` opens the window and fills the views. Tapping the
 * button posts the gid to the use-expire-card endpoint. On success, the sheet broadcasts a
 * props-change event and closes. Closing the sheet cancels the requests that HttpHelper holds for
 * this class.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.StockGiftAdapter
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.GiftExpireInfo
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.CommonUtils
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.InstanceHolder
import app.util.LogUtil
import app.util.ToastUtil2

/**
 * Callers obtain instances only through `create`. `props` supplies the image id, and `stockType`
 * controls whether the price row appears.
 */
class MyGiftPropsDialog private constructor(
    val mContext: Context,
    val props: Props,
    val stockType: Int
) :
    BaseDialog(mContext) {
    /**
     * Returns without showing when the context is not an Activity, or when that Activity is
     * finishing or destroyed.
     */
    override fun show() {
        if (mContext == null || mContext !is Activity || mContext.isFinishing || mContext.isDestroyed) return
        super.show()
    }

    /**
     * Skips when the context is not an Activity or is destroyed; a finishing Activity still closes
     * the window.
     */
    override fun dismiss() {
        if (mContext == null || mContext !is Activity || mContext.isDestroyed) return
        super.dismiss()
    }

    override fun initDatas() {
        super.initDatas()
    }

    /**
     * Runs on every close, whether from a tap outside the sheet or from a successful send.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        super.onDismiss(dialogInterface)
        HttpHelper.getInstance().cancelByClass(MyGiftPropsDialog::class.java)
    }

    /**
     * Looks up views with findViewById, so it runs after the dialog is shown. The image uses
     * `props.gid`, while the button sends the separate `gid` argument.
     */
    fun setInfo(
        giftExpireInfo: GiftExpireInfo,
        gid: String?
    ) {
        // The resource path becomes the `?v=` query on the image URL.
        val imagePath =
            InstanceHolder.getInstance().getResourcePath(props.gid.toString())

        val iv: ImageView = findViewById(R.id.gift_iv)
        displayImage(
            iv, DomainConfigManager.getInstance().resolveResourceUrl("https://img.img.media.example/resource/mobile/image/gift/mgift") + props.gid + ".png?v=" + imagePath
        )
        val name_tv = findViewById<TextView>(R.id.gift_name_tv)
        name_tv?.text = giftExpireInfo.giftName
        // A `stockType` of 13 hides the price row. Otherwise a price of "0" shows the free label,
        // and any other price is shown with `price_type` appended directly after it.
        if (stockType == 13) {
            setViewVisibility(findViewById<TextView>(R.id.gift_price_tv), false)

        } else {
            setViewVisibility(findViewById<TextView>(R.id.gift_price_tv), true)
            if (TextUtils.equals(giftExpireInfo.price, "0")) {
                findViewById<TextView>(R.id.gift_price_tv)?.text = "价值: 免费"

            } else {
                findViewById<TextView>(R.id.gift_price_tv)?.text =
                    "价值: " + giftExpireInfo.price + giftExpireInfo.price_type

            }
        }
        findViewById<TextView>(R.id.gift_num_tv)?.text = "数量: x" + giftExpireInfo.count
        val gift_info_rv: RecyclerView? = findViewById(R.id.gift_info_rv)
        gift_info_rv?.layoutManager = LinearLayoutManager(mContext)
        gift_info_rv?.adapter = StockGiftAdapter(1, mContext, giftExpireInfo.expireInfo)
        // The button is hidden when `button_type` is null or empty, and its label is `button_type`
        // itself.
        findViewById<RoundTextView>(R.id.buttonState)?.visibility =
            if (TextUtils.isEmpty(giftExpireInfo.button_type)) View.GONE else View.VISIBLE
        findViewById<RoundTextView>(R.id.buttonState)?.text = giftExpireInfo.button_type
        findViewById<RoundTextView>(R.id.buttonState)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Ignores rapid repeat taps so the use request is not posted twice.
                if (CommonUtils.isFastDoubleClick()) return
                sendGift(gid)
            }
        })
    }

    override fun getContentView(): Int {
        return R.layout.dialog_my_gift_props
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    /**
     * Calls BaseDialog's show first and only then fills the views, so setInfo finds its views in
     * place.
     */
    fun show(
        giftExpireInfo: GiftExpireInfo,
        gid: String?
    ) {
        super.show()
        setInfo(giftExpireInfo, gid)
    }

    /**
     * When the image fails to load, the default gift icon is drawn instead.
     */
    private fun displayImage(giftTv: ImageView, iconurl: String) {
        if (mContext == null) return
        ImageLoader.loadDiskImgWithError(
            mContext,
            iconurl,
            giftTv,
            R.drawable.icon_gift_default
        )
    }

    /**
     * Posts `gid` with an empty second parameter set. Responses come back through the handler
     * below, which can dismiss this sheet.
     */
    private fun sendGift(gid: String?) {
        val params = NSRequestParams()
        LogUtil.logPrint("MyGiftPropsDialog", "gid111:$gid")
        params["gid"] = gid
        HttpClient.getInstance()
            .postWithTag(
                "https://api.media.example/user/useExpireCard",
                params,
                NSRequestParams(),
                object : JsonResponseHandler<BaseResultInfo?>() {
                    override fun onSuccess(
                        code: Int,
                        msg: String?,
                        desc: String?,
                        baseResultInfo: BaseResultInfo?
                    ) {
                        // Only code 200 triggers the backpack refresh event and the dismiss. Any
                        // other code leaves the sheet open.
                        if (code == 200) {
                            // 刷新我的背包
                            EventManager.getInstance()
                                .sendAction("action_my_props_change")
                            dismiss()
                        }
                        // The server's `desc` is toasted for every successful response, whether or
                        // not the code is 200.
                        ToastUtil2.showMessage(desc)
                    }

                    // Failures show the message as a toast and the sheet stays open.
                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil2.showMessage(msg)
                    }
                })
    }

    companion object {
        /**
         * Returns a new dialog on each call, without showing it.
         */
        fun create(
            context: Context,
            props: Props,
            stockType: Int
        ): MyGiftPropsDialog {
            return MyGiftPropsDialog(
                context,
                props,
                stockType
            )
        }
    }
}
