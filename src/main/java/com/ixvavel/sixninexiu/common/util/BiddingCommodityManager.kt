/*
 * Runs a live-room auction panel through one shared instance. bindAuction stores the activity,
 * room id and root view, inflates a product bar and a bid-result banner from view stubs, then
 * requests the room's current auction item and fills the bar. Pushed events come in through
 * handleCommodityEvent, which switches on their type. Depending on the type, it animates a new
 * bid, shows a win or loss dialog, broadcasts a refresh, or shows or hides the bar. Showing the
 * bar shortens the chat list by the bar's height, and hiding it restores the saved height.
 * attachListView must be called before any step that resizes the list.
 */
package com.ixvavel.sixninexiu.common.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BiddingCommodityBean
import com.ixvavel.sixninexiu.bean.BiddingShopInfo
import app.event.EventManager as BroadcastHelper
import app.banner.AppPreferences as AppCnfSpHelper
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.auction.AuctionFailedDialog
import com.ixvavel.sixninexiu.fragment.auction.AuctionSucceedDialog
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog
import com.ixvavel.sixninexiu.view.dialog.BiddingShopBidDialog
import org.json.JSONObject
import app.util.GsonUtils as JsonUtils
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils as ImageLoadHelper
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewVisibilityUtils

class BiddingCommodityManager {
    private var succeedDialog: AuctionSucceedDialog? = null
    private var failedDialog: AuctionFailedDialog? = null
    private var shopInfoLayout: RelativeLayout? = null
    private var shopImage: RoundedImageView? = null
    private var shopNameText: TextView? = null
    private var countDownView: CountDownTextView? = null
    private var priceText: TextView? = null
    private var buyButton: TextView? = null
    private var buyStatusText: TextView? = null
    private var bidDialog: BiddingShopBidDialog? = null
    /**
     * Id of the item shown in the bar, set by the load response or a type-7 push. Types 6 and 9
     * hide the bar only when their goods_id equals this value. It is 0 until an item arrives.
     */
    private var goodsId = 0L
    private var bidResultLayout: RelativeLayout? = null
    private var nicknameText: TextView? = null
    private var amountSpanText: TextView? = null
    private var amountText: TextView? = null
    /**
     * activity and mRoot are set only by bindAuction. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    var rid: String? = null
    /**
     * Optional listener. Every call to it goes through ?., so a null listener only skips the
     * notifications. release clears it.
     */
    var stateLis: CommodityStateListener? = null
    lateinit var mRoot: View

    companion object {

        private var instance: BiddingCommodityManager? = null

        /**
         * The getter is synchronized, so two threads cannot each create an instance. The !! below
         * cannot fail because the null case is filled in first under the same lock.
         */
        @get:Synchronized
        val mInstance: BiddingCommodityManager
            get() {
                if (instance == null) {
                    instance = BiddingCommodityManager()
                }
                return instance!!
            }
    }

    interface CommodityStateListener {
        fun setBidding(isBidding: Boolean)
        fun setShown(isShown: Boolean)
    }


