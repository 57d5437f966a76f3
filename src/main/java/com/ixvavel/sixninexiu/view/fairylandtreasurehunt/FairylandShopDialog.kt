/*
 * Bottom-anchored shop dialog where the user picks one item from a three-column grid, sets an
 * amount and posts an exchange request for the room given by `rid`. The goods list is loaded in
 * `initDatas`. `initView` attaches the adapter and shows the `shell` balance. `initEvents` wires
 * the amount area, the exchange button and the back button. `currentSelectPostion` and the text of
 * `exchangeNumTv` are the shared state read by both `changeButtonStatus` and `exchangeGift`.
 * `show`, `dismiss` and `onDismiss` keep the same Activity guard and `DialogStateHolder` flag
 * handling as the other dialogs in this package.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.fairyland.FairylandShopAdapter
import com.ixvavel.sixninexiu.bean.FairylandShopGoods
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.ixvavel.sixninexiu.common.util.manager.ApiSingleton
import com.ixvavel.sixninexiu.fragment.DialogStateHolder
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class FairylandShopDialog(
    val mContext: Context,
    val rid: Int,
    val shell: String
) : BaseDialog(mContext) {

    /**
     * Backing list for `goodsAdapter`, and `currentSelectPostion` indexes into it when an exchange
     * is sent.
     */
    val goods = mutableListOf<FairylandShopGoods>()
    val goodsAdapter: FairylandShopAdapter by lazy {
        FairylandShopAdapter(goods)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_shop
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun initDatas() {
        super.initDatas()
        getFairylandShop()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<View>(R.id.exchangeNumBg).setOnClickListener(ExchangeNumBgClickListener(this))
        findViewById<ImageView>(R.id.exchangeButton).setOnClickListener(ExchangeButtonClickListener(this))
        findViewById<ImageView>(R.id.back).setOnClickListener(ShopBackClickListener(this))
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.shopRecy).layoutManager =
            object : GridLayoutManager(mContext, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        findViewById<RecyclerView>(R.id.exchangeNumRecy).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.shopRecy).adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener(ShopItemClickListener(this))
        // A `shell` that does not parse as a Long, such as an empty or non-numeric string, throws
        // here and is swallowed, which leaves `shellTv` with its layout text. For example,
        // "123456789" goes through `formatLargeNumber`, while "99999999" is shown as given.
        try {
            // Very large balances are shown in the compact number format
            if (shell.toLong() > 99999999) {
                findViewById<TextView>(R.id.shellTv).text = CommonUtil.formatLargeNumber(shell.toLong())
            } else {
                findViewById<TextView>(R.id.shellTv).text = shell
            }
        } catch (e: Exception) {
        }
    }

    fun getFairylandShop() {
        ApiSingleton.getInstance().getFairylandShop(ShopDataCallback(this))
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            DialogStateHolder.Companion.setDialogShowing(true)
        }
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }

    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        DialogStateHolder.Companion.setDialogShowing(false)
    }

    /**
     * Only the exact text "0" counts as no amount. With an item selected, any other text,
     * including an empty one, shows the selected button image.
     */
    fun changeButtonStatus() {
        if (currentSelectPostion == -1 || TextUtils.equals(
                findViewById<TextView>(R.id.exchangeNumTv).text.toString(),
                "0"
            )
        ) {
            findViewById<ImageView>(R.id.exchangeButton).setImageResource(R.drawable.game_fairyland_exchange_button_noselect)
        } else {
            findViewById<ImageView>(R.id.exchangeButton).setImageResource(R.drawable.game_fairyland_exchange_button_select)
        }
    }

    /**
     * -1 means no item is chosen, and any other value must be a valid index into `goods`, because
     * `exchangeGift` reads `goods[currentSelectPostion]`.
     */
    var currentSelectPostion = -1

    /**
     * The checks run in order, item first and then amount. Each one shows a toast and returns
     * before any request is built.
     */
    fun exchangeGift() {
        if (currentSelectPostion == -1) {
            ToastUtil.show("请选择要兑换的道具")
            return
        }
        if (TextUtils.equals(findViewById<TextView>(R.id.exchangeNumTv).text.toString(), "0")) {
            ToastUtil.show("请选择兑换道具数量")
            return
        }

        val httpClient = HttpClient.getInstance()
        val requestParams = NSRequestParams()
        requestParams.put("gid", goods[currentSelectPostion].gid)
        // The amount is sent as the label's text without being parsed.
        requestParams.put("count", findViewById<TextView>(R.id.exchangeNumTv).text.toString())
        requestParams.put("rid", rid)
        // The reply goes to `ExchangeGiftCallback`, which is given this dialog.
        httpClient.post(
            "https://api.liveshow.example/game/treasurehunt/exchangeGift",
            requestParams,
            ExchangeGiftCallback(this)
        )
    }
}
