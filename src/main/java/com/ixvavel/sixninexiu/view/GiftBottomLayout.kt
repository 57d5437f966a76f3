/*
 * A bottom bar for a gift panel that inflates its own layout and sends clicks on four child views
 * to one handler. The gift info views fetch expiry data for the gift selected in the embedded
 * GiftSendLayout and show it in a reused GiftInfoDialog. The charge view opens a payment dialog
 * and refreshes the two balances when that dialog closes. The sort label opens a popup list built
 * from the data last passed to showStockSort; the chosen key is kept here and reported to
 * giftBottomListener only when it changes. onRelease drops the listener and dismisses the dialog
 * and the popup.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.data.Analytics
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.StockSortData
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * mContext is cast to Activity when the sort popup is built, so the popup only opens when this
 * view is created with an Activity context.
 */
class GiftBottomLayout @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr), View.OnClickListener {
    private var giftInfoDialog: GiftInfoDialog? = null
    /**
     * Decides whether the info dialog may appear and receives sort changes; onRelease sets it to
     * null.
     */
    var giftBottomListener: GiftBottomListener? = null
    private var stockSortData: List<StockSortData>? = null
    /**
     * Replaced by updateStockSortText with the first option's key when the current key is missing
     * from newly supplied data.
     */
    private var selectedStockSortKey: String = DEFAULT_STOCK_SORT_KEY
    /**
     * Assigned only after showAtLocation succeeds, so showStockSort, onRelease and the next popup
     * can dismiss the one on screen.
     */
    private var stockSortPopupWindow: PopupWindow? = null

