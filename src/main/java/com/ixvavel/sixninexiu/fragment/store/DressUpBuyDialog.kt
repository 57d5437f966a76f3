/*
 * Dialog that previews one dress-up item and lets the user buy, renew, gift, or wear and take off
 * a free item. initEvents wires the clicks. initView loads the header image and passes the item's
 * state to setupState, which picks the visible controls and fills in the price list and balance.
 * Clicks go through onClick to buyDressUp, the gifting screen or an external link. selectedPrice
 * is shared: setUpPrice and the price adapter write it, and the purchase and gift paths read it.
 * Outcomes reach the caller through buyResult. The needBack flag decides whether onDismiss runs
 * needBackCallBack.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.topic.api.StoreApi
import app.util.CommonUtils
import app.util.AppUtils.formatTenThousand as formatWanValue
import app.util.AppUtils.formatHundredMillion as formatYiNumber
import com.ixvavel.sixninexiu.view.setVisible
import app.util.ToastUtils2.showShort as shortTip
import app.util.ToastUtils2.showLong as showMessage
import app.util.ToastUtils2.showShort as showTip
import app.util.ToastUtils2.showShort as showToast
import app.push.ContextRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.store.StoreGiveActivity
import com.ixvavel.sixninexiu.adapter.store.StorePriceAdapter
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.DressUpFrameView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.json.JSONObject
import java.util.ArrayList

/**
 * Takes the host context, the tab the item belongs to, the item itself, and needGive, which shows
 * or hides the gift button in the buy and renew states.
 */
