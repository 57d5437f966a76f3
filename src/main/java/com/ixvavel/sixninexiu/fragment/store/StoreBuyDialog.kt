/*
 * A bottom-sheet purchase dialog for one of three kinds of store goods: a numbered account (type
 * 1), a stealth card prop (type 3) or a VIP tier (type 4), chosen by which constructor built it.
 * initView shows the user's balances and fills the goods area, and formatPriceSetAdapter
 * preselects the first price entry into selectedPrice, which the user can change by tapping. The
 * buy button sends the goods and selectedPrice to the matching StoreApi call, and every purchase
 * reports back through the shared onSucceed and onFiled lambdas. The give button instead opens
 * StoreGiveActivity and slides the sheet away until that screen reports back. Requests tagged with
 * this class are cancelled in onDismiss.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.store.StoreGiveActivity
import com.ixvavel.sixninexiu.adapter.store.StorePriceAdapter
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.StoreBuyResult
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.dpIntToPx

import app.core.AppGlobals
import app.pass.view.RealLoveGuideHelper
import app.topic.api.StoreApi
import app.net2.EmojiRepository
import app.util.AppUtils
import app.util.CommonUtils
import app.util.ToastUtils2
import n.f0.a.im.NewsRemindManager

import org.json.JSONObject

/**
 *  功能描述 : 商店购买窗口（ 包含 靓号、隐身卡、VIP ）
 */
class StoreBuyDialog : BaseDialog {

    /**
     * Selects which branch runs in setupGoods and in both click handlers; the constructors only
     * ever set 1, 3 or 4, and any other value would make those when blocks do nothing.
     */
    private var type = 1                                    // type 默认是靓号
    private lateinit var mContext: Context
    private var beautyNumber: Account? = null
    private var props: StoreProps? = null
    private var vipInfo: VipPrivilege? = null
    /**
     * Stays null until formatPriceSetAdapter finds a non-empty price list, then is replaced on
     * each price tap; the buy and give paths stop early while it is null.
     */
    private var selectedPrice: BuyTimeList? = null          // 选中的购买价格项

    /**
     * Called with the chosen price entry from onSucceed, and also when the numbered-account give
     * flow reports a non-true result.
     */
    var buySucceed: ((item: BuyTimeList) -> Unit)? = null
    /**
     * The var property already generates a JVM setter setBuySucceed taking the same function type,
     * so the explicit setter needs a different JVM name to avoid a signature clash.
     */
    @JvmName("setBuySucceedBlock")
    fun setBuySucceed(buySucceed: (item: BuyTimeList) -> Unit) {
        this.buySucceed = buySucceed
    }
    /**
     * Only onFiled calls this, for code 409, just before dismissing.
     */
    var buyFailed: (() -> Unit)? = null             // 购买失败（靓号已被占用）
    /**
     * Renamed on the JVM for the same reason as setBuySucceedBlock: the property setter would
     * otherwise have an identical signature.
     */
    @JvmName("setBuyFailedBlock")
    fun setBuyFailed(buyFailed: () -> Unit) {
        this.buyFailed = buyFailed
    }
    /**
     * Controls whether the give button is visible; it is applied once in initView.
     */
    private var needGive = true

    /**
     * Each factory only chooses the constructor by argument type, and needGive defaults to true.
     */
    companion object {
        fun createVipDialog(context: Context, vipInfo: VipPrivilege, needGive: Boolean = true): StoreBuyDialog =
            StoreBuyDialog(context, vipInfo, needGive)

        fun createBeautyNumberDialog(context: Context, beautyNumber: Account, needGive: Boolean = true): StoreBuyDialog =
            StoreBuyDialog(context, beautyNumber, needGive)

        fun createPropsDialog(context: Context, props: StoreProps, needGive: Boolean = true): StoreBuyDialog =
            StoreBuyDialog(context, props, needGive)
    }

    /**
     * Each constructor sets exactly one goods field, so the other two stay null; the type value
     * set here is what later code branches on.
     */
    constructor(context: Context, beautyNumber: Account, needGive: Boolean) : super(context) {
        this.mContext = context
        this.beautyNumber = beautyNumber
        this.type = 1
        this.needGive = needGive
    }

