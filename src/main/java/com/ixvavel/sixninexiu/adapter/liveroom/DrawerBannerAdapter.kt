/*
 * Feeds a RecyclerView with side banners from bannerList, and each item's type picks its holder
 * and how it is filled. Type 2 shows a recharge image and countdown taken from the current user's
 * newRecharge state. Type 10 hosts a BannerWebView cached per position in bannerWebViewMap. Any
 * other type loads a poster sized from the item's own dimensions. setNewData replaces the items
 * and destroys the cached web views through onRelease, and every bound item hands clicks to the
 * listener given to setOnItemClickListener.
 */
package com.ixvavel.sixninexiu.adapter.liveroom

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.banner.live.BannerBean
import com.ixvavel.sixninexiu.view.banner.live.IBanner
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.util.LinkedList

/**
 * 房间内侧边轮播图adapter
 */
class DrawerBannerAdapter(val context: Context?, val roomInfo: BaseRoomInfo? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setNewData clears and refills this same list rather than assigning a new one, so anyone
     * holding the reference sees the new contents.
     */
    var bannerList: LinkedList<IBanner>? = LinkedList()
    private var onItemClickListener: OnItemClickListener? = null

    //轮播图链接对应WEB实例
    private val bannerWebViewMap = mutableMapOf<Int, BannerWebView>()
    /**
     * The item's own type value drives both onCreateViewHolder and onBindViewHolder, so the cases
     * in those two methods must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = bannerList!![position]
        return bean.type
    }

    /**
     * A null list and an empty list both give zero items.
     */
    override fun getItemCount(): Int {
        return if (bannerList == null || bannerList!!.size == 0) {
            0
        } else bannerList!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder and the item, which relies on onCreateViewHolder having
        // built the matching holder for this type and on the item being of that class; a mismatch
        // throws ClassCastException.
        when (getItemViewType(position)) {
            2 -> {
                val mHoder = holder as LiveBannerFirstHolder
                val mView = mHoder.view
                val bannerBean = bannerList!![position] as BannerBean
                setTypeFirstData(mView, bannerBean)
            }
            10 -> {
                if (context != null) {
                    val bannerBean = bannerList!![position] as ActivityInformation
                    val cardView = (holder as LiveBannerWebViewHolder).view.findViewById<CardView>(R.id.webContainer)
                    // The card is emptied first, so after recycling it holds only the web view for
                    // the position now bound.
                    cardView.removeAllViews()
                    //等于null为首次创建
                    if (bannerWebViewMap[position] == null) {
                        bannerWebViewMap[position] = BannerWebView(context, roomInfo)
                    }
                    // The instance is reused per position: binding position 3 the first time
                    // creates it, and a later rebind of position 3 in any holder gets that same
                    // web view back.
                    val webView: BannerWebView? = bannerWebViewMap[position]
                    // A view can have only one parent, and the reused web view may still sit in
                    // another holder's card, so it is detached before addView, which would
                    // otherwise throw IllegalStateException.
                    if (webView?.parent != null) {
                        (webView.parent as ViewGroup).removeView(webView)
                    }
                    webView?.bannerWebViewUrl = bannerBean.bannerUrl
                    // The web view fills the card, aligned bottom-centre, with an 8dp bottom
                    // margin converted to pixels.
                    val layoutParam = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                    layoutParam.bottomMargin = dpToPx(context, 8F)
                    cardView.addView(webView, layoutParam)
                    // The size is applied after attaching, from the item's activityWidth and
                    // activityHeight.
                    webView?.setBannerWidthHeight(bannerBean.activityWidth, bannerBean.activityHeight)
                }
            }
            else -> {//侧边Banner
                val mItemLayout = (holder as LiveBannerFirstHolder).view.findViewById<ImageView>(R.id.iv_img)
                val mBannerData = bannerList!![position] as ActivityInformation
                try {
                    // activityWidth and activityHeight are in dp and are converted to pixels for
                    // the image view.
                    mItemLayout.layoutParams.width = dpIntToPx(mItemLayout.context, mBannerData.activityWidth)
                    mItemLayout.layoutParams.height = dpIntToPx(mItemLayout.context, mBannerData.activityHeight)
                    // The tag holds the last poster URL loaded into this image view, so a rebind
                    // with the same URL skips the reload; a holder tagged with URL A and rebound
                    // to A loads nothing, while a rebind to B loads B and sets the tag to B.
                    if (mItemLayout.tag != null) {
                        if (!TextUtils.equals(mItemLayout.tag.toString(), mBannerData.posterbg)) {
                            GlideImageLoader.loadNormalImg(mItemLayout.context, mBannerData.posterbg, mItemLayout)
                            mItemLayout.tag = mBannerData.posterbg
                        }
                    } else {
                        GlideImageLoader.loadNormalImg(mItemLayout.context, mBannerData.posterbg, mItemLayout)
                        mItemLayout.tag = mBannerData.posterbg
                    }
                } catch (e: Throwable) {
                    // a failed layout or image load leaves the item as it is
                }
            }
        }
        // The listener is replaced on every bind and captures the bound position; nothing happens
        // on click while no listener is set.
        holder.itemView.setOnClickListener { v ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(v, position, bannerList?.get(position))
            }
        }
    }

    /**
     * The image and texts are chosen from the current user's newRecharge state: recharge_day 2 or
     * 3 picks its own image and then shows either a fixed text or a countdown, and every other
     * case falls through to the day-one image. The countdown row is hidden first so it shows only
     * where a countdown is started.
     */
    private fun setTypeFirstData(view: View?, bannerBean: BannerBean?) {
        val ivImg = view?.findViewById<ImageView>(R.id.iv_img)
        val bannerTv = view?.findViewById<RoundTextView>(R.id.bannerTv)
        val bannerLl = view?.findViewById<View>(R.id.bannerLl)
        val bannerHour = view?.findViewById<RoundTextView>(R.id.bannerHour)
        val bannerMinutes = view?.findViewById<RoundTextView>(R.id.bannerMinutes)
        bannerLl?.visibility = View.GONE
        if (AppGlobals.currentUser != null && AppGlobals.currentUser?.newRecharge != null) {
            if (AppGlobals.currentUser?.newRecharge?.recharge_day == 2) {
                ivImg?.setImageResource(R.drawable.first_recharge_new_2)
                // A remaining time of 0 shows the fixed text and returns before the countdown row
                // is made visible.
                if (AppGlobals.currentUser?.newRecharge?.get_gift_last_time == 0) {
                    bannerTv?.text = "待明日领取"
                    bannerTv?.visibility = View.VISIBLE
                    return
                }
                // Any other remaining time shows the row and starts the countdown in the hour and
                // minute views, provided both were found.
                bannerLl?.visibility = View.VISIBLE
                if (bannerHour != null && bannerMinutes != null) {
                    AppNavigator.showCountdown(AppGlobals.currentUser?.newRecharge?.get_gift_last_time!!, bannerHour, bannerMinutes)
                }
                return
            } else if (AppGlobals.currentUser?.newRecharge?.recharge_day == 3) {
                ivImg?.setImageResource(R.drawable.first_recharge_new_3)
                if (AppGlobals.currentUser?.newRecharge?.get_gift_last_time == 0) {
                    bannerTv?.text = "待明日领取"
                    bannerTv?.visibility = View.VISIBLE
                    return
                }
                bannerLl?.visibility = View.VISIBLE
                if (bannerHour != null && bannerMinutes != null) {
                    AppNavigator.showCountdown(AppGlobals.currentUser?.newRecharge?.get_gift_last_time!!, bannerHour, bannerMinutes)
                }
                return
            }
        }
        // Reached when there is no user, no newRecharge, or a recharge_day other than 2 or 3.
        ivImg?.setImageResource(R.drawable.first_recharge_new_1)
        bannerTv?.visibility = View.GONE
    }

    /**
     * Type 2 and every unknown type share item_ad_banner_layout and LiveBannerFirstHolder; only
     * type 10 gets the web layout and LiveBannerWebViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mHolder: RecyclerView.ViewHolder
        when (viewType) {
            2 -> {
                val mFirstView = LayoutInflater.from(context).inflate(R.layout.item_ad_banner_layout, parent, false)
                mHolder = LiveBannerFirstHolder(mFirstView)
            }
            10 -> {
                val mWebViewView = LayoutInflater.from(context).inflate(R.layout.item_live_banner_type_web, parent, false)
                mHolder = LiveBannerWebViewHolder(mWebViewView)
            }
            else -> {
                val mOtherView = LayoutInflater.from(context).inflate(R.layout.item_ad_banner_layout, parent, false)
                mHolder = LiveBannerFirstHolder(mOtherView)
            }
        }
        return mHolder
    }

    class LiveBannerFirstHolder(val view: View) : RecyclerView.ViewHolder(view)
    class LiveBannerWebViewHolder(val view: View) : RecyclerView.ViewHolder(view)


    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, bannerData: IBanner?)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Each cached web view is destroyed and exceptions are swallowed, so one failure does not stop
     * the rest; the map is emptied afterwards.
     */
    fun onRelease() {
        bannerWebViewMap.forEach {
            try {
                it.value.destroyWebView()
            } catch (e: Throwable) {
            }
        }
        bannerWebViewMap.clear()
    }

    fun setNewData(list: LinkedList<IBanner>) {
        // An empty list is ignored, and the current items and web views stay as they are.
        if (list.size == 0) {
            return
        }
        // The cache is keyed by position, so it is destroyed and dropped along with the old list. New items at
        // those positions then get their own web views.
        onRelease()
        bannerList?.clear()
        bannerList?.addAll(list)
        // Every item is rebound, which rebuilds web views for the new type-10 items.
        notifyDataSetChanged()
    }

}
