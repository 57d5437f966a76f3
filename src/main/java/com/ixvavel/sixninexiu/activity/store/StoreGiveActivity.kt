/*
 * Shows a bottom sheet that gives one store item to another user, whose id is typed in. The item
 * can be a number account, a dress-up good, a stealth card or a VIP tier. A companion launcher
 * puts a type code from 1 to 4, the goods and the chosen price option into the intent, and keeps
 * the caller's callback in a static field. initViews reads these back by type code and fills in
 * the description, price and balance labels. The give button sends the type code to a give method,
 * which checks the input, calls StoreApi (imported as StoreManager), copies the returned balances
 * onto AppGlobals.currentUser on success and closes. needBack records the outcome, and onDestroy
 * passes it to the callback.
 */
package com.ixvavel.sixninexiu.activity.store

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import app.core.AppGlobals
import app.topic.api.StoreApi as StoreManager
import app.util.AppUtils
import app.util.CommonUtils
import app.util.ToastUtils3
import app.util.LogUtil
import app.util.StatusBarUtil
import org.json.JSONObject

class StoreGiveActivity : BaseActivity() {

    companion object {
        /**
         * KEY_GOODS holds a different Parcelable class for each type code, so whoever reads it
         * must choose the class from KEY_GOODS_TYPE, as initViews does.
         */
        const val KEY_GOODS_TYPE = "key_goods_type"
        const val KEY_GOODS = "key_goods"
        const val KEY_GOODS_PRICE = "key_goods_price"

        const val KEY_GOODS_TAB = "key_goods_tab"
        /**
         * Static, so it outlives the activity instance. onDestroy calls it with needBack and
         * clears it only when the activity is really finishing.
         */
        var onBackClick: ((needRefreshUser: Boolean) -> Unit)? = null

        //商品类型：1靓号 2装扮 3隐身卡 4VIP
        //类型 1：靓号
        fun start(context: Context, goodsNumber: Account, price: BuyTimeList, onBackClick: ((Boolean) -> Unit)? = null) {
            // This overwrites any callback left by an earlier launch. A second launch before the
            // first is destroyed makes the first report to the newest callback.
            Companion.onBackClick = onBackClick
            val intent = Intent(context, StoreGiveActivity::class.java)
            // Type code 1 selects the number-account branches in initViews and in the give button
            // handler.
            intent.putExtra(KEY_GOODS_TYPE, 1)
            intent.putExtra(KEY_GOODS, goodsNumber)
            intent.putExtra(KEY_GOODS_PRICE, price)
            context.startActivity(intent)
        }

        //类型 3：隐身卡
        fun start(context: Context, props: StoreProps, price: BuyTimeList, onBackClick: ((Boolean) -> Unit)? = null) {
            Companion.onBackClick = onBackClick
            val intent = Intent(context, StoreGiveActivity::class.java)
            intent.putExtra(KEY_GOODS_TYPE, 3)
            intent.putExtra(Companion.KEY_GOODS, props)
            intent.putExtra(Companion.KEY_GOODS_PRICE, price)
            context.startActivity(intent)
        }

        //类型 4：VIP
        fun start(context: Context, vipInfo: VipPrivilege, price: BuyTimeList, onBackClick: ((Boolean) -> Unit)? = null) {
            Companion.onBackClick = onBackClick
            val intent = Intent(context, StoreGiveActivity::class.java)
            intent.putExtra(KEY_GOODS_TYPE, 4)
            intent.putExtra(KEY_GOODS, vipInfo)
            intent.putExtra(KEY_GOODS_PRICE, price)
            context.startActivity(intent)
        }

        //类型 2：装扮
        fun start(context: Context, dressUpTab: DressUpTab, dressupGoods: DressUpGoods, price: BuyTimeList, onBackClick: ((Boolean) -> Unit)? = null) {
            Companion.onBackClick = onBackClick
            val intent = Intent(context, StoreGiveActivity::class.java)
            // Only the dress-up launcher also stores KEY_GOODS_TAB. initViews reads that tab back
            // together with the goods, only for type 2.
            intent.putExtra(KEY_GOODS_TYPE, 2)
            intent.putExtra(Companion.KEY_GOODS_TAB, dressUpTab)
            intent.putExtra(Companion.KEY_GOODS, dressupGoods)
            intent.putExtra(Companion.KEY_GOODS_PRICE, price)
            context.startActivity(intent)
        }
    }


