/*
 * Shows the detail screen of one gift catalog, identified by the uid and catalog_id arguments. It
 * requests the detail through a GetDataCallback that holds this fragment, and lists gifts in a
 * three-column grid whose row buttons route back through onItemChildClick. Sending one or all
 * gifts goes through WeekCardManager.sendGift, and any success ends in another getData call. A
 * countdown on tv_hourglass is driven by runnables posted on that view: startAnim ticks every 6
 * seconds, then setCountDownText counts the last minute. onStop removes every posted runnable and
 * cancels both slide animators.
 */
package com.ixvavel.sixninexiu.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.activity.GiftPictorialBookActivity
import com.ixvavel.sixninexiu.bean.GiftPictorialGift
import com.ixvavel.sixninexiu.bean.GiftPictorialSendItem
import com.ixvavel.sixninexiu.common.GiftPictorialRequest
import com.ixvavel.sixninexiu.common.WeekCardManager
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setGrayscale
import com.ixvavel.sixninexiu.view.setVerticalBias
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dialog.GiftPictorialSendGiftDialog
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import app.core.AppGlobals
import payment.alipay.OrderPayment
import app.event.EventManager
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.GlideImageLoader
import app.util.StatusBarUtil
import kotlinx.android.synthetic.main.fragment_gift_pictorial_book_detail.*

class GiftPictorialBookDetailFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    // Compares the uid argument with the current user's uid as strings, once, on first access. If
    // there is no current user, this is true only when the uid argument is also absent.
    val isSelf by lazy {
        mUid == AppGlobals.currentUser?.let { it.uid.toString() }
    }
    // Defaults to 0 when arguments or the key are missing. The value 1 switches the window insets
    // and background in onViewCreated and blocks the send paths in onItemChildClick.
    val isScreen by lazy { arguments?.getInt("isFull", 0) ?: 0 }
    private val mUid by lazy { arguments?.getString("uid") }
    // 跳转时传入的时间
    val time by lazy { arguments?.getString("time") }
    // Passed both to the detail request and to fetchOneClickSendData, so every send list is scoped
    // to this catalog.
    val mCatalogId by lazy { arguments?.getString("catalog_id") }
    val mAdapter by lazy {
        GiftPictorialDetailAdapter()
    }

    /** 底部按钮状态(1=跳转我的图鉴, 2=送出全部, 3=发送显示礼物的事件) */
    var bottomBtnStatus = 0

    /** 是否是自定义图鉴(1=是) */
    var isCustom = 0

    // Seconds left in the collecting period. startAnim subtracts 6 per 6-second tick and
    // setCountDownText subtracts 1 per second.
    var countDownTime = 0

    // Set when startAnim hands over to the per-second countdown, so a later startAnim call cannot
    // post countDownText a second time.
    var isMin60 = false
    /** 处理倒计时动画 */
    private val runnable by lazy { Runnable { startAnim() } }

    // Time of the last accepted replace-button tap, used with timeInterval to drop taps under 1000
    // ms apart.
    var lastTime :Long = 0
    var timeInterval = 1000 //点击间隔时间
    //更新倒计时
    private val countDownText by lazy { Runnable { setCountDownText() } }
    //是否是第一次进入
    var firstInit = false
    //用户等级，传给替换页面
    var userLevel = "";
    var initLight = 0

    // True once hideText has slid the countdown panel out; the linear_count_down click reads it to
    // decide whether to show or hide.
    private var isHide = false

    /** 请求图鉴详情数据 */
    fun getData() {

        // The result is handled by GetDataCallback, which holds this fragment; the trailing lambda
        // passed here does nothing.
        GiftPictorialRequest.fetchCatalogDetail(mUid, mCatalogId, GetDataCallback(this)) { }

    }