    /**
     * Each stub is inflated only when findViewById returns it. A null lookup leaves the matching
     * view fields as they were, and calls on them below are null-safe.
     */
    fun initViews() {
        val shopInfo = mRoot.findViewById<ViewStub>(R.id.view_bidding_shop_info)
        val bidResultStub = mRoot.findViewById<ViewStub>(R.id.view_bidding_bid_result)

        if (shopInfo != null) {
            shopInfo.layoutResource = R.layout.layout_bidding_commodity_live_chat_show
            shopInfoLayout = shopInfo.inflate() as RelativeLayout
            // Keeps the bar's params in the shared field. Their height, 84dp in pixels, is what
            // the list-resize runnables subtract and add back, so this must run before any of
            // them.
            layoutParams = shopInfoLayout!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams!!.leftMargin = ClickUtil.dip2px(activity, 10f)
            layoutParams!!.height = ClickUtil.dip2px(activity, 84f)
            shopInfoLayout!!.layoutParams = layoutParams
            ViewVisibilityUtils.hide(shopInfoLayout)
            shopImage = shopInfoLayout!!.findViewById(R.id.iv_shop_img_id)
            shopNameText = shopInfoLayout!!.findViewById(R.id.tv_shop_name)
            countDownView = shopInfoLayout!!.findViewById(R.id.tv_shop_time)
            priceText = shopInfoLayout!!.findViewById(R.id.tv_shop_price)
            buyButton = shopInfoLayout!!.findViewById(R.id.btn_buy)
            buyStatusText = shopInfoLayout!!.findViewById(R.id.tv_buy_status)
            // Debounces fast taps first. On the first real tap it shows only the service
            // description. Later taps open a fresh bid dialog with the current item id, amount,
            // increment and deposit, and swap the buy button for the status text.
            buyButton?.setOnClickListener(View.OnClickListener {
                if (ClickUtil.isFastDoubleClick()) {
                    return@OnClickListener
                }

                val descriptionShown = AppCnfSpHelper.getInstance().isBiddingDescriptionShown()
                if (!descriptionShown) {
                    // The "shown" flag is stored only when the description dialog is actually
                    // displayed. A finishing activity therefore does not use up the one-time
                    // description.
                    if (!activity.isFinishing) {
                        BiddingServiceDescriptionDialog(activity).show()
                        AppCnfSpHelper.getInstance().setBiddingDescriptionShown(true)
                    }
                    return@OnClickListener
                }

                if (!activity.isFinishing) {
                    bidDialog = BiddingShopBidDialog(activity)
                }

                stateLis?.setBidding(true)
                // This callback is the only place that puts the buy button back and reports
                // bidding as finished.
                bidDialog?.bidShopInterface = object : BiddingShopBidDialog.BidShopListener {
                    override fun onBidShopAction() {
                        ViewVisibilityUtils.hide(buyStatusText)
                        ViewVisibilityUtils.show(buyButton)
                        stateLis?.setBidding(false)
                    }
                }
                // amount is the raw item price after a load or type-7 push. After a type-1 push it
                // is the last bid plus the increment.
                bidDialog?.showDialog(goodsId.toString(), amount, incrbyPrice, depositCoin)
                ViewVisibilityUtils.show(buyStatusText)
                ViewVisibilityUtils.hide(buyButton)
            })
        }
        if (bidResultStub != null) {
            bidResultStub.setLayoutResource(R.layout.layout_bid_result_anim)
            bidResultLayout = bidResultStub.inflate() as RelativeLayout
            ViewVisibilityUtils.hide(bidResultLayout)
            amountSpanText = bidResultLayout!!.findViewById(R.id.tv_unit)
            nicknameText = bidResultLayout!!.findViewById(R.id.tv_nickname)
            amountText = bidResultLayout!!.findViewById(R.id.tv_bid_amount)
        }
    }


