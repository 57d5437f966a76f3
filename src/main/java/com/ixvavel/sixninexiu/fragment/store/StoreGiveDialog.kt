/*
 * Shows a bottom dialog for gifting one store item (a beauty number, a dress-up, a prop or a VIP
 * level) to another user, who is named in a text field, and sends the purchase through StoreApi.
 * Each constructor sets a type code and the matching item, and the code reads that type twice:
 * initView uses it to build the description text, and the give button uses it to pick the give
 * method. Every give method runs the same checks in order (a double-click guard, a non-empty
 * recipient, a non-null item) before calling the API with a success callback and an error
 * callback. The needBack flag is shared by these callbacks, showBuyDialog and onDismiss, and it
 * decides whether onBackClick fires when the dialog closes.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import app.core.AppGlobals
import app.topic.api.StoreApi
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.LogUtil
import app.util.ToastUtil2

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

import java.net.MalformedURLException

import org.json.JSONObject

/**
 * 赠送
 */
class StoreGiveDialog : BaseDialog {

    /**
     * Defaults to true, so closing with the X button or any other plain dismiss calls onBackClick.
     * Success, a missing item and the 4301 error path set it to false just before dismiss().
     * showBuyDialog sets it back to true when the pay dialog closes.
     */
    private var needBack = true
    private lateinit var mContext: Context
    /**
     * Set only by the constructors: 1 beauty number, 2 dress-up, 3 props, 4 VIP. Only the item
     * fields that match this code are non-null. Any other value leaves the description empty and
     * makes the give button do nothing.
     */
    private var type = 0
    //1 靓号
    private var beautyNumber: Account? = null
    //3 道具
    private var props: StoreProps? = null
    //4 会员
    private var vipInfo: VipPrivilege? = null
    //2 装扮
    private var dressUpTab: DressUpTab? = null
    /**
     * Set only by the dress-up constructor, always together with dressUpTab.
     */
    private var dressupGoods: DressUpGoods? = null
    /**
     * Every constructor assigns this lateinit field, so initView can read it safely. money is
     * shown as the price, and type is used as the month count in the description.
     */
    private lateinit var price: BuyTimeList
    /**
     * Called from onDismiss only while needBack is true.
     */
    var onBackClick: (() -> Unit)? = null


    /**
     * All four constructors follow the same pattern: they store the context, the type code, the
     * item and the price, and leave the other item fields null.
     */
    constructor(mContext: Context, beautyNumber: Account, price: BuyTimeList) : super(mContext) {
        this.type = 1
        this.mContext = mContext
        this.beautyNumber = beautyNumber
        this.price = price
    }

    constructor(mContext: Context, props: StoreProps, price: BuyTimeList) : super(mContext) {
        this.type = 3
        this.mContext = mContext
        this.props = props
        this.price = price
    }

    constructor(mContext: Context, vipInfo: VipPrivilege, price: BuyTimeList) : super(mContext){
        this.type = 4
        this.mContext = mContext
        this.vipInfo = vipInfo
        this.price = price
    }

    /**
     * The only constructor that takes two item objects; giveDressUp later sends the tab's id
     * together with the goods.
     */
    constructor(
        mContext: Context,
        dressUpTab: DressUpTab,
        dressupGoods: DressUpGoods,
        price: BuyTimeList
    ) : super(mContext) {
        this.type = 2
        this.mContext = mContext
        this.price = price
        this.dressUpTab = dressUpTab
        this.dressupGoods = dressupGoods
    }


    override fun getContentView(): Int {
        return R.layout.dialog_store_give
    }

    override fun initDatas() {
        super.initDatas()
    }

    /**
     * Runs in this order: balance labels, price label, description, then a listener that moves the
     * container when the soft keyboard opens or closes.
     */
    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        setupBalance()
        val findViewById = findViewById<TextView>(R.id.tv_store_give_price)
        // For example, price.money 30 shows "30九币".
        findViewById.text = "${this.price.money}九币"