// ----------- 这几个方法通过平移动画实现倒计时控件的显示和隐藏

    /** 收起倒计时控件 */
    private fun goneCountDownTextView() {

        // Cancels the pending auto-hide first, so it cannot run a second slide-out after this one.
        tv_hourglass.removeCallbacks(goneTextViewRunnable)
        hideText()

    }

    /** 显示倒计时控件，10秒后自动收起 */
    private fun showCountDownTextView() {

        showText()
        // Removing before posting means repeated taps restart the 10-second timer instead of
        // queuing several hides.
        tv_hourglass.removeCallbacks(goneTextViewRunnable)
        tv_hourglass.postDelayed(goneTextViewRunnable, 10 * 1000L)

    }
    val goneTextViewRunnable by lazy { Runnable { hideText() } }
    /** 收起倒计时控件动画 */
    private fun hideText() {

        // showAnimator moves translationX from 0 to the width of tv_hourglass, sliding the panel
        // sideways by the text's width.
        showAnimator.duration = 500
        showAnimator.start()
        isHide = true

    }
    /** 显示倒计时控件动画 */
    private fun showText() {

        // hideAnimator moves translationX from the text width back to 0, returning the panel to
        // its laid-out place.
        hideAnimator.duration = 500
        isHide = false
        hideAnimator.start()

    }
    /** 显示倒计时 */
    private fun setCountDownText() {

        // For example, with countDownTime 3 the view shows 3, 2, then 1 a second apart. On the
        // next call it is 0, so both runnables are removed, the ended text is shown and the detail
        // is fetched again.
        if(countDownTime > 0){
            tv_hourglass.text = "${countDownTime}秒后停止收集"
            countDownTime --
            // call this method untill timer count down to zero
            tv_hourglass.postDelayed(countDownText, 1000L)
        }else{
            // Also removes the 6-second runnable so a late startAnim tick cannot overwrite the
            // ended text.
            tv_hourglass.removeCallbacks(runnable)
            tv_hourglass.removeCallbacks(countDownText)
            tv_hourglass.text = "活动已结束"
            getData()
        }

    }

    /** 沙漏旋转动画 */
    private fun rotateFunnel(funnelView: View) {

        // With repeatCount 1 the 0 to 180 degree turn plays twice, about one second in total.
        val animator = ObjectAnimator.ofFloat(funnelView, "rotation", 0f, 180f)
        animator.duration = 500
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = 1
        animator.start()

    }

    /** 送出一个图鉴礼物，成功后刷新数据 */
    fun sendPictorialGift(item: GiftPictorialSendItem) {

        (activity as? BaseActivity)?.showNotCancelProgressDialog("送礼中")
        // Sends a quantity of "1" of this gift. The progress dialog cannot be cancelled and stays
        // until the callback; a result of 1 counts as success.
        WeekCardManager.sendGift(OrderPayment.DEFAULT_RID, item.gid.toString(), "1", item.dstuid,
            item.is_stock.toString(), item.send_gift_from, item.send_gift_from_desc) { result ->
            (activity as? BaseActivity)?.dismissProgressDialog()
            if (result == 1) {
                // The refresh is posted 300 ms later on a view; the ?. call skips it when that
                // view is null.
                iv_gift_pictorial_book_rule?.postDelayed({ getData() }, 300L)
            }
        }

    }

    /** 送出图鉴中所有礼物的确认弹窗 */
    private fun showAllGiftPictorialSendGiftDialog(giftList: List<GiftPictorialSendItem>) {

        context?.let { ctx ->
            var totalPrice = 0.0
            // Stock items add their count and other items add their price. Example: stock items
            // with counts 2 and 3 plus paid items at 10 and 20.5 give stockCount 5 and totalPrice
            // 30.5, shown as 30 because toInt truncates.
            var stockCount = 0
            for (item in giftList) {
                if (item.is_stock == 1) {
                    stockCount += item.count
                    continue
                }
                totalPrice += item.price
            }
            val message = StringBuilder("送出图鉴中所有礼物<br>")
            // Any stock gives the combined text; no stock and a zero total gives the stock-only
            // text with 0; otherwise only the price is shown.
            if (stockCount != 0) {
                message.append("将消耗<font color='#FF35A6'>$stockCount</font>个库存礼物和<font color='#FF35A6'>${totalPrice.toInt()}</font>九币")
            } else if (totalPrice == 0.0) {
                message.append("将消耗<font color='#FF35A6'>$stockCount</font>个库存礼物")
            } else {
                message.append("将消耗<font color='#FF35A6'>${totalPrice.toInt()}</font>九币")
            }
            var successCount = 0
            var failCount = 0
            val dialog = GiftPictorialSendGiftDialog(ctx)
            // Marks batch sending before any send starts; the single-gift path sets true instead.
            WeekCardManager.setSingleSend(false)
            val failNames = StringBuilder()
            dialog.setCommitClickCallback {
                dialog.dismiss()
                // Every send is fired at once without waiting; the shared counters collect the
                // results in whatever order the callbacks arrive.
                giftList.forEach { item ->
                    WeekCardManager.sendGift(OrderPayment.DEFAULT_RID, item.gid.toString(), "1", item.dstuid,
                        item.is_stock.toString(), item.send_gift_from, item.send_gift_from_desc) { result ->
                        if (result == 1) {
                            successCount++
                        } else {
                            failCount++
                            failNames.append(item.gname).append(' ')
                        }
                        // Completion is reached when successes plus failures equal the list size.
                        // Example: 3 items with 1 failure show one toast naming that gift, then
                        // refresh once. An empty list sends nothing, so no refresh happens.
                        if (successCount + failCount == giftList.size) {
                            if (failCount > 0) {
                                Toast.makeText(ctx, "${failNames}送出失败", Toast.LENGTH_SHORT).show()
                            }
                            getData()
                        }
                    }
                }
            }
            dialog.show()
            dialog.goneCheckBoxView()
            dialog.setMessage(message.toString())
        }

    }

    /** 送出单个礼物，未到提示截止时间时先弹确认框 */
    private fun showGiftPictorialSendGiftDialog(item: GiftPictorialSendItem) {

        context?.let { ctx ->
            val message = if (item.is_stock == 1) {
                "库存中送出<font color='#FF35A6'>1</font>个${item.gname}"
            } else {
                "送出<font color='#FF35A6'>1</font>个礼物${item.gname}<font color='#FF35A6'>(${item.price.toInt()}九币)</font>"
            }
            WeekCardManager.setSingleSend(true)
            // The confirmation dialog appears only after the stored tip end time has passed;
            // before it, the gift is sent at once.
            if (System.currentTimeMillis() > AppCnfSpHelper.getInstance().getGiftTipEndTime()) {
                val dialog = GiftPictorialSendGiftDialog(ctx)
                dialog.setCommitClickCallback {
                    dialog.dismiss()
                    sendPictorialGift(item)
                }
                dialog.show()
                dialog.setMessage(message)
            } else {
                sendPictorialGift(item)
            }
        }

    }

    override fun inflate(inflater: LayoutInflater?): View? {
        // Inflated with a null parent, so the layout's root attributes are not resolved against a
        // container.
        return inflater?.inflate(R.layout.fragment_gift_pictorial_book_detail, null)
    }

