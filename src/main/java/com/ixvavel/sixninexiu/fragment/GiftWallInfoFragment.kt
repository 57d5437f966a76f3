/*
 * Shows the detail page for one gift on a gift wall and lets the user send that gift to an anchor.
 * newInstance packs the anchor, gift and page values into arguments. onViewCreated reads them,
 * starts a looping SVGA animation and requests the gift's info. setGiftInfo stores that info in
 * fields and fills either the naming layout (price 100000 or more) or the plain layout. Clicks go
 * either to onGiftWallOnBackPress, which swaps fragments in GiftWallRootActivity, or to sendGift,
 * which checks login, backpack state and balance before doSendGiftTask posts the send and handles
 * each result code. isOpen is true from onViewCreated until onDestroyView, and every async
 * callback checks it so late results leave the views alone.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo
import com.ixvavel.sixninexiu.bean.GiftInfo1Bean
import com.ixvavel.sixninexiu.bean.GiftInfoBaseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.dialog.GiftResDownloadPromptDialog
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.showGiftPrompt
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import org.json.JSONObject
import app.core.AppGlobals
import app.banner.AppPreferences
import app.data.Analytics
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ApiUrls
import app.util.AppUtils
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.SvgSafeExecutor
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.diagnosis.XuanWuTimerManager
import app.event.EventManager

/**
 * Acts as its own click listener, so initEvents registers this one instance on all five clickable
 * views and onClick tells them apart by view id.
 */
class GiftWallInfoFragment : BaseGiftWallFragment(), View.OnClickListener {

    /**
     * 是否开启，区分是否是在当前这个fragment中
     */
    var isOpen = false

    /**
     * 礼物id
     */
    var gid : Int? = 0

    /**
     * Sent as anchor_id when fetching gift info and as dstuid when sending, so both requests
     * target the same anchor.
     */
    var anchorId: Long? = 0

    /**
     * Starts from the is_light argument and is replaced by the response's is_light when present; 1
     * switches the buttons to "送Ta" and enables the naming extras, and the value is passed back on
     * every fragment switch.
     */
    var isLight = 0

    var money : Long = -1
    /**
     * Stays -1 until setGiftInfo runs; it picks the layout (below 100000 is plain), is formatted
     * by parsePrice for display, and sendGift compares it with the user's money.
     */
    var price: Long = -1
    var gName : String = ""
    /**
     * Falls back to 1 when the response has no num.
     */
    var num : Int = -1
    /**
     * Filled from random_gid and handed to the fragment opened by the light button.
     */
    var smallGid: Int = 0
    /**
     * Only forwarded as rid in the send request.
     */
    var rid: String = ""