        val tvDesc = findViewById<TextView>(R.id.tv_store_give_desc)
        // For example, type 1 with accountid 8888 and price.type 3 gives "赠送给Ta 靓号：8888*3个月". A
        // null item prints "null" through the safe call inside the template.
        val s = when (type) {
            1 -> {
                "赠送给Ta 靓号：${this.beautyNumber?.accountid}*${this.price.type}个月"
            }
            2 -> {
                "赠送给Ta ${this.dressUpTab?.name}：${this.dressupGoods?.name}*${this.price.type}个月"
            }
            3 -> {
                "赠送给Ta 隐身卡：${this.props?.name}*${this.price.type}个月"
            }
            4 -> {
                "赠送给Ta ${this.vipInfo?.name}*${this.price.type}个月"
            }
            else -> {
                ""
            }
        }
        tvDesc.text  = s

        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException here. When the keyboard opens the container moves up by 100
        // dp, and when it closes it goes back to 0.
        SoftKeyBoardUtil.softKeyboardStateHelper(mContext as Activity, object :
            SoftKeyBoardUtil.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened() {
                LogUtil.logVerbose("打开键盘 ===================")
                findViewById<RoundConstraintLayout>(R.id.cl_give_container).translationY =  -dpIntToPx(mContext, 100).toFloat()
            }
            override fun onSoftKeyboardClosed() {
                LogUtil.logVerbose("隐藏键盘 ------------------")
                findViewById<RoundConstraintLayout>(R.id.cl_give_container).translationY = 0f
            }
        })
    }

    override fun initEvents() {
        super.initEvents()
        // Sends the click to the give method that matches type; there is no branch for other
        // values.
        findViewById<RoundTextView>(R.id.tv_give).setOnClickListener {
            if (type == 1) {
                giveBeautyNumber()
            } else if(type == 3) {
                giveProps()
            } else if (type == 2) {
                giveDressUp()
            } else if (type == 4){
                giveVip()
            }
        }
        findViewById<ImageView>(R.id.iv_give_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 赠送会员
     */
    private fun giveVip() {
        // The double-click guard comes first, so a fast repeat tap returns before any validation
        // or network call.
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        val etStoreGive =
            findViewById<EditText>(R.id.et_store_give)
        val anchorName = etStoreGive.text.toString()
        // An empty recipient only shows a toast and keeps the dialog open, so the user can correct
        // the input.
        if (TextUtils.isEmpty(anchorName)) {
            ToastUtil2.showToast(mContext.resources.getString(R.string.super_account_input_number))
            return
        }
        // A missing item closes the dialog with needBack false, so onBackClick does not fire.
        if (this.vipInfo == null) {
            ToastUtil2.showToast("未获取到商品信息，请重试！")
            needBack = false
            dismiss()
            return
        }
        vipInfo?.let {
            // The error callback receives a numeric errcode, a message and raw jsonData; each
            // branch below handles one code.
            StoreApi.buyVip(it, price, anchorName, {
                ToastUtil2.showToast("赠送成功")
                needBack = false
                dismiss()
            }, { errcode, msg, jsonData ->
                if (4301 == errcode) {
                    val jb = JSONObject(jsonData)
                    showBuyDialog(jb)
                    needBack = false
                    dismiss()
                } else if (4302 == errcode) {
                    AppNavigator.showToast("用户未登录")
                } else if ("9002" == errcode.toString() || "9003" == errcode.toString()) {
                    AccountIdentityDialog.showDialog(mContext, errcode.toString(), msg)
                } else {
                    ToastUtil2.showToast(msg)
                }
            })
        }
    }

    /**
     * 赠送道具
     */
    private fun giveProps() {
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        val etStoreGive =
            findViewById<EditText>(R.id.et_store_give)
        val anchorName = etStoreGive.text.toString()
        if (TextUtils.isEmpty(anchorName)) {
            ToastUtil2.showToast(mContext.resources.getString(R.string.super_account_input_number))
            return
        }
        if (this.props == null) {
            ToastUtil2.showToast("未获取到商品信息，请重试！")
            needBack = false
            dismiss()
            return
        }
        this.props?.let {
            StoreApi.buyStealthCard(it, price, anchorName, {
                ToastUtil2.showToast("赠送成功")
                needBack = false
                dismiss()
            }, { errcode, msg, jsonData ->
                if (4301 == errcode) {
                    val jb = JSONObject(jsonData)
                    showBuyDialog(jb)
                    needBack = false
                    dismiss()
                } else if (4302 == errcode) {
                    AppNavigator.showToast("用户未登录")
                } else if (409 == errcode) {
                    AppNavigator.showToast("该靓号已被占用")
                } else if ("9002" == errcode.toString() || "9003" == errcode.toString()) {
                    AccountIdentityDialog.showDialog(mContext, errcode.toString(), msg)
                } else {
                    ToastUtil2.showToast(msg)
                }
            })
        }
    }

    /**
     * 赠送装扮
     */
    private fun giveDressUp() {
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        val etStoreGive =
            findViewById<EditText>(R.id.et_store_give)
        val anchorName = etStoreGive.text.toString()
        if (TextUtils.isEmpty(anchorName)) {
            ToastUtil2.showToast(mContext.resources.getString(R.string.super_account_input_number))
            return
        }
        // This guard fires only when the tab is set and the goods are missing. The !! calls below
        // depend on the dress-up constructor, which always sets both fields.
        if (this.dressUpTab != null && this.dressupGoods == null) {
            ToastUtil2.showToast("未获取到商品信息，请重试！")
            needBack = false
            dismiss()
            return
        }

        // Sends the tab's id rather than the tab object, along with the goods, price and
        // recipient.
        StoreApi.buyDressUpGoods(
            dressUpTab!!.id, dressupGoods!!, price, anchorName, {
                ToastUtil2.showToast("赠送成功")
                needBack = false
                dismiss()
            }, { errcode, msg, jsonData ->
                if (4301 == errcode) {
                    val jb = JSONObject(jsonData)
                    showBuyDialog(jb)
                    needBack = false
                    dismiss()
                } else if (4302 == errcode) {
                    AppNavigator.showToast("用户未登录")
                } else if ("9002" == errcode.toString() || "9003" == errcode.toString()) {
                    AccountIdentityDialog.showDialog(mContext, errcode.toString(), msg)
                } else {
                    ToastUtil2.showToast(msg)
                }
            }
        )
    }

    /**
     * 赠送靓号
     */
    private fun giveBeautyNumber() {
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        val etStoreGive =
            findViewById<EditText>(R.id.et_store_give)
        val anchorName = etStoreGive.text.toString()
        if (TextUtils.isEmpty(anchorName)) {
            ToastUtil2.showToast(mContext.resources.getString(R.string.super_account_input_number))
            return
        }
        if (this.beautyNumber == null) {
            ToastUtil2.showToast("未获取到商品信息，请重试！")
            needBack = false
            dismiss()
            return
        }
        // Same flow as giveProps, including the 409 branch.
        beautyNumber?.let {
            StoreApi.buyBeautyNumber(it, price, anchorName, {
                ToastUtil2.showToast("赠送成功")
                needBack = false
                dismiss()
            }, { errcode, msg, jsonData ->
                if (4301 == errcode) {
                    val jb = JSONObject(jsonData)
                    showBuyDialog(jb)
                    needBack = false
                    dismiss()
                } else if (4302 == errcode) {
                    AppNavigator.showToast("用户未登录")
                } else if (409 == errcode) {
                    AppNavigator.showToast("该靓号已被占用")
                } else if ("9002" == errcode.toString() || "9003" == errcode.toString()) {
                    AccountIdentityDialog.showDialog(mContext, errcode.toString(), msg)
                } else {
                    ToastUtil2.showToast(msg)
                }
            })
        }
    }

    /**
     * If there is no current user, both labels keep their layout text. Amounts from 10,000 to
     * 100,000,000 are divided by 10,000 and passed to formatTenThousand; larger amounts are
     * divided by 1e8 and passed to formatHundredMillion. For example, 25,000 passes 2.5, and 9,999
     * prints "9999". When money and tokencoin are both negative, the number part is empty.
     */
    private fun setupBalance() {
        val user = AppGlobals.currentUser
        if (user != null) {
            val money =
                if (user.money < 0 && user.tokencoin < 0) "" else if (10000 <= user.money && 100000000L >= user.money) AppNavigator.formatTenThousand(user.money / 10000.0) else if (user.money > 100000000L) AppNavigator.formatHundredMillion(
                    user.money / 1.0e8
                ) else user.money.toString() + ""
            // Uses the same thresholds on tokencoin, and the same combined negative test on money
            // and tokencoin for the empty case.
            val diamond =
                if (user.money < 0 && user.tokencoin < 0) "" else if (10000 <= user.tokencoin && 100000000 >= user.tokencoin) AppNavigator.formatTenThousand(
                    user.tokencoin / 10000.0
                ) else if (user.tokencoin > 100000000) AppNavigator.formatHundredMillion(user.tokencoin / 1.0e8) else user.tokencoin.toString() + ""
            val string = "${money}九币"
            val string1 = diamond + "九点"
            // The lookups are typed as nullable, so a layout without these ids leaves them unset
            // instead of crashing.
            val blance_9bi =
                findViewById<TextView?>(R.id.tv_blance_9bi)
            if (blance_9bi != null) blance_9bi.text = string
            val blance_9dian =
                findViewById<TextView?>(R.id.tv_blance_9dian)
            if (blance_9dian != null) blance_9dian.text = string1
        }
    }

    /**
     * Always shows the balance toast. Opens the pay dialog only when jb has a "data" object;
     * optLong gives 0 if "diffMoney" is absent. When the pay dialog closes, needBack goes back to
     * true and show() displays this dialog again. Any exception from show() is caught and dropped.
     */
    private fun showBuyDialog(jb: JSONObject) {
        ToastUtil2.showToast(context.getString(R.string.yue_not_enough))

        val data = jb.optJSONObject("data")
        data?.let { jsonData ->
            val diffmoney = jsonData.optLong("diffMoney")
            ZhiFuFastCDialog.showPayDialog(
                mContext, 0, diffmoney,
                object : ZhiFuFastCDialog.DismissCallback {
                    override fun ondismissCallback() {
                        try {
                            needBack = true
                            show()
                        } catch (e: Exception) {
                        }

                    }

                })
        }
    }

    override fun isBottom(): Boolean {
        return true
    }


    /**
     * The base dismiss handling runs first, and then onBackClick is called only if needBack is
     * still true.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (needBack) {
            onBackClick?.invoke()
        }
    }

    /**
     * Each factory calls exactly one constructor, so it fixes type: beauty number 1, dress-up 2,
     * props 3, VIP 4.
     */
    companion object {
        fun createBeautyNumberDialog(context: Context, goodsNumber: Account, price: BuyTimeList): StoreGiveDialog{
            return StoreGiveDialog(
                context, goodsNumber, price
            )
        }

        fun createDressUpDialog(
            context: Context,
            dressUpTab: DressUpTab,
            dressupGoods: DressUpGoods,
            price: BuyTimeList
        ) =
            StoreGiveDialog(
                context,
                dressUpTab,
                dressupGoods,
                price
            )

        fun createPropsDialog(context: Context, props: StoreProps, price: BuyTimeList) =
            StoreGiveDialog(
                context,
                props,
                price
            )

        fun createVipDialog(context: Context, vipInfo: VipPrivilege, price: BuyTimeList) =
            StoreGiveDialog(
                context,
                vipInfo,
                price
            )
    }
}