// ------------- Event trigger method --------------------

    override fun onClick(v: View?) {
        when (v?.id) {
            // 顶部返回
            R.id.iv_gift_pictorial_detail_back -> {
                activity?.onBackPressed()
            }
            R.id.linear_count_down -> {
                // Toggles the countdown panel: hides it when shown, otherwise shows it and starts
                // the 10-second auto-hide.
                if(!isHide){
                    goneCountDownTextView()
                }else{
                    showCountDownTextView()
                }
            }
            // 底部按钮：跳转到我的图鉴、送出全部礼物或发送显示礼物的事件
            R.id.tv_gift_pictorial_detail_btn -> {
                // Only the values 1, 2 and 3 act; any other value makes the button do nothing.
                when(bottomBtnStatus){
                    1 -> {
                        val bundle = Bundle().apply {
                            // Passes the logged-in user's uid so the opened screen shows the
                            // viewer's own catalog, not the one being viewed.
                            putString("uid", AppGlobals.currentUser?.let { it.uid.toString() })
                            putInt("isFull", isScreen)
                            putString("userName","我")
                        }
                        GiftPictorialBookActivity.startActivity(context, GiftPictorialBookFragment::class.java, bundle,isScreen)
                    }
                    2 -> {
                        // Passes 0 as the gift id, while item clicks pass a specific gid.
                        GiftPictorialRequest.fetchOneClickSendData(mCatalogId, 0) {
                            showAllGiftPictorialSendGiftDialog(it)
                        }
                    }
                    3 -> {
                        EventManager.getInstance().sendAction("action_show_gift_from_pictorial")
                    }
                }

            }
            // 显示规则
            R.id.iv_gift_pictorial_book_rule -> {
                gp_custom_rule.setVisibleOrHidden(true)
            }
            // 隐藏规则
            R.id.view_touch -> {
                gp_custom_rule.setVisibleOrHidden(false)
            }
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            // The item is read before the view id check; each branch acts only when it is a
            // GiftPictorialGift.
            val item = adapter?.getItem(position)

            // 替换或赠送礼物
            when (view?.id) {

                R.id.tv_gift_pictorial_replace -> {

                    // Example: a tap at 5000 ms is accepted, one at 5600 ms is dropped, and one at
                    // 6100 ms is accepted again.
                    if (System.currentTimeMillis() - lastTime < timeInterval){
                        return
                    }
                    lastTime = System.currentTimeMillis()

                    item?.let {
                        if (it is GiftPictorialGift) {
                            // The owner of a custom catalog opens the replace screen with the gift
                            // id and userLevel. Anyone else, outside full-screen mode, fetches
                            // send data and confirms the first entry.
                            if(isCustom == 1 && isSelf ){
                                val bundle = Bundle().apply {
                                    putInt("isFull", isScreen)
                                    putInt("gid", it.gid)
                                    putString("userLevel", userLevel)
                                }
                                GiftPictorialBookActivity.startActivity(context, GiftPictorialBookReplaceFragment::class.java, bundle,isScreen)
                            }else if(isScreen != 1){
                                GiftPictorialRequest.fetchOneClickSendData(mCatalogId, it.gid) { list ->
                                    showGiftPictorialSendGiftDialog(list[0])
                                }
                            }
                        }
                    }
                }

                // 赠送礼物
                R.id.tv_gift_pictorial_replace2 -> {
                    // This button has no tap throttle, unlike the replace button.
                    item?.let {
                        if (it is GiftPictorialGift) {
                            if(isScreen != 1){
                                GiftPictorialRequest.fetchOneClickSendData(mCatalogId, it.gid) { list ->
                                    showGiftPictorialSendGiftDialog(list[0])
                                }
                            }
                        }
                    }
                }
            }

    }

    // Refetching on each resume shows fresh data after returning from the replace or own-catalog
    // screens.
    override fun onResume() {
        super.onResume()

        // 获取图鉴详情
        getData()

    }

    override fun onStop() {
        super.onStop()

        // Synthetic view lookups return null once the view is gone, so the callbacks are removed
        // only while it exists.
        if (tv_hourglass != null) {
            tv_hourglass.removeCallbacks(runnable)
            tv_hourglass.removeCallbacks(countDownText)
            tv_hourglass.removeCallbacks(goneTextViewRunnable)
        }

        // Both animators are lazy, so if neither was used before, this first access creates them
        // here.
        showAnimator.cancel()
        hideAnimator.cancel()

    }
    fun startAnim(){

        rotateFunnel(iv_hourglass)

        // Example: 80 shows the minute text, becomes 74 and repeats in 6 s, then 68, then 62. At
        // 62 (not above 66) it posts countDownText after 2 s and sets 60, so the per-second count
        // starts at 60.
        if(countDownTime > 66 ){
            tv_hourglass.text = "${DateTimeUtil.formatMin(countDownTime)}后停止收集"
            countDownTime -= 6
            // call this method untill timer count down to zero
            tv_hourglass.postDelayed(runnable, 6 * 1000L)
        }else if (!isMin60){
            isMin60 = true
            tv_hourglass.postDelayed(countDownText, 1000L * (countDownTime - 60))
            countDownTime = 60
        }

    }

    // Lazy, so tv_hourglass.width is read on first use after layout. If the width is still 0 then,
    // the slide distance stays 0.
    private val hideAnimator by lazy {
        ObjectAnimator.ofFloat(linear_count_down
            ,"translationX",tv_hourglass.width.toFloat(),0f)
    }

    private val showAnimator by lazy {
        ObjectAnimator.ofFloat(linear_count_down
            ,"translationX",0f,tv_hourglass.width.toFloat())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            StatusBarUtil.setStatusBarTransparent(it)
        }
        // Only the inner content container applies system-window insets, and only in full-screen
        // mode.
        consGiftPictorial.fitsSystemWindows = false
        consGiftPictorialContent.fitsSystemWindows = isScreen == 1
        if (isScreen == 1){
            GlideImageLoader.loadNormalImg(context,"https://static.example/a_res/ic_gift_pictorial_bg2.webp",iv_gift_pictorial_bg)
        }else{
            // Outside full-screen mode the back button gets a 7 dp top margin.
            val layoutParams = iv_gift_pictorial_detail_back.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = dpIntToPx(context,7)

            GlideImageLoader.loadNormalImg(context,"https://static.example/a_res/ic_gift_pictorial_bg.webp",iv_gift_pictorial_bg)
        }
        iv_gift_pictorial_detail_back.setOnClickListener(this)
        linear_count_down.setOnClickListener(this)
        tv_gift_pictorial_detail_btn.setOnClickListener(this)
        iv_gift_pictorial_book_rule.setOnClickListener(this)
        iv_gift_pictorial_book_rule.setOnClickListener(this)
        view_touch.setOnClickListener(this)


        // Three columns per row; each cell is bound by GiftPictorialDetailAdapter.convert.
        rv_gift_pictorial_book_content_list.layoutManager = GridLayoutManager(context, 3)
        rv_gift_pictorial_book_content_list.adapter = mAdapter
        mAdapter.onItemChildClickListener = this

        // View.setOnScrollChangeListener needs API 23, so older devices get no scroll handling
        // here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            nestedScrollView.setOnScrollChangeListener(object :
                View.OnScrollChangeListener {
                    override fun onScrollChange(
                        v: View?,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {
                        // Only in non-full-screen mode with the bottom button not visible:
                        // gift_pictorial_recyle_bottom is hidden at the scroll end and shown
                        // elsewhere.
                        if(isScreen == 0){
                            if(tv_gift_pictorial_detail_btn.visibility != View.VISIBLE){
                                if(isNestedScrollViewAtBottom(nestedScrollView)){
                                    gift_pictorial_recyle_bottom.setVisibleOrHidden(false)
                                }else{
                                    gift_pictorial_recyle_bottom.setVisibleOrHidden(true)
                                }
                            }
                        }
                    }
                })
        }
    }

    // At the bottom when scrollY reaches the child height minus the viewport height. Example: a
    // 2000 px child in an 800 px view is at the bottom from scrollY 1200. Without a child it
    // returns false.
    private fun isNestedScrollViewAtBottom(nestedScrollView: NestedScrollView):Boolean{

        val child = nestedScrollView.getChildAt(0)
        child?.let {
            if (nestedScrollView.scrollY >= it.height - nestedScrollView.height) {
                return true
            }
        }

        return false

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 图鉴详情礼物列表适配器
     */
    class GiftPictorialDetailAdapter : BaseQuickAdapter<GiftPictorialGift, BaseViewHolder>(R.layout.item_gift_pictorial_detail) {


        /**
         * Catalog-wide flags set together by setParams and read for every row in convert. While
         * isSelf, isValid and isScreen all stay 0, convert hides both row buttons.
         */
        private var isCustom = 0
        private var isLight = 0
        private var isSelf = 0
        private var isFull = 0
        private var isValid = 0
        private var isScreen = 0
        fun setParams(isCustom : Int,isLight : Int , isSelf : Int,isFull : Int,isValid : Int,isScreen : Int){
            this.isCustom = isCustom
            this.isLight = isLight
            this.isSelf = isSelf
            this.isFull = isFull
            this.isValid = isValid
            this.isScreen = isScreen
        }

        override fun convert(helper: BaseViewHolder?, item: GiftPictorialGift?) {

            if (helper != null && item != null) {

                // The views are looked up again on each bind, and every property a branch changes
                // is reset elsewhere, because holders are reused between gifts.
                val itemPrice = helper.getView<TextView>(R.id.iv_gift_pictorial_detail_gift_price)
                val itemName = helper.getView<TextView>(R.id.tv_gift_pictorial_detail_gift_name)
                val replaceBtn1 = helper.getView<TextView>(R.id.tv_gift_pictorial_replace)
                val replaceBtn2 = helper.getView<TextView>(R.id.tv_gift_pictorial_replace2)
                val itemImg = helper.getView<ImageView>(R.id.iv_gift_pictorial_detail_gift)
                val ivCollected = helper.getView<TextView>(2131302007)
                val gpGiftContent = helper.getView<View>(R.id.gp_gift_content)

                // 未点亮的礼物置灰
                if (item.is_light == 0) {
                    itemImg.setGrayscale(true)
                } else {
                    itemImg.setGrayscale(false)
                }

                // When the price is empty the text is left alone, so a reused holder keeps the
                // previous gift's price.
                if (!TextUtils.isEmpty(item.price))
                    itemPrice.text = "${item.price}九币"

                // 替换按钮文字置为白色
                replaceBtn1.setTextColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white))

                GlideImageLoader.loadNormalImg(mContext, item.pic, itemImg)

                // A lit catalog shows plain names. A custom one labels button 1 as replace and
                // shows button 2 only when isFull is 1; otherwise button 2 is hidden.
                if(isLight == 1){
                    itemName.text = item.name

                    if(isCustom == 1){
                        replaceBtn1.text = "替换"
                        if(isFull == 1){
                            replaceBtn2.setVisibleOrHidden(true)
                        }else{
                            replaceBtn2.setVisibleOrHidden(false)
                        }
                    } else {
                        replaceBtn2.setVisibleOrHidden(false)
                        replaceBtn1.text = "再送一个"
                    }

                } else {

                    // An unlit catalog moves the name lower in its cell before the custom and
                    // non-custom layouts differ.
                    val layoutParams = itemName.layoutParams
                    setVerticalBias(0.723f, layoutParams as ConstraintLayout.LayoutParams)

                    if(isCustom ==0) {

                        val layoutParams = itemPrice.layoutParams
                        setVerticalBias(0.6f, layoutParams as ConstraintLayout.LayoutParams)

                        // Example: count 2 and need_count 5 render the name, a highlighted 2, then
                        // /5.
                        var text1: String = "<font color='#848DAA'>${item.name}</font> ${
                            "<font color='#FFD900'>${item.count}</font><font color='#848DAA'>/${item.need_count}</font>"
                        }"
                        replaceBtn1.text = "送一个"

                        // A lit gift shows only its name with a disabled collected button. The
                        // else branch re-enables the button a reused holder may have had disabled.
                        when (item.is_light) {
                            1 -> {
                                text1 = "${item.name}"
                                replaceBtn1.setTextColor(Color.parseColor("#7F8AA8"))
                                replaceBtn1.setEnabled(false)
                                replaceBtn1.text = "已收集"
                            }
                            else -> {
                                replaceBtn1.setEnabled(true)
                            }
                        }

                        itemName.text = Html.fromHtml(text1)
                    }else{
                        itemName.text = item.name
                        replaceBtn1.setVisibleOrHidden(false)

                        val iv_default_gift = helper.getView<ImageView>(R.id.iv_default_gift)

                        // A placeholder image is shown when the custom slot has no picture URL.
                        if (TextUtils.isEmpty(item.pic)){
                            iv_default_gift.setVisibleOrHidden(true)
                        }else{
                            iv_default_gift.setVisibleOrHidden(false)
                        }

                        val layoutParams = itemPrice.layoutParams
                        setVerticalBias(0.8862f, layoutParams as ConstraintLayout.LayoutParams)
                    }


                }
                // Unless the viewer owns a valid catalog outside full-screen mode, both buttons
                // are hidden and the texts repositioned, overriding the choices above.
                if(!(isSelf == 1 && isValid != 0 && isScreen != 1)){
                    val layoutParams = itemPrice.layoutParams
                    setVerticalBias(0.8362f, layoutParams as ConstraintLayout.LayoutParams)
                    val layoutParams1 = itemName.layoutParams
                    setVerticalBias(0.65f, layoutParams1 as ConstraintLayout.LayoutParams)
                    replaceBtn1.setVisibleOrHidden(false)
                    replaceBtn2.setVisibleOrHidden(false)
                }

                // gift_status 为 2 或 3 时显示 ivCollected，隐藏礼物内容
                if (item.gift_status == 2 || item.gift_status == 3) {
                    if(isCustom == 1){
                        replaceBtn1.text = "替换"
                        replaceBtn1.setVisibleOrHidden(true)
                        replaceBtn1.setTextColor(Color.parseColor("#FFFFFF"))
                        replaceBtn2.setVisibleOrHidden(false)
                    }else{
                        replaceBtn1.setVisibleOrHidden(false)
                        replaceBtn2.setVisibleOrHidden(false)
                    }
                    ivCollected.setVisibleOrHidden(true)
                    gpGiftContent.setVisibleOrHidden(false)
                } else {
                    // The name is made focusable and selected, which a TextView needs for marquee
                    // ellipsizing to scroll.
                    itemName.setFocusable(true)
                    itemName.setFocusableInTouchMode(true)
                    itemName.setSelected(true)
                    ivCollected.setVisibleOrHidden(false)
                    gpGiftContent.setVisibleOrHidden(true)
                }

                // Registers both buttons so taps reach the fragment's onItemChildClick with this
                // row's position.
                helper.addOnClickListener(R.id.tv_gift_pictorial_replace)
                helper.addOnClickListener(R.id.tv_gift_pictorial_replace2)

            }

        }


    }

}