@Suppress("UNCHECKED_CAST")
class DressUpBuyDialog(
    private val mContext: Context,
    private val dressUpTab: DressUpTab,
    private val dressUpGoods: DressUpGoods,
    private var needGive:Boolean
) : BaseDialog(mContext), View.OnClickListener {

    /**
     * TENTHOUSAND and A_HUNDRED_MILLION (10,000 and 10,000 × 10,000 = 100,000,000) are the
     * thresholds setupBalance uses to pick a display unit for balances.
     */
    companion object {
        const val TENTHOUSAND = 10000L
        const val A_HUNDRED_MILLION = TENTHOUSAND * TENTHOUSAND

        /**
         * Factory that builds the dialog without showing it. needGive defaults to true, so the
         * gift button appears in the buy and renew states unless the caller turns it off.
         */
        fun create(context: Context,
                   dressUpTab: DressUpTab,
                   dressUpGoods: DressUpGoods,
                   needGive:Boolean = true): DressUpBuyDialog {
            return DressUpBuyDialog(context, dressUpTab, dressUpGoods,needGive)
        }
    }

    /**
     * Runs from onDismiss every time the dialog closes while needBack is still true. A successful
     * purchase clears needBack, so that dismissal skips this callback.
     */
    var needBackCallBack: (() -> Unit)? =null
    /**
     * The JVM name is changed so this setter does not clash with the setter generated for the
     * public var above.
     */
    @JvmName("setNeedBackCallBackBlock")
    fun setNeedBackCallBack(needBackCallBack: () -> Unit) {
        this.needBackCallBack = needBackCallBack
    }
    /**
     * Runs after taking off or wearing a free item, after a successful purchase, and when a
     * purchase fails with code 4301. The caller can use it to refresh its own view of the goods.
     */
    var buyResult: (() -> Unit)? = null
    @JvmName("setBuyResultBlock")
    fun setBuyResult(buyResult: () -> Unit) {
        this.buyResult = buyResult
    }

    /**
     * The price option the purchase and gift paths use. It stays null when the item has no price
     * entries, and setUpPrice sets it to the first entry otherwise.
     */
    private var selectedPrice: BuyTimeList? = null

    /**
     * Starts true and is set to false only in the purchase success handler.
     */
    private var needBack = true

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun widthIsMathParent(): Boolean {
        return true
    }

    override fun initDatas() {
        super.initDatas()
    }

    /**
     * Each lookup is null-safe, so a layout without one of these views simply leaves that control
     * without a click handler.
     */
    override fun initEvents() {
        super.initEvents()
        findViewById<View>(R.id.view_placeholder)?.setOnClickListener(this)
        findViewById<RoundTextView>(R.id.tv_dresssup_give)?.setOnClickListener(this)
        findViewById<RoundTextView>(R.id.dressdialpg_tv_buy)?.setOnClickListener(this)
        findViewById<TextView>(R.id.dressdialpg_tv_state)?.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        // The tab's name or its id (4 or 2) picks the fallback header drawable. Any other tab gets
        // the plain rounded shape.
        val defaultHead = if (TextUtils.equals(dressUpTab.name, "发言气泡") || dressUpTab.id == 4) {
            R.drawable.ic_dress_up_dialog_bg_bubble
        } else if (TextUtils.equals(dressUpTab.name, "座驾") || dressUpTab.id == 2) {
            R.drawable.ic_dress_up_dialog_bg_car
        } else {
            R.drawable.shape_e9eaeb_corner8
        }
        // Rounded corners of 8dp with zero margin, applied both to the remote image and to the
        // fallback drawable so both are clipped the same way.
        val transformViewOption = RequestOptions().transform(RoundedCornersTransformation(getContext().dpIntToPx(8), 0))
        // When the item has its own background URL, the fallback drawable loads as a thumbnail and
        // shows first until the remote image arrives.
        if (!TextUtils.isEmpty(dressUpGoods.background)) {
            Glide.with(context).load(dressUpGoods.background)
                .apply(transformViewOption)
                .thumbnail(
                    Glide.with(context)
                        .load(defaultHead)
                        .apply(transformViewOption)
                )
                .into(object : CustomTarget<Drawable>() {
                    // Left empty on purpose: the drawable is set as a plain background rather than
                    // held by a Glide view target, so nothing needs to be released when Glide
                    // clears the load.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        findViewById<DressUpFrameView>(R.id.cl_dressup_head_container)?.background = resource
                    }
                })
        } else {
            // With no remote URL, the fallback drawable is loaded directly, and
            // .error(defaultHead) makes the same drawable reach onLoadFailed if decoding fails.
            Glide.with(context)
                .load(defaultHead)
                .apply(transformViewOption)
                .error(defaultHead)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        findViewById<DressUpFrameView>(R.id.cl_dressup_head_container)?.background = resource
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        findViewById<DressUpFrameView>(R.id.cl_dressup_head_container)?.background = errorDrawable
                    }
                })
        }
        //设置名字
        findViewById<TextView>(R.id.dressdialpg_tv_name).text = dressUpGoods.name
        //设置描述
        findViewById<TextView>(R.id.dressdialpg_tv_desc).text = dressUpGoods.desc
        //设置提示
        if (!TextUtils.isEmpty(dressUpGoods.tips)) {
            findViewById<RoundTextView>(R.id.tv_dressup_remind).setVisibleOrHidden(true)
            findViewById<RoundTextView>(R.id.tv_dressup_remind).text = dressUpGoods.tips
        }
        //更换背景
        setupState(dressUpGoods.state)
        //设置预览
        findViewById<DressUpFrameView>(R.id.cl_dressup_head_container).showDressUp(
            dressUpTab,
            dressUpGoods,
            findViewById<LiveRoomGiftView>(R.id.video_dress_up_anim)
        )
    }

    override fun onClick(v: View) {
        // Ignores rapid repeat taps on every control, so a double tap cannot fire two purchase
        // requests.
        if (CommonUtils.isFastDoubleClick()) {
            return
        }

        when (v.id) {
            R.id.view_placeholder -> {
                dismiss()
            }

            // Gifting needs a chosen price, so with no price entries the tap does nothing. The
            // panel slides out of view while the gift screen is open. If the callback reports
            // success the panel slides back in; otherwise the dialog closes.
            R.id.tv_dresssup_give -> if (selectedPrice != null) {
                StoreGiveActivity.start(
                    mContext,
                    dressUpTab,
                    dressUpGoods,
                    selectedPrice!!
                ) { isSuc ->
                    if (isSuc) {
                        startTransAnim(false)
                    } else {
                        dismiss()
                    }
                }
                startTransAnim(true)
            }

            // The state label is disabled in states 1 and 2 and in unknown states, so taps arrive
            // here in the other states. A matching badge_id goes through ContextRouter and closes
            // the dialog. State 3 opens the item's link and leaves the dialog open.
            R.id.dressdialpg_tv_state -> {
                if (TextUtils.equals(dressUpGoods.badge_id, "2022043001")) {
                    ContextRouter.navigate(context)
                    dismiss()
                } else if (dressUpGoods.state == 3) {
                    AdvertiseActivity.start(mContext, false, dressUpGoods.link)
                }
            }

            R.id.dressdialpg_tv_buy -> {
                buyDressUp()

            }
        }
    }

    private fun buyDressUp() {
        // State 6 is the free-item case. isactive decides whether this tap takes the item off
        // (isactive == 1) or puts it on. Neither branch needs a selected price, and both return
        // before the paid path.
        if (dressUpGoods.state == 6) {
            //免费商品
            if (dressUpGoods.isactive == 1) {
                //取消穿戴
                StoreApi.applyDressUp(dressUpTab, dressUpGoods, "", 0, onSuccess = {
                    showTip("取消穿戴成功")
                    buyResult?.invoke()
                    dismiss()
                }, onFail = { code, errorMessage -> showMessage(errorMessage) })
                return
            } else {
                //穿戴
                StoreApi.setShopCarFreeActive(dressUpGoods.id, {
                    showTip("免费穿戴成功")
                    buyResult?.invoke()
                    dismiss()
                }, {
                    showMessage("免费穿戴失败")
                })
                return
            }

        } else {
            // Paid items need a price option. selectedPrice is null only when setUpPrice found no
            // price entries.
            if (selectedPrice == null) {
                shortTip("请先选择购买价格！")
                return
            }
            // Sends the tab id, the item and the chosen price. On success, needBack is cleared
            // before dismiss so the back callback does not fire. The global user's balances are
            // copied from the first returned record and redrawn before the dialog closes.
            StoreApi.buyDressUpGoods(
                dressUpTab.id,
                dressUpGoods,
                selectedPrice!!,
                null,
                onSuccess = {
                    shortTip("购买成功")
                    buyResult?.invoke()
                    needBack = false
                    val currentUser = AppGlobals.currentUser
                    if (currentUser != null) {
                        it.data?.let { it1 ->
                            if (it1.isNotEmpty()) {
                                currentUser.money = it1.elementAt(0).money
                                currentUser.tokencoin = it1.elementAt(0).tokencoin
                            }
                        }
                    }
                    setupBalance()
                    dismiss()
                }, onFail = { code:Int, des:String?, desdata:String? ->
                    when (code) {
                        // Insufficient balance. desdata is parsed as JSON for the amount still
                        // missing. showBuyDialog runs before dismiss, and its recharge dialog
                        // re-shows this one when it closes. needBack is still true here, so this
                        // dismiss also runs needBackCallBack.
                        4301 -> {
                            //余额不足
                            buyResult?.invoke()
                            showBuyDialog(mContext, JSONObject(desdata))
                            dismiss()
                        }

                        4302 -> {
                            //未登陆
                            showToast("用户未登录")
                        }

                        // Codes 9002 and 9003 both open the identity dialog with the code as a
                        // string and the server description. Any code not listed falls through to
                        // showing the description.
                        9002 -> {
                            AccountIdentityDialog.showDialog(mContext, code.toString(), des)
                        }

                        9003 -> {
                            AccountIdentityDialog.showDialog(mContext, code.toString(), des)
                        }

                        else -> {
                            shortTip(des)
                        }
                    }
                }
            )
        }
    }

    /**
     * Used only for free items. isactive 0 labels the button for wearing and sets the state text
     * white. Any other value labels it for taking off and sets the state text pink. Both keep the
     * same button background.
     */
    private fun setFreeDress() {
        if (dressUpGoods.isactive == 0) {
            findViewById<RoundTextView>(R.id.dressdialpg_tv_buy)?.text = "免费穿戴"
            findViewById<RoundTextView>(R.id.dressdialpg_tv_buy).setBackgroundResource(R.drawable.shape_dress_up_buy)
            findViewById<TextView>(R.id.dressdialpg_tv_state)?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            //穿戴
        } else {
            findViewById<RoundTextView>(R.id.dressdialpg_tv_buy)?.text = "取消穿戴"
            findViewById<RoundTextView>(R.id.dressdialpg_tv_buy).setBackgroundResource(R.drawable.shape_dress_up_buy)
            findViewById<TextView>(R.id.dressdialpg_tv_state)?.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_ff567b)
            )
            //取消穿戴
        }
    }

    /**
     * Does nothing when priceInfo is null or empty, which leaves selectedPrice null. The adapter
     * gets its own copy of the list, so it never holds the goods' list itself.
     */
    private fun setUpPrice() {
        if (dressUpGoods.priceInfo != null && dressUpGoods.priceInfo.isNotEmpty()) {
            //填充RecyclerView
            findViewById<RecyclerView>(R.id.rv_price)?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val temp: MutableList<BuyTimeList> = ArrayList()
            temp.addAll(dressUpGoods.priceInfo)
            setDiscount(dressUpGoods.priceInfo.elementAt(0))
            val adapter = StorePriceAdapter(mContext, false, 2, temp)
            findViewById<RecyclerView>(R.id.rv_price)?.adapter = adapter
            // A tap stores the chosen option, redraws the whole list so the selection highlight
            // moves, and updates the discount text.
            adapter.setOnPriceClick { position, buyTimeList ->
                selectedPrice = buyTimeList
                adapter.notifyDataSetChanged()
                setDiscount(buyTimeList)
            }
            // Selects the first option by default, matching the discount text shown a few lines
            // above, so Buy works without any tap.
            selectedPrice = dressUpGoods.priceInfo.elementAt(0)
        }
    }

    /**
     * Formats the global user's two balances for the two labels. If there is no current user, the
     * labels are left unchanged.
     */
    private fun setupBalance() {
        var jinbi = ""
        var jiandian = ""
        val currentUser = AppGlobals.currentUser
        if (currentUser != null) {
            // Both balances are blanked only when both are negative. If just one is negative, it
            // falls into the plain-number branch below and shows as is.
            if (currentUser.money < 0 && currentUser.tokencoin < 0) {
                jinbi = ""
                jiandian = ""
            } else {
                // Values below 10,000 show in full, e.g. 9999 → "9999". Values from 10,000 to
                // 100,000,000 inclusive are divided by 10,000, e.g. 25000 → formatWanValue(2.5).
                // Values above 100,000,000 are divided by 100,000,000, e.g. 350000000 →
                // formatYiNumber(3.5).
                if (TENTHOUSAND > currentUser.money || A_HUNDRED_MILLION < currentUser.money) {
                    jinbi = if (currentUser.money > A_HUNDRED_MILLION) {
                        formatYiNumber(currentUser.money / A_HUNDRED_MILLION.toDouble())
                    } else {
                        jinbi + currentUser.money.toString()
                    }
                } else {
                    jinbi = formatWanValue(currentUser.money / TENTHOUSAND.toDouble())
                }

                // Same three ranges and formatting as the first balance, applied to tokencoin.
                if (TENTHOUSAND > currentUser.tokencoin || A_HUNDRED_MILLION < currentUser.tokencoin) {
                    jiandian = if (currentUser.tokencoin > A_HUNDRED_MILLION) {
                        formatYiNumber(currentUser.tokencoin / A_HUNDRED_MILLION.toDouble())
                    } else {
                        jiandian + currentUser.tokencoin.toString()
                    }
                } else {
                    jiandian = formatWanValue(currentUser.tokencoin / TENTHOUSAND.toDouble())
                }
            }
            findViewById<TextView>(R.id.tv_blance_9bi)?.text = "${jinbi}九币"
            findViewById<TextView>(R.id.tv_blance_9dian)?.text = "${jiandian}九点"
        }
    }

    /**
     * Maps the item's state code to the visible controls. States 1, 2 and any unknown value show a
     * disabled grey label. State 3 shows a tappable label. States 4 and 5 open the purchase area.
     * State 6 opens it in free-wear mode.
     */
    private fun setupState(state: Int) {
        when (state) {
            1 -> {
                //已获得
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setVisibleOrHidden(true)
                findViewById<TextView>(R.id.dressdialpg_tv_desc)?.setVisibleOrHidden(true)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.text = "已获得"
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setBackgroundResource(R.drawable.shape_graydark_corner23)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.isClickable = false
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.isEnabled = false
            }

            2 -> {
                //无法获得
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setVisibleOrHidden(true)
                findViewById<TextView>(R.id.dressdialpg_tv_desc)?.setVisibleOrHidden(true)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.text = "无法获得"
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setBackgroundResource(R.drawable.shape_graydark_corner23)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.isClickable = false
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.isEnabled = false
            }

            // Unlike states 1 and 2, the label stays clickable and enabled here, so onClick can
            // open the item's link.
            3 -> {
                //去获得
                findViewById<TextView>(R.id.dressdialpg_tv_state).setVisibleOrHidden(true)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.text = "去获得"
                findViewById<TextView>(R.id.dressdialpg_tv_desc)?.setVisibleOrHidden(true)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setBackgroundResource(R.drawable.button_shape_grey_two)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }

            // Buy and renew differ only in the button text. Both show the price list and balance,
            // and both let needGive decide whether the gift button appears.
            4 -> {
                //购买
                findViewById<TextView>(R.id.dressdialpg_tv_state).setVisibleOrHidden(false)
                findViewById<TextView>(R.id.dressdialpg_tv_desc).setVisibleOrHidden(false)
                findViewById<TextView>(R.id.dressdialpg_tv_desc)?.setVisibleOrHidden(false)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setBackgroundResource(R.drawable.button_shape_grey_two)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                findViewById<RoundTextView>(R.id.dressdialpg_tv_buy)?.text = "购买"
                findViewById<RoundTextView>(R.id.tv_dresssup_give)?.setVisibleOrHidden(needGive)
                findViewById<ConstraintLayout>(R.id.cl_buy_container).setVisible()
                setUpPrice()
                setupBalance()
            }

            5 -> {
                //续费
                findViewById<TextView>(R.id.dressdialpg_tv_state).setVisibleOrHidden(false)
                findViewById<TextView>(R.id.dressdialpg_tv_desc).setVisibleOrHidden(false)
                findViewById<TextView>(R.id.dressdialpg_tv_desc)?.setVisibleOrHidden(false)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setBackgroundResource(R.drawable.button_shape_grey_two)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                findViewById<RoundTextView>(R.id.dressdialpg_tv_buy)?.text = "续费"
                findViewById<RoundTextView>(R.id.tv_dresssup_give)?.setVisibleOrHidden(needGive)
                findViewById<ConstraintLayout>(R.id.cl_buy_container).setVisible()
                setUpPrice()
                setupBalance()
            }

            // Free items reuse the purchase container so the balance and any prices appear. The
            // gift button's visibility is not changed in this state.
            6 -> {
                //免费使用
                findViewById<TextView>(R.id.dressdialpg_tv_state).setVisibleOrHidden(false)
                findViewById<TextView>(R.id.dressdialpg_tv_desc).setVisibleOrHidden(false)
                setFreeDress()
                //更新买的view显示
                findViewById<ConstraintLayout>(R.id.cl_buy_container).setVisible()
                setUpPrice()
                setupBalance()
            }

            else -> {
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setVisibleOrHidden(true)
                findViewById<TextView>(R.id.dressdialpg_tv_desc)?.setVisibleOrHidden(true)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.text = "未获得"
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setBackgroundResource(R.drawable.shape_graydark_corner23)
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.isClickable = false
                findViewById<TextView>(R.id.dressdialpg_tv_state)?.isEnabled = false
            }
        }
    }

    /**
     * 去充值dialog
     */
    private fun showBuyDialog(context: Context, jsonObject: JSONObject) {
        // Shows the not-enough-balance tip first, even when the JSON has no data object.
        shortTip(context.getString(R.string.balance_not_enough))
        val data = jsonObject.optJSONObject("data")
        if (data != null) {
            // optLong returns 0 when the key is absent, so the recharge dialog then gets 0 as the
            // amount.
            val num = data.optLong("diffMoney")
            try {
                // When the recharge dialog closes, the balance labels are refreshed from the
                // global user and this dialog is shown again. The caller had dismissed it right
                // after calling this method.
                ZhiFuFastCDialog.showDialog(context, 0, num, object : ZhiFuFastCDialog.DismissCallback {
                    override fun ondismissCallback() {
                        try {
                            val currentUser = AppGlobals.currentUser
                            if (currentUser != null) {
                                setupBalance()
                            }
                            show()
                        } catch (e: Exception) {

                        }
                    }
                })
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Runs on every dismissal, including the one before a recharge and any later one after the
     * dialog is re-shown. Each of them can run needBackCallBack again.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (needBack) {
            needBackCallBack?.invoke()
        }
        // Stops the preview animation that initView started through showDressUp.
        findViewById<LiveRoomGiftView>(R.id.video_dress_up_anim)?.stopAnim()
    }

    /**
     * Only a non-empty message replaces the text. Choosing an option without a message keeps the
     * previous option's message on screen.
     */
    fun setDiscount(price: BuyTimeList) {
        //价格
        if (!TextUtils.isEmpty(price.message)) {
            findViewById<TextView>(R.id.tv_price_discount_desc)?.text = price.message
        }
    }

    /**
     * true dismiss
     * false show
     */
    fun startTransAnim(isDismiss: Boolean) {
        // Slides the top panel down by its own height over 200 ms, moving it out of view. The
        // opposite branch slides it back from that offset to 0.
        if (isDismiss) {
            val animator: ObjectAnimator = findViewById<RoundConstraintLayout>(R.id.dressdialpg_ll_top)
                .let {
                    ObjectAnimator.ofFloat(
                        it, "translationY", 0f,
                        findViewById<RoundConstraintLayout>(R.id.dressdialpg_ll_top).height.toFloat()
                    )
                }
            animator.duration = 200
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.start()
        } else {
            ObjectAnimator.ofFloat(
                findViewById<RoundConstraintLayout>(R.id.dressdialpg_ll_top),
                "translationY",
                findViewById<RoundConstraintLayout>(R.id.dressdialpg_ll_top).height.toFloat(),
                0f
            ).also {
                it.duration = 200
                it.start()
            }
        }
    }

    /**
     * Layout this dialog inflates. Every view id looked up above comes from it.
     */
    override fun getContentView(): Int {
        return R.layout.pop_dressup
    }
}