    /**
     * Defaults to 0 when the extra is missing. No branch matches 0, so the labels keep their
     * layout text and the give button does nothing.
     */
    private var type: Int = 0
    private var props: StoreProps? = null
    private var beautyNumber: Account? = null
    private var price: BuyTimeList? = null
    private var vipInfo: VipPrivilege? = null
    private var dressUpTab: DressUpTab? = null
    private var dressupGoods: DressUpGoods? = null
    /**
     * Value passed to onBackClick. It starts true and is set false after a successful gift, after
     * missing goods or price data, and in most balance-shortage paths. Dismissing the recharge
     * dialog sets it back to true. Closing by hand leaves it unchanged.
     */
    var needBack: Boolean = true


    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        // Slides the sheet up from the bottom. setResultFinish plays the matching bottom-out
        // animation on exit.
        overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out) //底部向上弹出
        // The type code decides which of the nullable goods fields gets filled below. The other
        // goods fields stay null.
        type = intent.getIntExtra(KEY_GOODS_TYPE, 0)

        if (type == 1) {
            beautyNumber = intent.getParcelableExtra(KEY_GOODS)
        } else if (type == 3) {
            props = intent.getParcelableExtra(KEY_GOODS)
        } else if (type == 4) {
            vipInfo = intent.getParcelableExtra(KEY_GOODS)
        } else if (type == 2) {
            dressupGoods = intent.getParcelableExtra(KEY_GOODS)
            dressUpTab = intent.getParcelableExtra(KEY_GOODS_TAB)
            // Only the dress-up type recolours the give button with a gradient, and it also
            // recolours the price text further down.
            val tv_give = findViewById<RoundTextView>(R.id.tv_give)

            tv_give.delegate.setGradientColors(ContextCompat.getColor(this,R.color.color_ff567b),ContextCompat.getColor(this,R.color.color_FFAD9B))
        }
        // Read for every type and may be null. Each give method checks for null before calling the
        // API.
        price = intent.getParcelableExtra<BuyTimeList>(KEY_GOODS_PRICE)
        // Runs after the goods are read but needs only the global user, so it does not depend on
        // the type.
        setupBalance()

        when (type) {
            //1:靓号 2装扮 3隐身卡 4VIP
            1 -> {
                // A missing account or price turns into the literal text null inside the string
                // template, because the safe calls yield null rather than failing.
                findViewById<TextView>(R.id.tv_store_give_desc).text = "赠送给Ta 靓号：${beautyNumber?.accountid}*${price?.timeLimit}"
                findViewById<TextView>(R.id.tv_store_give_price).text = "${price?.realMoney}九币"
            }

             2 -> {
                 findViewById<TextView>(R.id.tv_store_give_desc).text = "赠送给Ta ${dressUpTab?.name}：${dressupGoods?.name}*${price?.timeLimit}"
                 findViewById<TextView>(R.id.tv_store_give_price).apply {
                  text = "${price?.realMoney}九币"
                     // Matches the price colour to the gradient start colour set on the button for
                     // type 2.
                     setTextColor(ContextCompat.getColor(this@StoreGiveActivity,R.color.color_ff567b))
                 }
             }

            3 -> {
                findViewById<TextView>(R.id.tv_store_give_desc).text = "赠送给Ta 隐身卡*${price?.timeLimit}"
                findViewById<TextView>(R.id.tv_store_give_price).text = "${price?.realMoney}九币"
            }
            4 -> {
                findViewById<TextView>(R.id.tv_store_give_desc).text = "赠送给Ta ${vipInfo?.name}*${price?.timeLimit}"
                findViewById<TextView>(R.id.tv_store_give_price).text = "${price?.realMoney}九币"
            }
        }


        //监听虚拟键盘高度
        SoftKeyBoardUtil.softKeyboardStateHelper(this, object : SoftKeyBoardUtil.SoftKeyboardListener {
            override fun onSoftKeyboardClosed() {
                LogUtil.logVerbose("隐藏键盘 ------------------")
                // Puts the sheet back in its resting place once the keyboard hides.
                findViewById<RoundConstraintLayout>(R.id.cl_give_container).translationY = 0f
            }

            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                LogUtil.logVerbose("打开键盘 ===================$keyboardHeightInPx")
                // Lifts the sheet by the keyboard height minus 160 dp. For example, with an 800 px
                // keyboard and 160 dp converted to 480 px, translationY becomes -320, so the panel
                // rises 320 px.
                findViewById<RoundConstraintLayout>(R.id.cl_give_container).translationY = -keyboardHeightInPx.toFloat() + dpIntToPx(this@StoreGiveActivity, 160)

            }
        })
    }


    override fun initEvents() {
        super.initEvents()
        // Sends the tap to the give method for the current type code. Type 0 or an unknown code
        // falls through and nothing happens.
        findViewById<RoundTextView>(R.id.tv_give).setOnClickListener {

            if (type == 1) {
                //靓号直接赠送
                giveBeautyNumber()
            } else if (type == 3) {
                giveProps()
            } else if (type == 2) {
                giveDressUp()

            } else if (type == 4) {
                giveVipBefore()
            }
        }

        findViewById<ImageView>(R.id.iv_give_close).setOnClickListener {
            // The close icon, the outer placeholder and back all go through setResultFinish and
            // leave needBack as it is, so a plain dismissal reports true.
            setResultFinish()

        }
        findViewById<View>(R.id.view_placeholder).setOnClickListener {
            setResultFinish()
        }
    }

    override fun onBackPressed() {
        setResultFinish()
    }

    //赠送装饰
    private fun giveDressUp() {
        // Ignores a second tap that follows too quickly, so the same gift is not sent twice.
        if (CommonUtils.isFastDoubleClick()) return
        // The recipient id is the raw field text. Only an empty string is rejected here, with a
        // toast, and the sheet stays open.
        val number = findViewById<EditText>(R.id.et_store_give).text.toString()
        if (TextUtils.isEmpty(number)) {
            ToastUtils3.showToast(resources.getString(R.string.super_account_input_number))
            return
        }
        // Missing goods closes the sheet with needBack false instead of letting the user retry
        // here.
        if (dressUpTab != null && dressupGoods == null) {
            ToastUtils3.showToast("未获取到商品信息，请重试！")
            needBack= false
            setResultFinish()
            return
        }
        if (price == null) {
            ToastUtils3.showToast("未获取到商品价格，请重试！")
            needBack= false
            setResultFinish()
            return
        }
        // The request is sent only when the tab, the goods and the price are all present.
        if (dressUpTab != null && dressupGoods != null && price != null) {
            StoreManager.buyDressUpGoods(
                tabId = dressUpTab!!.id,
                dressUpGoods = dressupGoods!!,
                price = price!!,
                toUser = number,
                onSuccess = {
                    ToastUtils3.showToast("赠送成功")
                    val user = AppGlobals.currentUser
                    if (user != null && it?.data != null && it.data?.isEmpty() == false) {
                        // Balances come from the first element of the returned data list. An empty
                        // or null list leaves the user's balances unchanged.
                        user.money = it.data!![0].money
                        user.tokencoin = it.data!![0].tokencoin
                    }
                    needBack= false
                    setResultFinish()
                }, onFail = { errorCode, errorMessage, body ->
                    if (4301 == errorCode) {
                        // Error 4301 means the balance is short. The body must be JSON object
                        // text, since the JSONObject constructor throws on anything else.
                        showBuyDialog(JSONObject(body))

                    } else if (4302 == errorCode) {
                        //用户未登录
                        AppUtils.showToast("用户未登录")
                    }else if(("9002" == errorCode.toString() || "9003" == errorCode.toString())) {

                        // The codes are compared as strings. Either code opens the identity dialog
                        // with the server message.
                        AccountIdentityDialog.showDialog(this, errorCode.toString(), errorMessage)
                     } else {
                        ToastUtils3.showToast(errorMessage)
                    }
                }
            )
        }


    }


    //赠送靓号
    private fun giveBeautyNumber() {
        if (CommonUtils.isFastDoubleClick()) return
        val number = findViewById<EditText>(R.id.et_store_give).text.toString()
        if (TextUtils.isEmpty(number)) {
            ToastUtils3.showToast(resources.getString(R.string.super_account_input_number))
            return
        }
        // The same order of checks holds in every give method: tap guard, recipient text, goods,
        // then price.
        if (beautyNumber == null) {
            ToastUtils3.showToast("未获取到商品信息，请重试！")
            needBack= false
            setResultFinish()
            return
        }
        if (price == null) {
            ToastUtils3.showToast("未获取到商品价格，请重试！")
            needBack= false
            setResultFinish()
            return
        }
        if (beautyNumber != null && price != null) {
            StoreManager.buyBeautyNumber(
                beautyNumber = beautyNumber!!,
                price = price!!,
                sendTo = number, onSuccess = {
                    ToastUtils3.showToast("赠送成功")
                    val user = AppGlobals.currentUser
                    if (user != null && it != null) {
                        // The response object carries the updated balances directly, unlike the
                        // dress-up call, which wraps them in a list.
                        user.money = it.money
                        user.tokencoin = it.tokencoin
                    }
                    needBack= false
                    setResultFinish()
                }, onFail = { errorCode, errorMessage, body ->

                    if (4301 == errorCode) {
                        showBuyDialog(JSONObject(body))
                        // Set after the recharge dialog opens. That dialog's dismiss callback sets
                        // it back to true.
                        needBack= false
                    } else if (4302 == errorCode) {
                        //用户未登录
                        AppUtils.showToast("用户未登录")
                    } else if (409 == errorCode) {
                        //靓号已被占用
                        AppUtils.showToast("该靓号已被占用")
                    } else if ("9002" == errorCode.toString() ||
                        "9003" == errorCode.toString()
                    ) {

                        AccountIdentityDialog.showDialog(this, errorCode.toString(), errorMessage)
                    } else {
                        ToastUtils3.showToast(errorMessage)
                    }
                }
            )
        }

    }


    //赠送隐身卡
    private fun giveProps() {
        if (CommonUtils.isFastDoubleClick()) return
        val number = findViewById<EditText>(R.id.et_store_give).text.toString()
        if (TextUtils.isEmpty(number)) {
            ToastUtils3.showToast(resources.getString(R.string.super_account_input_number))
            return
        }
        if (props == null) {
            ToastUtils3.showToast("未获取到商品信息，请重试！")
            needBack= false
            setResultFinish()
            return
        }
        if (price == null) {
            ToastUtils3.showToast("未获取到商品价格，请重试！")
            needBack= false
            setResultFinish()
            return
        }
        if (props != null && price != null) {
            // Positional arguments are the card, the price option and the recipient id, in that
            // order.
            StoreManager.buyStealthCard(props!!, price!!, number, onSuccess = {
                ToastUtils3.showToast("赠送成功")
                val user = AppGlobals.currentUser
                if (user != null && it != null) {
                    user.money = it.money
                    user.tokencoin = it.tokencoin
                }
                needBack= false
                setResultFinish()
            }, onFail = { errorCode, errorMessage, body ->

                if (4301 == errorCode) {
                    showBuyDialog(JSONObject(body))
                    needBack= false
                } else if (4302 == errorCode) {
                    //用户未登录
                    AppUtils.showToast("用户未登录")
                } else if (409 == errorCode) {
                    //靓号已被占用
                    AppUtils.showToast("该靓号已被占用")
                } else if ("9002" == errorCode.toString() ||
                    "9003" == errorCode.toString()
                ) {
                    AccountIdentityDialog.showDialog(this, errorCode.toString(), errorMessage)
                } else {
                    ToastUtils3.showToast(errorMessage)
                }
            })
        }


    }


    /**
     * The VIP gift takes two steps. First it asks StoreApi whether the recipient can receive this
     * tier, and only then calls giveVip.
     */
    private fun giveVipBefore() {

        if (CommonUtils.isFastDoubleClick()) return
        val number = findViewById<EditText>(R.id.et_store_give).text.toString()
        if (TextUtils.isEmpty(number)) {
            ToastUtils3.showToast(resources.getString(R.string.super_account_input_number))
            return
        }
        if (vipInfo == null) {
            ToastUtils3.showToast("未获取到商品信息，请重试！")
            needBack= false
            setResultFinish()
            return
        }
        if (price == null) {
            ToastUtils3.showToast("未获取到商品价格，请重试！")
            needBack= false
            setResultFinish()
            return
        }
        if (vipInfo != null && price != null) {
            // On success the purchase goes ahead at once with the same goods, price and recipient.
            StoreManager.checkVipByUid(vipInfo = vipInfo!!, price = price!!, sendTo = number,
                onSuccess = {
                    //可以赠送
                    giveVip(vipInfo!!, price!!, number)
                },
                onFail = { errorCode, errorMsg ->
                    if (4304 == errorCode) {
                        // Error 4304 builds a confirm dialog titled with the server message
                        // instead of giving up. Any other code only shows a toast.
                        CommonRemindDialog.create(this)
                            .setTitleText(errorMsg)
                            .setText("确定", "取消")
                            .setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                                override fun onClickType(flag: Int) {
                                    when (flag) {
                                        // Only flag 1 goes on to buy. Any other flag ends without
                                        // a request.
                                        1 -> {
                                            giveVip(vipInfo!!, price!!, number)
                                        }
                                    }
                                }
                            })
                    } else {
                        ToastUtils3.showToast(errorMsg)
                    }
                })
        }


    }

    /**
     * 显示九币、九点余额
     */
    private fun setupBalance() {
        val user = AppGlobals.currentUser
        if (user != null) {
            var tvNineStr = ""
            var tvNineBiStr = ""
            // 两种余额都为负时只显示单位
            if (user.money >= 0 || user.tokencoin >= 0) {
                // Values under 10,000 or over 100,000,000 take the inner branch, and the rest are
                // shown in units of ten thousand. For example, 5,000 shows as 5000, 25,000 goes to
                // formatWan(2.5), 300,000,000 goes to formatHundredMillion(3.0), and exactly
                // 100,000,000 goes to formatWan(10000.0).
                if (10000L > user.money || 100000000L < user.money) {
                    if (user.money > 100000000L) {
                        tvNineStr = AppUtils.formatHundredMillion(user.money / 1E8)
                    } else {
                        // A negative balance also lands here and prints as its raw number, as long
                        // as the other balance is non-negative.
                        tvNineStr += user.money.toString() + ""
                    }
                } else {
                    tvNineStr = AppUtils.formatWan(user.money / 10000.0)
                }
                if (10000L > user.tokencoin || 100000000L < user.tokencoin) {
                    if (user.tokencoin > 100000000L) {
                        tvNineBiStr = AppUtils.formatHundredMillion(user.tokencoin / 1E8)
                    } else {
                        tvNineBiStr += user.tokencoin.toString() + ""
                    }
                } else {
                    tvNineBiStr = AppUtils.formatWan(user.tokencoin / 10000.0)
                }
            }

            // The nullable lookup and the safe call skip a label that the layout lacks.
            findViewById<TextView?>(R.id.tv_blance_9bi)?.text = "$tvNineStr" + "九币"
            findViewById<TextView?>(R.id.tv_blance_9dian)?.text = "$tvNineBiStr" + "九点"
        }
    }


    //余额不足
    fun showBuyDialog(res: JSONObject) {
        //弹窗充值
        ToastUtils3.showToast(getString(R.string.balance_not_enough))
        // Without a data object the method stops after the toast and no recharge dialog opens.
        val jsonObject = res.optJSONObject("data") ?: return
        // optLong returns 0 when diffMoney is missing. The shortfall is passed as the amount to
        // recharge.
        val diffMoney = jsonObject.optLong("diffMoney")
        ZhiFuFastCDialog.showDialog(this, 0, diffMoney,
        object : ZhiFuFastCDialog.DismissCallback {
            override fun ondismissCallback() {
                // Re-arms needBack after the recharge dialog closes, so a later close reports true
                // again.
                needBack = true

            }
        })
    }

    /**
     * Checks nothing itself. It relies on its callers, giveVipBefore and its confirm dialog,
     * having already checked the recipient and the goods and price.
     */
    fun giveVip(goods: VipPrivilege, price: BuyTimeList, giveId: String) {
        StoreManager.buyVip(goods, price, giveId, onSuccess = {
            ToastUtils3.showToast("赠送成功")
            val user = AppGlobals.currentUser
            if (user != null) {
                // Copies the returned balances onto the global user with no null check on the
                // result.
                user.money = it.money
                user.tokencoin = it.tokencoin
            }
            needBack= false
            setResultFinish()
        }, onFail = { errorCode, errorMessage, body ->
            if (4301 == errorCode) {
                showBuyDialog(JSONObject(body))
                needBack= false
            } else if (4302 == errorCode) {
                //用户未登录
                AppUtils.showToast("用户未登录")
            } else if(("9002" == errorCode.toString() || "9003" == errorCode.toString())) {

                AccountIdentityDialog.showDialog(this, errorCode.toString(), errorMessage)
            } else {
                ToastUtils3.showToast(errorMessage)
            }
        })
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports needBack on every destroy, including one caused by a configuration change.
        onBackClick?.invoke(needBack)
        // Clears the callback only on a real finish, so an instance recreated after a
        // configuration change still reports to the same callback.
        if (isFinishing) onBackClick = null
    }

    override fun setContentView() {
        // Uses the dialog-style layout that holds every view id this activity looks up.
        setContentView(R.layout.dialog_store_give);
    }

    fun setResultFinish(){
        finish()
        // Called after finish so the closing slide-down animation takes effect.
        overridePendingTransition(-1, R.anim.activity_games_bottom_out)
    }
}