    constructor(context: Context, props: StoreProps, needGive: Boolean) : super(context) {
        this.mContext = context
        this.props = props
        this.type = 3
        this.needGive = needGive
    }

    constructor(context: Context, vipInfo: VipPrivilege, needGive: Boolean) : super(context) {
        this.mContext = context
        this.vipInfo = vipInfo
        this.type = 4
        this.needGive = needGive
    }

    override fun getContentView(): Int = R.layout.dialog_store_buy

    override fun isBottomPop(): Boolean = true

    /**
     * Balance and goods are filled here, and setupGoods also seeds selectedPrice, which the
     * handlers registered in initEvents read when tapped.
     */
    override fun initView() {
        super.initView()
        findViewById<RoundTextView>(R.id.tv_give_other).setVisibleOrHidden(needGive)
        setupBalance()
        setupGoods()
    }

    private fun setupGoods() {
        when (type) {
            1 -> {      // 靓号
                beautyNumber?.let {
                    findViewById<TextView>(R.id.tv_beauty_number).setVisibleOrHidden(true)
                    // The account id appears twice, once as the large number on the cover and once
                    // prefixed in the goods name.
                    findViewById<TextView>(R.id.tv_beauty_number).text = it.accountid
                    findViewById<TextView>(R.id.tv_store_goods_name).text = "靓号${it.accountid}"
                    formatPriceSetAdapter(it.priceInfo)

                    // The bit string picks both the cover art and a number colour that contrasts
                    // with it; values other than "3" to "7" keep the layout's defaults.
                    when (it.bit) {
                        "3" -> {
                            findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_3)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffda9e))
                        }
                        "4" -> {
                            findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_4)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.color_232222))
                        }
                        "5" -> {
                            findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_5)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                        "6" -> {
                            findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_6)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                        "7" -> {
                            findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_7)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                        else -> {}
                    }
                }
            }
            3 -> {      // 隐身卡
                props?.let {
                    findViewById<TextView>(R.id.tv_store_goods_name).text = "隐身卡"
                    findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_prop_yinshen)      // 这里直接加载本地资源
                    findViewById<RoundTextView>(R.id.tv_store_prop_help).setVisibleOrHidden(true)

                    // Shows the first entry's money as a monthly reference price; with no entries
                    // the layout's text is left unchanged.
                    if (!it.priceInfo.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tv_props_preprice).text = "${it.priceInfo[0].money}九币/月"
                    }
                    // An empty or null tips string hides the remind label instead of showing a
                    // blank one.
                    if (!TextUtils.isEmpty(it.tips)) {
                        findViewById<RoundTextView>(R.id.tv_props_remind).text = it.tips
                        findViewById<RoundTextView>(R.id.tv_props_remind).setVisibleOrHidden(true)
                    } else {
                        findViewById<RoundTextView>(R.id.tv_props_remind).setVisibleOrHidden(false)
                    }

                    formatPriceSetAdapter(it.priceInfo)
                }
            }
            4 -> {      // VIP
                vipInfo?.let {
                    findViewById<TextView>(R.id.tv_store_goods_name).text = it.name

                    // An unmatched gid leaves the cover image from the layout unchanged.
                    when (it.gid) {                 // 这里直接加载本地资源
                        "800001" -> findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_vip_1)
                        "800002" -> findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_vip_2)
                        "800003" -> findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_vip_3)
                        "800004" -> findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_vip_4)
                    }

                    if (!it.price_info.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tv_props_preprice).text = "${it.price_info[0].money}九币/月"
                    }

                    formatPriceSetAdapter(it.price_info)
                }
            }
        }
    }

    /**
     * A null or empty list returns before selectedPrice or the RecyclerView is touched, so
     * selectedPrice stays null and a later buy tap toasts and dismisses. Otherwise the entries are
     * copied into a new mutable list for the adapter.
     */
    private fun formatPriceSetAdapter(priceInfo: List<BuyTimeList>?) {
        priceInfo?.let { info ->
            if (info.isEmpty()) return@let
            val list = mutableListOf<BuyTimeList>()
            list.addAll(info)
            // The first entry becomes the default choice, so a user who taps buy without choosing
            // a price pays for the first entry.
            selectedPrice = list[0]
            // The description is only overwritten when the default entry has a non-null message.
            selectedPrice?.let { default -> default.message?.let { findViewById<TextView>(R.id.tv_store_goods_price_desc).text = it } }
            findViewById<RecyclerView>(R.id.rv_price).layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            val adapter = StorePriceAdapter(mContext, true, 0, list)
            // A tap swaps selectedPrice, redraws every row so the highlight moves, and shows that
            // entry's message.
            adapter.setOnPriceClick { pos, item ->
                selectedPrice = item
                adapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.tv_store_goods_price_desc).text = item.message
            }
            findViewById<RecyclerView>(R.id.rv_price).adapter = adapter
        }
    }

    /**
     * Shows each balance as a plain number below 10000, divided by 10000 up to and including
     * 100000000, and divided by 100000000 above that. For example, 5000 shows "5000", 25000 goes
     * to formatTenThousand(2.5), and 250000000 goes to formatHundredMillion(2.5).
     */
    private fun setupBalance() {
        AppGlobals.currentUser?.let {
            var nineCoin: String = ""     // 九币
            var nineIntegral: String = ""   // 九点

            // Both amounts are blanked only when both are negative; if just one is negative, it is
            // below 10000 and so is shown as its plain number.
            if (it.money < 0 && it.tokencoin < 0) {
                nineCoin = ""
                nineIntegral = ""
            } else {
                nineCoin = if ((10000 > it.money || 100000000 < it.money)) {
                    if (it.money > 100000000) {
                        //大于1亿的按亿
                        AppUtils.formatHundredMillion(it.money.toDouble() / 100000000)
                    } else it.money.toString()
                } else {
                    AppUtils.formatTenThousand(it.money.toDouble()/ 10000)
                }

                nineIntegral = if (10000 > it.tokencoin || 100000000 < it.tokencoin) {
                    if (it.tokencoin > 100000000) {
                        //大于1亿的按亿
                        AppUtils.formatHundredMillion(it.tokencoin.toDouble()/ 100000000)
                    }else it.tokencoin.toString()
                }else{
                    AppUtils.formatTenThousand(it.tokencoin.toDouble()/ 10000)
                }

            }



            // Safe calls are used here, so a missing view skips its text without failing.
            findViewById<TextView>(R.id.tv_blance_9bi)?.text = "${nineCoin}九币"
            findViewById<TextView>(R.id.tv_blance_9dian)?.text = "${nineIntegral}九点"
        }
    }

    override fun initEvents() {
        super.initEvents()

        findViewById<RoundTextView>(R.id.tv_store_prop_help).setOnClickListener {
            showHelperPop()
        }

        // Tapping the area outside the sheet closes the dialog.
        findViewById<View>(R.id.view_placeholder).setOnClickListener {
            dismiss()
        }
        findViewById<RoundTextView>(R.id.tv_store_goods_buy).setOnClickListener {
            when (type) {
                1 -> buyBeautyNumber()
                3 -> buyPropsYinshen()
                4 -> buyVip()
            }
        }

        // If the goods or selected price is missing, the tap is ignored silently. Otherwise
        // StoreGiveActivity opens and the sheet slides out. The callback slides the sheet back
        // when given true, and otherwise dismisses the dialog.
        findViewById<RoundTextView>(R.id.tv_give_other).setOnClickListener {
            when (type) {
                1 -> {  // 靓号
                    if (beautyNumber == null || selectedPrice == null) return@setOnClickListener
                    // The price is copied into a local value so the callback reports the entry
                    // chosen at tap time, even if selectedPrice changes later.
                    val price = selectedPrice!!
                    StoreGiveActivity.start(mContext, beautyNumber!!, price) {
                        if (it) startTransAnim(false) else {
                            dismiss()
                            // Only the numbered-account branch reports a completed give through
                            // buySucceed; the prop and VIP branches just dismiss.
                            buySucceed?.invoke(price)
                        }
                    }
                    startTransAnim(true)
                }
                3 -> {  // 隐身卡
                    if (props == null || selectedPrice == null) return@setOnClickListener
                    StoreGiveActivity.start(mContext, props!!, selectedPrice!!) {
                        if (it) startTransAnim(false) else dismiss()
                    }
                    startTransAnim(true)
                }
                4 -> {  // VIP
                    if (vipInfo == null || selectedPrice == null) return@setOnClickListener
                    StoreGiveActivity.start(mContext, vipInfo!!, selectedPrice!!) {
                        if (it) startTransAnim(false) else dismiss()
                    }
                    startTransAnim(true)
                }
            }
        }
    }

    /**
     * 购买靓号
     */
    private fun buyBeautyNumber() {
        // Repeated taps within the fast-click window are dropped, so a double tap cannot send two
        // purchase requests.
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        // A missing goods field or price closes the dialog after a toast rather than leaving it
        // open.
        if (beautyNumber == null) {
            ToastUtils2.showLong("未获取到商品信息，请重试！")
            dismiss()
            return
        }
        if (selectedPrice == null) {
            ToastUtils2.showLong("请选择购买时长！")
            dismiss()
            return
        }

        if (beautyNumber != null && selectedPrice != null) {
            // The expiry reminder entry for accounts is removed before the request is sent,
            // whatever the request's outcome.
            NewsRemindManager.getInstance().delete("accountid_expired")
            // The result reaches the shared onSucceed or onFiled lambdas, the same ones used for
            // props and VIP.
            StoreApi.buyBeautyNumber(beautyNumber!!, selectedPrice!!, onSuccess = onSucceed, onFail = onFiled)
        }
    }

    /**
     * 购买隐身卡
     */
    private fun buyPropsYinshen() {
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        if (props == null) {
            ToastUtils2.showLong("未获取到商品信息，请重试！")
            dismiss()
            return
        }
        if (selectedPrice == null) {
            ToastUtils2.showLong("请选择购买时长！")
            dismiss()
            return
        }

        if (props != null && selectedPrice != null) {
            // The same pattern is used as for accounts, except that the stealth-card reminder
            // entry is cleared and null is passed as the third argument.
            NewsRemindManager.getInstance().delete("stealthcard_expired")
            StoreApi.buyStealthCard(props!!, selectedPrice!!, null, onSucceed, onFiled)
        }
    }

    /**
     * A VIP purchase is checked first. If the check passes, buyVip runs at once. For failure code
     * 4304 the returned text becomes the title of a confirm dialog, and buyVip runs only when the
     * callback reports 1. Any other failure code just toasts the text.
     */
    private fun buyVip() {
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        if (vipInfo == null) {
            ToastUtils2.showLong("未获取到商品信息，请重试！")
            dismiss()
            return
        }
        if (selectedPrice == null) {
            ToastUtils2.showLong("请选择购买时长！")
            dismiss()
            return
        }

        if (vipInfo != null && selectedPrice != null) {
            // The values are copied into locals so the nested check and confirm callbacks buy the
            // goods and price captured at this moment.
            val vip = vipInfo!!
            val price = selectedPrice!!
            StoreApi.checkVipByUid(vip, price, null, {
                StoreApi.buyVip(vip, price, null, onSucceed, onFiled)
            }) { code, json ->
                if (4304 == code) {
                    CommonRemindDialog.create(mContext)
                        .setTitleText(json)
                        .setText("确定", "取消")
                        .setOnClickCallback {
                            if (1 == it) {
                                StoreApi.buyVip(vip, price, null, onSucceed, onFiled)
                            }
                        }
                } else {
                    ToastUtils2.showLong(json)
                }
            }
        }
    }

    /**
     * Reports the selected price to the caller. It copies money and tokencoin from a non-null
     * result into the current user, sets EmojiRepository.tabCount to 1, and refreshes the balance
     * labels from those new values. Then it toasts and dismisses.
     */
    private val onSucceed: (item: StoreBuyResult?) -> Unit = { item ->
        selectedPrice?.let {
            buySucceed?.invoke(it)
        }
        if (item != null) {
            AppGlobals.currentUser?.let {
                it.money = item.money
                it.tokencoin = item.tokencoin
            }
        }
        EmojiRepository.tabCount.value = 1
        setupBalance()
        ToastUtils2.showLong("购买成功");
        dismiss()
    }

    /**
     * Failure handling depends only on code. 4301 opens the top-up flow with jsonData and
     * dismisses. 4302 toasts a not-logged-in message. 409 calls buyFailed, dismisses and toasts
     * that the number is taken. 9002 and 9003 go to AccountIdentityDialog with msg. Any other code
     * toasts msg.
     */
    private val onFiled: (code: Int, msg: String?, jsonData: String?) -> Unit = { code, msg, jsonData ->
        if (4301 == code) {
            // The top-up flow started here re-shows this dialog when it closes, so dismissing now
            // hides the sheet only for the duration of the top-up.
            showBuyDialog(JSONObject(jsonData))
            dismiss()
        } else if (4302 == code) {
            ToastUtils2.showLong("用户未登录");
        } else if (409 == code) {
            buyFailed?.invoke()
            dismiss()
            ToastUtils2.showLong("该靓号已被占用");
        } else if ("9002" == code.toString() || "9003" == code.toString()) {
            AccountIdentityDialog.showDialog(mContext, code.toString(), msg)
        } else {
            ToastUtils2.showLong(msg)
        }
    }

    /**
     * The balance-short toast is always shown, but the top-up dialog opens only when the response
     * has a data object. diffMoney is read with optLong, so a missing key passes 0.
     */
    private fun showBuyDialog(jsonObject: JSONObject) {
        ToastUtils2.showLong(context.getString(R.string.balance_not_enough))
        val data = jsonObject.optJSONObject("data")
        if (null != data) {
            val diffMoney = data.optLong("diffMoney")
            // When the top-up dialog closes, show() brings this purchase sheet back with its
            // previous selection, and any exception from re-showing is discarded.
            ZhiFuFastCDialog.startWithRidAndDiscount(mContext, 0, diffMoney, object : ZhiFuFastCDialog.DismissCallback {
                override fun ondismissCallback() {
                    try {
                        show()
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    /**
     * The request is tagged with this class so that onDismiss can cancel it. When the response
     * arrives, a popup is inflated, anchored to the help button with an 11.5dp and -16dp offset,
     * filled with the returned text, and closed by its close icon.
     */
    private fun showHelperPop() {
         HttpHelper.getInstance().getStealthCardInfo(StoreBuyDialog::class.java){ s ->
             val view = LayoutInflater.from(context).inflate(R.layout.popwindow_store_prop_yinshen, null, false)
            val helper = RealLoveGuideHelper(view)
            helper.showAt(findViewById<RoundTextView>(R.id.tv_store_prop_help) , dpToPx(context, 11.5f), -dpIntToPx(context, 16))
             view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { helper.dismiss() }
             view.findViewById<TextView>(R.id.tv_content_1).text = s
        }
    }

    /**
     * true slides the container down by its own height, off the sheet, and false slides it from
     * that offset back to 0; both take 200 ms. The height is read when the call is made, so the
     * view must already be laid out.
     */
    private fun startTransAnim(isDismiss: Boolean) {
        if (isDismiss) {
            val animator = ObjectAnimator.ofFloat(findViewById<RoundConstraintLayout>(R.id.cl_buy_container), "translationY", 0F, findViewById<RoundConstraintLayout>(R.id.cl_buy_container).height.toFloat())
            animator.duration = 200
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.start()
        } else {
            val animator = ObjectAnimator.ofFloat(findViewById<RoundConstraintLayout>(R.id.cl_buy_container), "translationY", findViewById<RoundConstraintLayout>(R.id.cl_buy_container).height.toFloat(), 0F)
            animator.duration = 200
            animator.start()
        }
    }

    override fun initDatas() {
        super.initDatas()
    }

    /**
     * Cancelling by the class tag drops any pending request started with that tag, such as the
     * stealth card help text, so its callback does not inflate a popup for a closed dialog.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        HttpHelper.getInstance().cancelRequest(StoreBuyDialog::class.java)
    }
}