    /**
     * True when the response's is_pack_gift is 1; it makes the send request use isstock "1" and
     * allows a backpack-only gift to be sent.
     */
    var isStorage = false
    var isNaming = false
    /**
     * 2 means the gift can only be sent from the backpack and 3 or more means it cannot be
     * obtained; lower values are bought with coins.
     */
    var isPack = 0
    var is_disCount = 0
    /**
     * Stays -1 until loaded; sendGift treats any value above -1, including 0, as payable when it
     * is within the user's money.
     */
    var disCountPrice: Long = -1
    /**
     * 1 makes back return to fragment 3; any other value returns to fragment 4.
     */
    var pageLevel = 1
    var roomType = 0
    var is_show: Int = 1 //是否展示礼物: 1-展示;0-不展示;
    /**
     * Set lazily inside initSvgParser and cleared in onDestroyView.
     */
    private var svgParser: SVGAParser? = null
    /**
     * Kept so showPhoneAuthDialog can refuse to open a second dialog while this one is still
     * showing.
     */
    private var accountIdentityDialog: AccountIdentityDialog? = null
    /**
     * Needs the inflated view, because requireView throws before onCreateView has returned a view.
     */
    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_content_back_iv).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).setOnClickListener(this)
        requireView().findViewById<View>(R.id.gift_wall_info_view_top).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // The dimmed top area and the back arrow both close this page the same way the system
            // back does.
            R.id.gift_wall_info_view_top, R.id.gift_wall_info_content_back_iv -> {
                onGiftWallOnBackPress()
            }
            R.id.gift_wall_info_light_tv -> {
                // Opens fragment 5 with the current light state and smallGid; the cast requires
                // the host to be GiftWallRootActivity.
                if (activity != null && !activity!!.isFinishing && isOpen) {
                    (activity as GiftWallRootActivity).changeFragment(5, isLight, smallGid,2)
                    Analytics.onEventGlobal("999203")
                }
            }
            R.id.gift_wall_info_send_bottom_tv -> {
                sendGift()
            }
            // Whatever isLight holds, this button goes through sendGift, the same path as the
            // bottom send button.
            R.id.gift_wall_info_send_it_tv -> {
                if (isLight == 1) {
                    sendGift()
                } else {
                    sendGift()
                }
            }
        }
    }

    /**
     * Fetches the gift's wall details; the result is applied only through setGiftInfo.
     */
    fun giftInfo() {
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        params.put("gid", gid)
        // uid is null when nobody is logged in and is passed as is.
        params.put("uid", AppGlobals.currentUser?.uid)
        HttpClient.getInstance().get4("https://api.showroom.example/giftWall/giftWall/giftInfo", params, object : JsonResponseHandler<GiftInfoBaseBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftInfoBaseBean?) {
                try{
                    // The page may have closed while the request ran, so the result is dropped
                    // unless the activity is alive and isOpen is still true.
                    if (activity != null && !activity!!.isFinishing && isOpen) {
                        if(response?.code == 200 && response.data != null){
                            response.data?.let { setGiftInfo(it) }
                        }else{
                            // Any code other than 200, or a null data body, shows the server
                            // message instead.
                            ToastUtils2.showLong(message)
                        }
                    }
                }catch (e: java.lang.Exception){

                }
            }

            // Failures are ignored, so the page keeps its layout defaults with no error shown.
            override fun onFailure(statusCode: Int, error_msg: String?) {

            }
        })
    }

    /**
     * Copies the response into fields first, because sendGift and the click handlers read those
     * fields and not the views; any exception stops the rest of the UI setup without notice.
     */
    fun setGiftInfo(data: GiftInfo1Bean) {
        try {
            if (activity != null && !activity!!.isFinishing && isOpen) {
                money = data.money?.toLong() ?: 0L
                price = data.price?.toLong() ?: 0L
                gName = data.giftname ?: ""
                smallGid = data.random_gid ?: 0
                isStorage = data.is_pack_gift == 1
                num = data.num ?: 1
                isNaming = data.is_naming == 1
                isPack = data.is_pack ?: 0
                // Keeps the current isLight when the response has no is_light, unlike the other
                // fields, which reset to a default.
                isLight = data.is_light ?: isLight
                // A missing is_show counts as 0, which together with isPack of 3 or more makes
                // sendGift report the gift as offline.
                is_show = data.is_show ?: 0
                rid = data.rid ?: ""
                is_disCount = data.is_discount ?: 0
                disCountPrice = data.discount_price?.toLong() ?: 0L
                // The price picks the layout: 99999 stays in the plain layout, while 100000 and
                // above show the naming layout with crown holder details.
                if(price < 100000) { //普通非命名礼物
                    requireView().findViewById<ConstraintLayout>(R.id.naming_layout).setViewVisibility(false)
                    requireView().findViewById<ConstraintLayout>(R.id.no_naming_layout).setViewVisibility(true)
                    GlideImageLoader.loadNormalPic(activity, DomainConfigManager.getInstance().resolveResourceUrl("https://img.showroom.example/resource/mobile/image/highGift/mgift") + data.gid + ".png", requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_iv))
                    // For backpack-only or unobtainable gifts the path text shows how to get the
                    // gift instead of a price.
                    if(isPack >= 3){
                        requireView().findViewById<TextView>(R.id.gift_wall_name_tv).text = data.giftname
                        requireView().findViewById<TextView>(R.id.gift_wall_path_tv).text = "礼物暂时无法获取"
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).text = "送Ta"
                    } else if (isPack == 2) {
                        requireView().findViewById<TextView>(R.id.gift_wall_name_tv).text = data.giftname
                        requireView().findViewById<TextView>(R.id.gift_wall_path_tv).text = "背包内获取此礼物后可送出"
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).text = "送Ta"
                    } else {
                        requireView().findViewById<TextView>(R.id.gift_wall_name_tv).text = data.giftname
                        // With a discount, the discounted price is shown in its own view and the
                        // original price is struck through in the path view.
                        if (data.is_discount == 1) {
                            requireView().findViewById<ImageView>(R.id.zhekou_tag_iv).setViewVisibility(true)
                            requireView().findViewById<TextView>(R.id.gift_wall_info_zhekou_tv_2).setViewVisibility(true)
                            requireView().findViewById<TextView>(R.id.gift_wall_normal_price_tv2).setViewVisibility(true)
                            val discountPrice = parsePrice(data.discount_price?.toLong() ?: 0)
                            requireView().findViewById<TextView>(R.id.gift_wall_info_zhekou_tv_2).text = "${discountPrice}九币"
                            val normalPrice = parsePrice(price = price)
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).paint.apply {
                                // Assigning flags replaces every paint flag, so anti-aliasing is
                                // turned back on right after.
                                flags = Paint.STRIKE_THRU_TEXT_FLAG
                                isAntiAlias = true
                            }
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).setTextSize( 9f )
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).text = "$normalPrice" + "九币"
                        }else{
                            val price = parsePrice(price = price)
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).text = "$price" + "九币"
                        }
                        // A gift bought with coins invites the user to light it first.
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).text = "立即点亮"
                    }
                    // Once lit, the label always becomes "送Ta", overriding the label set by any of
                    // the three pack branches above.
                    if(isLight == 1){
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).text = "送Ta"
                    }
                } else {
                    // Naming layout: shows the gift, its price, the current crown holder and how
                    // many more gifts are needed to take the crown.
                    requireView().findViewById<ConstraintLayout>(R.id.naming_layout).setViewVisibility(true)
                    requireView().findViewById<ConstraintLayout>(R.id.no_naming_layout).setViewVisibility(false)
                    requireView().findViewById<TextView>(R.id.gift_wall_info_name_tv).text = data?.giftname
                    // The image loads 200 ms later, so the guard is checked again because the page
                    // may have closed in the meantime.
                    SvgSafeExecutor.postDelayed(Runnable {
                        if (activity != null && !activity!!.isFinishing && isOpen) {
                            GlideImageLoader.loadNormalPic(activity, DomainConfigManager.getInstance().resolveResourceUrl("https://img.showroom.example/resource/mobile/image/highGift/mgift") + data.gid + ".png", requireView().findViewById<ImageView>(R.id.gift_wall_info_gift_iv))
                        }
                    },200)
                    if (data.is_discount == 1) {
                        requireView().findViewById<LinearLayout>(R.id.gift_wall_info_zhekou_ll)?.setViewVisibility(true)
                        requireView().findViewById<TextView>(R.id.gift_wall_normal_price_tv)?.setViewVisibility(true)
                        val discountPrice = parsePrice(data.discount_price?.toLong() ?: 0)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_zhekou_tv).text = "${discountPrice}九币"
                        val normalPrice = parsePrice(price = price)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).paint.apply {
                            flags = Paint.STRIKE_THRU_TEXT_FLAG
                            isAntiAlias = true
                        }
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).setTextSize( 9f )
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).text = "$normalPrice" + "九币"
                    }else{
                        val price = parsePrice(price = price)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).text = "$price" + "九币"
                    }
                    // An empty nickname means nobody holds the crown, so a placeholder is shown.
                    if (!TextUtils.isEmpty(data?.nickname)) {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_user_name_tv).text = data?.nickname
                    } else {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_user_name_tv).text = "虚位以待"
                    }

                    //是否显示冠名还需赠送的数量：1-显示；0-不显示；
                    if (data?.is_show_num == 1 && isLight == 1) {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrInvisible(true)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).text = "我为Ta冠名还需要送" + data.num + "个"
                    } else {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrInvisible(false)
                    }
                    // A holder exists (random_gid above 0) and the gift is lit: anchors get the
                    // send, light and count controls hidden, while other users and logged-out
                    // users get the light button.
                    if ((data.random_gid ?: 0) > 0 && isLight == 1) {
                        if(AppGlobals.currentUser != null) {
                            if(AppGlobals.currentUser != null && AppGlobals.currentUser!!.is_anchor == 1) {
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).setViewVisibility(false)
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setViewVisibility(false)
                                requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_gift_small_iv).setViewVisibility(false)
                                requireView().findViewById<TextView>(R.id.gift_wall_info_gift_prompt_tv).setViewVisibility(false)
                                requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setViewVisibility(false)
                            } else {
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setViewVisibility(true)
                            }
                        } else {
                            requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setViewVisibility(true)
                        }
                        // The holder's avatar and small gift image load after the same 200 ms
                        // delay and under the same guard.
                        SvgSafeExecutor.postDelayed(Runnable {
                            if (activity != null && !activity!!.isFinishing && isOpen) {
                                GlideImageLoader.loadHeadPic(activity, data.headimage, requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_info_user_iv), R.drawable.icon_gift_wall_user_default_head)
                                GlideImageLoader.loadNormalPic(activity, DomainConfigManager.getInstance().resolveResourceUrl("https://img.showroom.example/resource/mobile/image/highGift/mgift") + data.random_gid + ".png", requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_gift_small_iv))
                            }
                        },200)
                    } else {
                        // No holder or not lit: the light controls are hidden and the send button
                        // is moved to the centre.
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setViewVisibility(false)
                        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_gift_small_iv).setViewVisibility(false)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_gift_prompt_tv).setViewVisibility(false)
                        //主播隐藏赠送按钮
                        if(AppGlobals.currentUser != null) {
                            if(AppGlobals.currentUser != null && AppGlobals.currentUser!!.is_anchor == 1) {
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).setViewVisibility(false)
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).setViewVisibility(false)
                                requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setViewVisibility(false)
                            } else {
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).setViewVisibility(true)
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).setViewVisibility(true)
                                requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setViewVisibility(true)
                            }
                        }
                        //点亮隐藏，将 赠送 按钮居中显示
                        var zengsong = requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv)
                        // Anchors the button's end to the title view and sets endToStart to -1,
                        // which ConstraintLayout reads as unset, so the old constraint next to the
                        // light button no longer applies.
                        var zengsongParams  = zengsong.layoutParams as ConstraintLayout.LayoutParams
                        zengsongParams.endToEnd = R.id.gift_wall_info_gunagming_cuanguan_tv
                        zengsongParams.endToStart = -1
                        zengsongParams.marginEnd = resources.getDimensionPixelOffset( R.dimen.dp_30 )
                        // Setting the params again is needed for the changed constraints and
                        // margin to cause a new layout pass.
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).layoutParams = zengsongParams

                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).text = "立即点亮"
                        requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_info_user_iv).setImageResource(R.drawable.icon_gift_wall_user_default_head)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_user_name_tv).text = "虚位以待"
                    }
                    // Runs after the price text was set, so the pack state replaces the price with
                    // an explanation for unobtainable or backpack-only gifts.
                    if(isPack >= 3){
                        requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrInvisible(false)
                        requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_info_user_iv).setImageResource(R.drawable.icon_gift_wall_user_default_head)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).text = "礼物暂时无法获取"
                    }else if (isPack == 2) {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).text = "背包中获得此礼物后可送出"
                    }
                }
            }
        }catch (e: java.lang.Exception){}
    }

    // 价格格式化为 万/亿 单位，保留一位小数
    private fun parsePrice(price: Long): String {
        // Worked examples: 15000 gives "1.5万"; 12345 gives "1.2万", because the decimal digit is
        // cut off, not rounded; 20000 gives "2万"; 250000000 gives "2.5亿"; 9999 and -1 come back
        // unchanged as digits.
        val price99_99 = 10000
        val price200 = 100000000
        try {
            if (price99_99 <= price && price <= 99999999) {
                val int1 = (price / 10000).toInt()
                // Only the thousands digit of the remainder is kept, so 10500 has a remainder of
                // 500 and gives "1.0万".
                val int2 = (price % 10000).toInt()
                return if (int2 > 0) {
                    "$int1.${int2 / 1000}万"
                } else {
                    "${price / 10000}万"
                }
            } else if (price > price200) {
                // The same split in units of 100000000, keeping only the ten-millions digit as the
                // decimal.
                val int1 = (price / 100000000).toInt()
                val int2 = (price % 100000000).toInt()
                return if (int2 > 0) {
                    "$int1.${int2 / 10000000}亿"
                }else {
                    "${price / 100000000}亿"
                }
            } else {
                return "$price"
            }
        } catch (e: Exception) {
            // Any exception while formatting shows "0".
            return "0"
        }
    }

    /**
     * Reads the arguments written by newInstance; without an activity nothing is read and isOpen
     * stays false, so every guard rejects later work.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            isOpen = true
            // gid is read outside the let block, so a missing bundle leaves it at 0.
            gid = arguments?.getInt("gid", 0) ?: 0
            arguments?.let {
                anchorId = it.getLong("anchor_id", 0L)
                isLight = arguments?.getInt("is_light", 0) ?: 1
                roomType = arguments?.getInt("room_type", 0) ?: 0
                pageLevel = arguments?.getInt("pageLevel", 1) ?: 1
                // The animation and the info request start only when arguments exist, and both
                // depend on isOpen already being true.
                initSvgParser()
                giftInfo()
            }
        }
    }


    /**
     * Decides whether a send can happen. Example: a coin gift with no discount, price 500 and a
     * user balance of 300 opens the recharge dialog and finishes the activity instead of sending.
     */
    fun sendGift() {
        Analytics.onEventGlobal("999202")
        if (activity != null && !activity!!.isFinishing && isOpen) {
            val user = AppGlobals.currentUser
            if(user == null) {
                ToastUtils2.showLong("请先登录")
                return
            }
            // An unobtainable gift that is still shown (is_show 1) falls through to the backpack
            // branch and can be sent from stock.
            if (isPack >= 3 && is_show == 0) {
                ToastUtils2.showLong("礼物已下线")
            } else if (isPack >= 2) {
                if (isStorage) {
                    doSendGiftTask(false)
                } else {
                    ToastUtils2.showLong("背包中暂无该礼物")
                }
            } else {
                if (is_disCount == 1) {
                    // Pays from the discounted price when a discount applies, otherwise from the
                    // full price below; a price of 0 or less never passes the full-price check.
                    if (disCountPrice > -1 && disCountPrice <= user.money) {
                        doSendGiftTask(false)
                    } else {
                        showBuyWindow(activity!!,null)
                        // The recharge dialog is shown with the activity as context and then the
                        // activity is finished.
                        activity?.finish()
                    }
                } else {
                    if (price > 0 && price <= user.money) {
                        doSendGiftTask(false)
                    } else {
                        showBuyWindow(activity!!,null)
                        activity?.finish()

                    }
                }
            }
        }
    }

    /**
     * With isSkipTheTime false, the animated gift resources are checked first; the prompt dialog
     * calls back into this method with its own flag, so the send runs only once the user answers.
     */
    private fun doSendGiftTask(isSkipTheTime: Boolean) {
        if (activity == null || activity!!.isFinishing) {
            return
        }
        if (!isSkipTheTime) {
            try {
                if ((gid ?: 0) > 0 && AppGlobals.currentUser != null) {
                    // When the user allowed resource downloads and the app is in the foreground,
                    // an MP4 gift that is selected or cached is queued for download and the send
                    // waits for the prompt.
                    if (AppPreferences.getInstance().isGiftResDownload(AppGlobals.currentUser?.uid ?: 0L) && !ZalvoTiaApplication.getInstance().isRunningInBackground) {
                        // 有动效礼物资源，进行动效礼物下载处理
                        if (AppInitDownloadResHelper.hasMp4Gift(gid.toString() + "") && GiftVideoDownManager.getInstance().isSelectedOrCached(gid.toString() + "")) {
                            // 加入下载队列进行下载
                            GiftVideoDownManager.getInstance().queueSelectGift(gid.toString() + "")
                            activity?.let {
                                if(!it.isFinishing) {
                                    // Inside the dialog callback, it is the boolean the dialog
                                    // returns, not the activity.
                                    GiftResDownloadPromptDialog(it) { doSendGiftTask(it) }.show()
                                }
                            }
                            return
                        }
                    } else if (gid.toString().showGiftPrompt(false)) {
                        // Otherwise showGiftPrompt may stop the send; a true result returns before
                        // any request is made.
                        return
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Always sends a count of 1, tagged with the gift wall source.
        val path = ApiUrls.SEND_GIFT
        val httpClient = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("dstuid", anchorId)
        params.put("rid", rid)
        params.put("gid", gid.toString())
        params.put("count", 1)
        params.put("source", "礼物墙")
        params.put("isrunway", if (ZalvoTiaApplication.isCrashReportOn) 1 else 0)
        // "1" marks a send from stock and "2" a paid send, following isStorage.
        if (isStorage) {
            params.put("isstock", "1")
        }else{
            params.put("isstock", "2")
        }
        httpClient.get4(path, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                // The raw response string is parsed, not the typed response, so code, message and
                // data are read directly from the JSON.
                if (responseString == null) {
                    return
                }
                try {
                    // A result that arrives after the page closed is dropped.
                    if (activity == null || activity!!.isFinishing || !isOpen) {
                        return
                    }
                    val jsonObject = JSONObject(responseString)
                    val code = jsonObject.optInt("code")
                    val msg = jsonObject.optString("message")
                    when (code) {
                        200 -> {
                            XuanWuTimerManager.getInstance().enableSendGift(true)
                            val dataObj = jsonObject.optJSONObject("data")
                            val _gid = dataObj.optInt("gid")
                            val srcwealthlevel = dataObj.optInt("srcwealthlevel", -1)
                            val srcwealth = dataObj.optString("srcwealth", "0")

                            // When the server returns a wealth level, the cached user's level and
                            // wealth are updated; if wealth does not parse as a number the level
                            // stays changed and the error is ignored.
                            if (srcwealthlevel > -1) {
                                try {
                                    if (AppGlobals.currentUser != null) {
                                        AppGlobals.currentUser!!.wealthlevel = srcwealthlevel
                                        AppGlobals.currentUser!!.wealth = srcwealth.toLong()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // The activity finishes before the blind box data is read, so only the
                            // broadcast below reaches the rest of the app.
                            activity?.finish()
                            //礼物赠送成功，判断是否是盲盒礼物相关
                            if (isBlindBoxGift(_gid)) {
                                // Each entry of show_gift becomes a result object; a missing
                                // show_gift array throws and is caught by the outer catch.
                                val infoList = ArrayList<BlindBoxGiftResultInfo>()
                                val show_gifts = dataObj.getJSONArray("show_gift")
                                val isShowVip = dataObj.optInt("is_show_vip")
                                val length = show_gifts.length()
                                for (i in 0 until length) {
                                    val showJsonObj = show_gifts.getJSONObject(i)
                                    if (showJsonObj != null) {
                                        infoList.add(
                                            parseBlindboxResult(showJsonObj)
                                        )
                                    }
                                }
                                // Tells listeners that a blind box gift was sent from the gift
                                // wall.
                                EventManager.getInstance().sendAction("action_gift_wall_send_box")
                            }
                        }
                        // Only the two gift ids named in the comment get a toast; any other gift
                        // with this code shows nothing.
                        4001 -> {
                            // 2000620 为真爱礼物，2000424 为鲜花
                            if (gid != null && gid == 2000620) {
                                ToastUtils3.showCustomToast("您当前未有真爱礼物")
                            } else if (gid != null && gid == 2000424) {
                                ToastUtils3.showCustomToast("您当前未有鲜花")
                            }
                        }
                        4202 -> {//提示用户余额不足
                            // Passes the whole response so showBuyWindow can offer the shortfall
                            // returned in data.
                            showBuyWindow(activity!!,jsonObject)
                        }
                        4203 -> {
                            ToastUtils3.showCustomToast("库存道具不足")
                        }
                        4204 -> {//提示用户爱心不够
                            ToastUtils3.showCustomToast("爱心不足")
                        }
                        // These codes ask for identity checks and open the account identity dialog
                        // with the server message.
                        9002, 9003 -> {
                            showPhoneAuthDialog(
                                activity,
                                code.toString(),
                                jsonObject.optString("message")
                            )
                        }
                        9004 -> {
                            // Code 9004 leaves the activity through AppUtils.
                            AppUtils.exitActivity(activity)
                        }
                        else -> if (!TextUtils.isEmpty(msg)) {
                            ToastUtils3.showCustomToast(msg)
                        } else {
                            // optString returns the fallback only when the message key is absent;
                            // an empty message string gives an empty toast.
                            val errorMessage = jsonObject.optString("message", "送礼失败")
                            ToastUtils3.showCustomToast(errorMessage)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
            }
        }
        )
    }

    /**
     * True only for the two listed gift ids.
     */
    private fun isBlindBoxGift(gid: Int): Boolean {
        return gid == 2000731 || gid == 2000732
    }

    /**
     * Missing keys give 0 or an empty string, since only opt getters are used.
     */
    private fun parseBlindboxResult(showGiftJson: JSONObject): BlindBoxGiftResultInfo {
        val info = BlindBoxGiftResultInfo()
        info.gid = showGiftJson.optInt("gid")
        info.name = showGiftJson.optString("name")
        info.count = showGiftJson.optString("count")
        return info
    }

    /**
     * With no data object, as on every call from sendGift, the generic recharge dialog opens; with
     * one, it opens preset to the diffMoney shortfall.
     */
    private fun showBuyWindow(activity: Context,jsonObject: JSONObject?) {
        ToastUtils3.showCustomToast(activity.getString(R.string.yue_not_enough))
        val returnJson = jsonObject?.optJSONObject("data")
        if (null == returnJson) {
            ZhiFuFastCDialog.show(activity)
        } else {
            val defMoney = returnJson.optLong("diffMoney")
            ZhiFuFastCDialog.showWithAmount(activity, 0, defMoney, null)
        }
    }

    /**
     * Does nothing without a context or while an earlier identity dialog is still showing.
     */
    private fun showPhoneAuthDialog(context: Context?,code: String, msg: String) {
        if (context == null) return
        if(accountIdentityDialog != null && accountIdentityDialog?.isShowing == true){
            return
        }
        accountIdentityDialog = AccountIdentityDialog.showDialog( context,code,msg )
    }


    override fun setLayoutId(): Int = R.layout.fragment_gift_wall_info

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first so pending network, delay and parse callbacks see the page as closed.
        isOpen = false
        svgParser = null
        requireView().findViewById<SVGAImageView>(R.id.gift_wall_info_live_svga)?.stopAnimation()
        requireView().findViewById<ImageView>(R.id.gift_wall_info_live_svga)?.clearAnimation()
        requireView().findViewById<SVGAImageView>(R.id.gift_wall_info_live_svga)?.clear()
    }

    /**
     * Only defers to the base class.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    //点击返回按钮
    override fun onGiftWallOnBackPress(): Boolean {
        // Returns true when it switched fragments (3 for the first page level, 4 otherwise) and
        // false when the page is closing or closed, so the caller can fall back to default back
        // handling.
        if (activity != null && !activity!!.isFinishing && isOpen) {
            if (pageLevel == 1) {
                (activity as GiftWallRootActivity).changeFragment(3, isLight)
            } else {
                (activity as GiftWallRootActivity).changeFragment(4, isLight)
            }
            return true
        }
        return false
    }

    private fun initSvgParser() {
        // The decode is handed to SvgSafeExecutor; the shared parser is created on first use.
        SvgSafeExecutor.executeIfMemoryAvailable( Runnable {
            if (svgParser == null) {
                svgParser = SVGAParser.shareParser()
            }
            val parser = svgParser ?:return@Runnable
                // Decodes the bundled gift_wall_live.svga; success binds and starts it, failure
                // shows a static drawable, and both are skipped once the page has closed.
                parser.decodeFromAssets(
                    "gift_wall_live.svga",
                    object: SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (activity != null && !activity!!.isFinishing && isOpen) {
                                requireView().findViewById<SVGAImageView>(R.id.gift_wall_info_live_svga)?.setVideoItem(
                                    videoItem
                                )
                                requireView().findViewById<SVGAImageView>(R.id.gift_wall_info_live_svga)?.startAnimation()
                            }
                        }

                        override fun onError() {
                            if (activity != null && !activity!!.isFinishing && isOpen) {
                                requireView().findViewById<SVGAImageView>(R.id.gift_wall_info_live_svga)
                                    .setImageResource(R.drawable.icon_gift_live_gaming)
                            }
                        }
                    }
                    ,null)
        })
    }
    companion object {
        /**
         * The argument keys must match those read in onViewCreated; gid, room_type and pageLevel
         * have no other way in.
         */
        fun newInstance(anchorId: Long, isLight: Int,gid: Int,roomType:Int,pageLevel: Int): GiftWallInfoFragment {
            val args = Bundle()
            args.putLong("anchor_id", anchorId)
            args.putInt("is_light", isLight)
            args.putInt("gid", gid)
            args.putInt("room_type", roomType)
            args.putInt("pageLevel", pageLevel)
            val fragment = GiftWallInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