    init {
        // Because this view is the root, the inflated children attach directly to it, which lets
        // every later findViewById call find them.
        LayoutInflater.from(mContext).inflate(R.layout.layout_gift_bottom, this)
        findViewById<ImageView>(R.id.gift_info_iv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.gift_info_tv)?.setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.ll_charge_layout)?.setOnClickListener(this)
        findViewById<RoundTextView>(R.id.stockSortTv)?.setOnClickListener(this)
    }

    // Only entries with both a key and a display value are offered
    private fun buildStockSortOptions(stockSortData: List<StockSortData>?): List<StockSortData> {
        return stockSortData?.filter { !it.key.isNullOrEmpty() && !it.value.isNullOrEmpty() }
            ?: emptyList()
    }

    private fun showBackGift() {
        if (findViewById<GiftSendLayout>(R.id.gift_send_layout)?.currentGiftInfo != null) {
            Analytics.onEventGlobal("999274")
            HttpHelper.getInstance().getGiftExpireInfo(
                "${findViewById<GiftSendLayout>(R.id.gift_send_layout)?.currentGiftInfo?.gid}",
                MbLiveGiftManager::class.java,
                { giftExpireInfo, _ ->
                    if (giftExpireInfo != null && giftExpireInfo.code == 200 && giftExpireInfo.data != null) {
                        // Both conditions are checked again when the response arrives, because
                        // either can change while the request is pending.
                        if (giftBottomListener?.canShowGiftInfo() == true && findViewById<GiftSendLayout>(R.id.gift_send_layout)?.currentGiftInfo != null) {
                            // The dialog is created once and then reused, and it is not shown
                            // again while it is already open.
                            if (giftInfoDialog == null) {
                                giftInfoDialog = GiftInfoDialog(mContext)
                            }
                            giftInfoDialog?.apply {
                                if (!isShowing) {
                                    show(this@GiftBottomLayout.findViewById<GiftSendLayout>(R.id.gift_send_layout)?.currentGiftInfo,
                                        giftExpireInfo.data)
                                }
                            }
                        }
                    } else {
                        // This toast covers a null response, a non-200 code and null data alike;
                        // the error callback does nothing.
                        ToastUtils2.showLong("该礼物已全部过期")
                    }
                },
                { _, _ -> })
        }
    }

    private fun showStockSortPopup() {
        val options = buildStockSortOptions(stockSortData)
        // With no valid options the popup would have zero height, so nothing is shown.
        if (options.isEmpty()) return
        stockSortPopupWindow?.dismiss()
        // Each guard below stops the method when no attached window with a token exists, because
        // showAtLocation needs one.
        val hostActivity = mContext as? Activity ?: return
        val hostWindow =
            hostActivity.takeUnless { it.isFinishing || it.isDestroyed }?.window
        val decorView =
            hostWindow?.decorView?.takeIf { it.isAttachedToWindow && it.windowToken != null }
                ?: return
        if (!isAttachedToWindow || windowToken == null) return
        val anchorView = findViewById<RoundTextView>(R.id.stockSortTv) ?: return
        val decorLocation = IntArray(2)
        val anchorLocation = IntArray(2)
        // Subtracting the decor's screen position from the anchor's gives coordinates relative to
        // the decor view, which the popup is shown in.
        decorView.getLocationOnScreen(decorLocation)
        anchorView.getLocationOnScreen(anchorLocation)

        val contentView =
            hostActivity.layoutInflater.inflate(R.layout.mb_live_gift_list, null)
        val listView = contentView.findViewById<View>(R.id.chat_list) as ListView
        // Rows are taken as 32 dp each. For example, 3 options give a height of 96 dp, converted
        // to pixels.
        val itemHeight = 32
        val popupWidth = hostActivity.resources.getDimension(R.dimen.pop_gift_width).toInt()
        val popupHeight =
            DensityUtil3.dpToPx(mContext, (options.size * itemHeight).toFloat())
        // Place the popup above the anchor, kept inside the decor view horizontally
        val rawX = anchorLocation[0] - decorLocation[0]
        // Clamping at 0 keeps maxX valid when the popup is wider than the decor, since coerceIn
        // throws if its minimum exceeds its maximum. For example, a decor width of 1080 and a
        // popup width of 400 give maxX 680, so an anchor at x 900 is moved to 680.
        val maxX = (decorView.width - popupWidth).coerceAtLeast(0)
        val showX = rawX.coerceIn(0, maxX)
        // The popup sits 6 dp above the anchor's top edge. For example, an anchor at y 1500 with a
        // 288 px popup and an 18 px gap gives y 1194. Near the top of the screen the value is
        // clamped at 0, so the popup can overlap the anchor.
        val showY = (anchorLocation[1] - decorLocation[1] - popupHeight -
                DensityUtil3.dpToPx(mContext, 6f)).coerceAtLeast(0)
        val popupWindow = PopupWindow(contentView, popupWidth, popupHeight)

        listView.adapter = object : BaseAdapter() {
            override fun getCount(): Int = options.size

            override fun getItem(position: Int): Any = options[position]

            override fun getItemId(position: Int): Long = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val holder: Holder
                val itemView: View
                // Rows are recycled, and their view references are cached in a Holder stored in
                // the row's tag.
                if (convertView == null) {
                    holder = Holder()
                    itemView = inflate(mContext, R.layout.ns_live_pop_chat_to_item_list, null)
                    holder.numView = itemView.findViewById(R.id.tv_num)
                    holder.nameView = itemView.findViewById(R.id.tv_name)
                    // The heart icon is hidden once, at inflation. The number is hidden and the
                    // name shown on every bind.
                    itemView.findViewById<View>(R.id.iv_heart)?.setViewVisibility(false)
                    itemView.tag = holder
                } else {
                    itemView = convertView
                    holder = itemView.tag as Holder
                }
                val item = options[position]
                holder.numView?.setViewVisibility(false)
                holder.nameView?.setViewVisibility(true)
                holder.nameView?.text = item.value.orEmpty()
                return itemView
            }

            inner class Holder {
                var numView: TextView? = null
                var nameView: TextView? = null
            }
        }

        // The popup closes on any pick, but the label and the listener change only when the picked
        // key differs from the current one.
        listView.setOnItemClickListener { _, _, position, _ ->
            val option = options[position]
            val sortKey = option.key ?: return@setOnItemClickListener
            if (selectedStockSortKey != sortKey) {
                selectedStockSortKey = sortKey
                findViewById<RoundTextView>(R.id.stockSortTv)?.text = option.value.orEmpty()
                giftBottomListener?.onStockSortSelected(sortKey)
            }
            popupWindow.dismiss()
        }
        // Focusable with a background drawable, so outside touches and the back key dismiss the
        // popup.
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // If showing throws, the new popup is dismissed and not stored, so the field keeps the
        // previous reference.
        try {
            popupWindow.showAtLocation(
                decorView, Gravity.TOP or Gravity.LEFT, showX, showY
            )
            stockSortPopupWindow = popupWindow
        } catch (e: Exception) {
            popupWindow.dismiss()
        }
    }

    private fun updateStockSortText() {
        val options = buildStockSortOptions(stockSortData)
        // If the saved key is absent from the current options, the first option becomes selected.
        // The listener is not notified of this change.
        val current = options.firstOrNull { it.key == selectedStockSortKey } ?: options.firstOrNull()
        current?.let {
            selectedStockSortKey = it.key ?: DEFAULT_STOCK_SORT_KEY
            findViewById<RoundTextView>(R.id.stockSortTv)?.text = it.value.orEmpty()
        }
    }

    /**
     * Returns the embedded send layout, or null when the inflated layout lacks it.
     */
    fun getSendLayout(): GiftSendLayout? {
        return if (findViewById<GiftSendLayout>(R.id.gift_send_layout) != null) findViewById(R.id.gift_send_layout) else null
    }

    override fun onClick(v: View?) {
        if (mContext == null) return
        when (v?.id) {
            R.id.gift_info_iv, R.id.gift_info_tv -> showBackGift()
            R.id.ll_charge_layout -> {
                // Only the charge action is guarded against rapid repeated taps.
                if (DensityUtil3.isFastDoubleClick()) {
                    return
                }
                ZhiFuFastCDialog.show(mContext, object : ZhiFuFastCDialog.DismissCallback {
                    override fun ondismissCallback() {
                        refreshMoneyView()
                    }
                })
                Analytics.onEventGlobal("90046")
            }
            R.id.stockSortTv -> showStockSortPopup()
        }
    }

    /**
     * After this call, a pending expiry response cannot open the dialog, because its
     * canShowGiftInfo() == true check fails with no listener.
     */
    fun onRelease() {
        findViewById<GiftSendLayout>(R.id.gift_send_layout)?.onRelease()
        giftBottomListener?.apply { giftBottomListener = null }
        giftInfoDialog?.apply {
            if (isShowing) {
                dismiss()
            }
            giftInfoDialog = null
        }
        stockSortPopupWindow?.dismiss()
        stockSortPopupWindow = null
    }

    /**
     * Leaves the balances unchanged when there is no current user.
     */
    fun refreshMoneyView() {
        val userInfo = AppGlobals.currentUser
        if (userInfo != null) {
            findViewById<TextView>(R.id.tv_jiubi)?.text = AppNavigator.formatMoney2(userInfo.money)
            findViewById<TextView>(R.id.tv_jiudian)?.text =
                AppNavigator.formatMoney2(userInfo.tokencoin)
        }
    }

    fun showChargeLayout(isShow: Boolean) {
        findViewById<ImageView>(R.id.tv_jiubi_title)?.setViewVisibility(isShow)
        findViewById<ImageView>(R.id.tv_jiudian_title)?.setViewVisibility(isShow)
        findViewById<TextView>(R.id.tv_jiubi)?.setViewVisibility(isShow)
        findViewById<TextView>(R.id.tv_jiudian)?.setViewVisibility(isShow)
        findViewById<RoundLinearLayout>(R.id.ll_charge_layout)?.setViewVisibility(isShow)
    }

    fun showGiftInfoLayout(isShow: Boolean) {
        findViewById<TextView>(R.id.gift_info_tv)?.setViewVisibility(isShow)
        findViewById<ImageView>(R.id.gift_info_iv)?.setViewVisibility(isShow)
    }

    /**
     * The data is stored even when the label is hidden. The label shows only when isShow is true
     * and at least one option has both a key and a value.
     */
    fun showStockSort(isShow: Boolean, stockSortData: List<StockSortData>?) {
        this.stockSortData = stockSortData
        val hasOptions = buildStockSortOptions(stockSortData).isNotEmpty()
        findViewById<RoundTextView>(R.id.stockSortTv)?.setViewVisibility(isShow && hasOptions)
        if (isShow && hasOptions) {
            updateStockSortText()
        } else {
            // Hiding dismisses any open popup, but the stored reference is kept until onRelease.
            stockSortPopupWindow?.dismiss()
        }
    }

    interface GiftBottomListener {
        fun canShowGiftInfo(): Boolean
        /**
         * orderBy receives the selected option's key.
         */
        fun onStockSortSelected(orderBy: String)
    }

    companion object {
        /**
         * The sort key in effect until stockSortData supplies options.
         */
        private const val DEFAULT_STOCK_SORT_KEY = "starttime_desc"
    }
}