    lateinit var layoutParams: RelativeLayout.LayoutParams
    lateinit var mChatListLv: RecyclerView
    /**
     * Chat list height saved before shrinking. It is restored by type-6 and type-9 pushes.
     */
    var height = 0
    /**
     * True while the list is shortened. It ensures the height is saved only from the unshrunk list
     * and restored only once, so repeated show or hide pushes do not shrink or grow the list
     * twice.
     */
    private var listShrunk = false
    /**
     * Posts the room id. On a 200 status it shows the root and re-parses the raw response text. If
     * there is no data object, it returns with the root visible but the bar still hidden.
     */
    fun loadAuctionGoods() {
        val requestParams = NSRequestParams()
        requestParams.put("rid", rid)
        HttpClient.getInstance().request("https://api.auction.example/shopMall/shopMall/getAuctionGoods", requestParams, object : JsonResponseCallback<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                if (activity == null) {
                    return
                }
                if (statusCode == 200) {
                    ViewVisibilityUtils.show(mRoot)
                    val obj = JSONObject(responseString)
                    if (obj.optJSONObject("data") == null) {
                        return
                    }

                    // Fills the shared id and price fields that the buy button passes to the bid
                    // dialog.
                    val bean = JsonUtils.fromJson(obj.optString("data"), BiddingShopInfo::class.java)
                    stateLis?.setShown(true)
                    ViewVisibilityUtils.show(shopInfoLayout)
                    goodsId = bean.goods_id
                    incrbyPrice = bean.incrby_price
                    amount = bean.amount
                    depositCoin = bean.deposit_coin
                    ImageLoadHelper.loadImage(activity, bean.img1, shopImage, 0, ClickUtil.dip2px(activity, 6f))
                    shopNameText?.text = bean.goods_name
                    setDwonTime(bean.down_time)
                    priceText?.text = "¥ " + bean.amount
                    // 缩短聊天列表，给商品信息栏留出位置
                    mChatListLv.postDelayed({
                        val params = mChatListLv.layoutParams as RelativeLayout.LayoutParams
                        // Anchors the list above the view with id mrroot, so the shortened list
                        // ends where the bar begins.
                        params.addRule(RelativeLayout.ABOVE, R.id.mrroot)
                        if (!listShrunk) height = params.height
                        // Saves the list's unshrunk height so that push types 6 and 9 can restore
                        // it, then shrinks the list by the 84dp bar. For example, 600px minus
                        // 252px (84dp at density 3) leaves 348px.
                        params.height = height - layoutParams.height
                        listShrunk = true
                        mChatListLv.layoutParams = params
                    }, 600)


                }

            }

            // Failures are ignored, and the bar stays hidden.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * Restarts the countdown from the given seconds. The formatter splits the remaining value into
     * hours, minutes and seconds. For example, 3725 becomes 1, 2 and 5. Hours do not wrap, so
     * 90000 gives 25 hours.
     */
    private fun setDwonTime(timeSeconds: Int) {
        countDownView?.startCutDown("倒计时: ", "", timeSeconds.toLong(), "") { timeToEnd: Long ->
            val mEndTime = timeToEnd.toInt()
            val hours = mEndTime / 3600
            val minutes = mEndTime / 60 % 60
            val seconds = mEndTime % 60
            (countDownView?.timeToString(hours)).toString() + ':' + countDownView?.timeToString(minutes) + ':' + countDownView?.timeToString(seconds)
        }
    }


    /**
     * Prices are kept as strings. A type-1 push treats an empty increment as 0.0 before adding.
     */
    private var incrbyPrice = ""
    private var amount = ""
    private var depositCoin = ""


    /**
     * The order matters. The fields must be set before initViews reads mRoot and activity, and
     * before the request callback uses them.
     */
    fun bindAuction(activity: Activity, rid: String, rootView: View) {
        this.activity = activity
        this.rid = rid
        this.mRoot = rootView
        initViews()
        loadAuctionGoods()
    }

    /**
     * Must be called before the load response or a resizing push arrives, because those read
     * mChatListLv right away to post their runnables.
     */
    fun attachListView(listView: RecyclerView) {
        this.mChatListLv = listView
    }


    /**
     * The catch covers only the code run directly in each branch. The posted list-resize runnables
     * run later, outside it.
     */
    fun handleCommodityEvent(bean: BiddingCommodityBean) {
        try {
            when {
                bean.type == 1 -> {
                    ViewVisibilityUtils.show(bidResultLayout)
                    val builder = SpannableStringBuilder("")
                    // Truncates the bid to whole units for the digit images. For example, "1250.5"
                    // gives the characters 1, 2, 5 and 0. Text that does not parse counts as 0.
                    val charArray = (bean.amount.toDoubleOrNull() ?: 0.0).toInt().toString().toCharArray()
                    val length = charArray.size
                    for (i in 0 until length) {
                        builder.append(charArray[i].toString())
                        // Looks up one drawable per digit by building its name from the digit
                        // character.
                        val resourceId = ZalvoTiaApplication.appContext.resources.getIdentifier("icon_biding_price_num_" + charArray[i], "drawable", ZalvoTiaApplication.appContext.packageName)
                        // Covers the character just added with that digit's image span.
                        builder.setSpan(ImageSpan(activity, resourceId), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }

                    amountSpanText?.text = builder
                    nicknameText?.text = bean.nickname + " 出价 "
                    amountText?.text = "¥" + bean.amount
                    // Fades the banner from fully visible to transparent over three seconds, then
                    // hides it. Starting each fade at 1 brings back a banner left at alpha 0 by an
                    // earlier fade.
                    val objectAnimator = ObjectAnimator.ofFloat(bidResultLayout, "alpha", 1f, 0F)
                    objectAnimator.duration = 3000 //设置动画时间
                    objectAnimator.start()
                    objectAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            ViewVisibilityUtils.hide(bidResultLayout)
                        }
                    })

                    var amount = bean.amount
                    if (TextUtils.isEmpty(amount)) {
                        amount = "0.0"
                    }

                    if (TextUtils.isEmpty(incrbyPrice)) {
                        incrbyPrice = "0.0"
                    }

                    // Stores the next price the bid dialog will offer. For example, a bid of "100"
                    // with increment "10" gives "110.0". Non-numeric text throws here, the
                    // exception is caught below, and the stored amount is left as it was.
                    this@BiddingCommodityManager.amount = (amount.toFloat() + incrbyPrice.toFloat()).toString()
                    // The bar shows the pushed bid itself, not the computed next price. Any open
                    // bid dialog is refreshed with that same bid.
                    priceText?.text = "¥ " + bean.amount
                    bidDialog?.refershPreice(bean.amount)
                }

                // Type 2 is accepted but does nothing.
                bean.type == 2 -> {}
                bean.type == 3 -> {
                    // 竞拍成功推送
                    if (bean.down_time >= 0) {
                        if (!activity.isFinishing) {
                            succeedDialog = AuctionSucceedDialog(activity)
                        }
                        // A dialog is only ever created in this branch. If the activity is
                        // finishing, the call acts on any earlier dialog or on none.
                        succeedDialog?.showDialog(
                                bean.goods_name,
                                bean.img1,
                                bean.desc,
                                bean.time,
                                bean.order_id
                        )
                    }
                }

                // The loss dialog has no down_time check, unlike the win dialog.
                bean.type == 4 -> {
                    if (!activity.isFinishing) {
                        failedDialog = AuctionFailedDialog(activity)
                    }

                    failedDialog?.showDialog(
                            bean.goods_name,
                            bean.img1,
                            bean.desc
                    )
                }

                // Type 5 only broadcasts a refresh with the sell type.
                bean.type == 5 -> {
                    val bundle = Bundle()
                    bundle.putInt("sell_type ", bean.sell_type)
                    BroadcastHelper.getInstance().sendBroadcast("ACTION_BIDDING_COMMODITY_REFRESH", bundle)
                }

                bean.type == 6 -> {
                    val bundle = Bundle()
                    bundle.putInt("sell_type ", bean.sell_type)
                    BroadcastHelper.getInstance().sendBroadcast("ACTION_BIDDING_COMMODITY_REFRESH", bundle)
                    // The refresh broadcast is sent for every type-6 push. Restoring the list,
                    // hiding the bar and closing the bid dialog happen only for the item currently
                    // shown.
                    if (goodsId == bean.goods_id) {
                        // 恢复聊天列表原来的高度
                        mChatListLv.postDelayed({
                            val params = mChatListLv.layoutParams as RelativeLayout.LayoutParams
                            params.addRule(RelativeLayout.ABOVE, R.id.mrroot)
                            if (listShrunk) params.height = height
                            listShrunk = false
                            mChatListLv.layoutParams = params
                        }, 600)
                        ViewVisibilityUtils.hide(shopInfoLayout)
                        stateLis?.setShown(false)

                        if (bidDialog?.isShowing == true) {
                            bidDialog?.dismiss()
                        }
                    }
                }

                // Does the same as a successful load but from push data. It shortens the list only
                // if it is not already short, then fills the bar.
                bean.type == 7 -> {
                    // 正在竞拍状态推送
                    if (bean.down_time >= 0) {

                        mChatListLv.postDelayed({
                            val params = mChatListLv.layoutParams as RelativeLayout.LayoutParams
                            params.addRule(RelativeLayout.ABOVE, R.id.mrroot)
                            if (!listShrunk) height = params.height
                            params.height = height - layoutParams.height
                            listShrunk = true
                            mChatListLv.layoutParams = params
                        }, 600)
                        
                        stateLis?.setShown(true)
                        ViewVisibilityUtils.show(shopInfoLayout)
                        goodsId = bean.goods_id
                        incrbyPrice = bean.incrby_price
                        amount = bean.amount
                        depositCoin = bean.deposit_coin
                        ImageLoadHelper.loadImage(activity, bean.img1, shopImage, 0, ClickUtil.dip2px(activity, 6f))
                        shopNameText?.text = bean.goods_name
                        setDwonTime(bean.down_time)
                        priceText?.text = "¥ " + bean.amount
                    }
                }

                bean.type == 8 -> {
                    //无任何行为倒计时更新
                    if (bean.down_time >= 0) {
                        setDwonTime(bean.down_time)
                    }
                }

                // Unlike type 6, this restores the list for any goods id and after a shorter
                // delay. Hiding the bar and closing the dialog still require a matching item.
                bean.type == 9 -> {
                    // 关闭页面前恢复列表
                    // 关闭竞拍弹框
                    // 关闭竞拍详情
                    mChatListLv.postDelayed({
                        val params = mChatListLv.layoutParams as RelativeLayout.LayoutParams
                        params.addRule(RelativeLayout.ABOVE, R.id.mrroot)
                        if (listShrunk) params.height = height
                        listShrunk = false
                        mChatListLv.layoutParams = params
                    }, 400)

                    val bundle = Bundle()
                    bundle.putInt("sell_type ", bean.sell_type)
                    BroadcastHelper.getInstance().sendBroadcast("ACTION_BIDDING_COMMODITY_REFRESH", bundle)
                    if (goodsId == bean.goods_id) {
                        ViewVisibilityUtils.hide(shopInfoLayout)
                        stateLis?.setShown(false)

                        if (bidDialog?.isShowing == true) {
                            bidDialog?.dismiss()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Clears the listener, and clears the shared instance only if it is this object, so the next
     * mInstance call builds a fresh manager. Views, the activity and dialogs stay referenced by
     * this object.
     */
    fun release() {
        stateLis = null
        if (instance === this) instance = null
    }
}
