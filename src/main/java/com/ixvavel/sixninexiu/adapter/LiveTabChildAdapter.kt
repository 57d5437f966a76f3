/*
 * Feeds a RecyclerView for one live tab: position 0 is a header holding an ad carousel plus the
 * first two anchors, and every later position shows one more anchor. getItemCount and
 * onBindViewHolder share an offset where position p>0 binds anchorData[p+1], so with 5 anchors
 * there are 4 rows: the header covers anchors 0 and 1, and rows 1 to 3 cover anchors 2 to 4.
 * Header cards and list rows are both filled by setAnchorData, which sizes the card, sets badges,
 * counts and poster, and wires the click callback. Banner taps either open a room through
 * enterRoom2, which asks the server for the room type first, or open AdvertiseActivity. The
 * context must be an Activity, because card widths are read from its window manager.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.core.AppGlobals
import app.data.Analytics
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppNavigator
import app.util.CommonUtils
import app.util.FontUtil
import app.util.GlideImageLoader
import app.util.LogUtil

/**
 * 直播Tab子页面适配器：第一项为轮播图和前两个主播，其余项为后续主播列表
 */
class LiveTabChildAdapter(val context: Context, var bannerData: List<AdvertiseInfo>?, var anchorData: List<AnchorInfo>, var tabTypeName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Invoked with the tapped card's AnchorInfo; while it is null, card taps do nothing.
     */
    var onAnchorItemClick: ((AnchorInfo) -> Unit)? = null
    /**
     * The property already generates a JVM setter setOnAnchorItemClick taking the same function
     * type, so this method needs its own JVM name to avoid a platform declaration clash.
     */
    @JvmName("setOnAnchorItemClickBlock")
    fun setOnAnchorItemClick(onAnchorItemClick: (AnchorInfo) -> Unit) {
        this.onAnchorItemClick = onAnchorItemClick
    }

    // 初始值 -10 保证第一次绑定时重新计算图片高度
    private var mImageViewHeight = -10

    /**
     * Carousel height is the screen's short side minus 14dp, scaled by 88/363 with integer
     * division. For example, a 1080px short side at density 3 gives (1080-42)*88/363 = 251px.
     */
    private fun getAdHeight(): Int {
        val dis = CommonUtils.dpToPx(context, 14f)
        val screenWidth = AppGlobals.getScreenShortSide(context) - dis
        val adHeight = screenWidth * 88 / 363
        return adHeight
    }

    // 屏幕宽度的一半
    private fun getImageHeight(): Int {
        // Returns half the display width in pixels, which setAnchorData uses as the card width.
        // Throws ClassCastException if context is not an Activity.
        val wm = (context as Activity).windowManager
        val point = wm.defaultDisplay
        val halfWidth = point.width / 2
        return halfWidth
    }

    /**
     * Inflates a fresh card for header anchor pos (0 or 1). Anchor 1 gets the right-column padding
     * and anchor 0 the left one.
     */
    private fun getTopAnchorView(parent: ViewGroup, pos: Int): View {
        val mConvertView =
            LayoutInflater.from(context).inflate(R.layout.fragement_discovery_child_family_adapter_item, parent, false)
        setAnchorData(mConvertView, anchorData[pos], pos == 1)
        return mConvertView
    }

    private fun setData(helper: LiveTabChildHolder, item: AnchorInfo, pos: Int) {
        // Odd positions get the left-column padding and even positions the right-column padding.
        // Row 1 (anchor 2) therefore matches header anchor 0, and row 2 matches header anchor 1.
        setAnchorData(helper.view, item, pos % 2 == 0)
    }

    /**
     * Binds the header. The carousel is shown only for a non-empty list, then the top-anchor
     * container is rebuilt from anchors 0 and 1 and the bottom placeholder is sized. Runs on every
     * bind of position 0, so the carousel adapter, delegate and page listener are replaced each
     * time.
     */
    private fun setSlideshow(helper: LiveTabBannerHolder, b: List<AdvertiseInfo>?) {
        if (b != null && b.isNotEmpty()) {
            helper.view.findViewById<BGABanner>(R.id.bg_banner).setVisibleOrHidden(true)
            val params: ViewGroup.LayoutParams = helper.view.findViewById<BGABanner>(R.id.bg_banner).layoutParams
            // Height comes from getAdHeight, not from the layout file.
            params.height = getAdHeight()
            helper.view.findViewById<BGABanner>(R.id.bg_banner).layoutParams = params
            val f: BGABanner.Adapter<View?, AdvertiseInfo?> = object : BGABanner.Adapter<View?, AdvertiseInfo?> {
                override fun fillBannerItem(banner: BGABanner?, view: View?, ad: AdvertiseInfo?, position: Int) {
                    if (ad != null) {
                        val imageView = view?.findViewById<ImageView>(R.id.iv_show)
                        GlideImageLoader.loadBannerPic(context, ad.focus_pic_url, imageView)
                    }
                }
            }
            // The interval is taken from the first ad's loop_time; the 2000 default stays only if
            // that entry is null. A carousel with a single ad is never auto-played.
            var loop_time: Int = 2000
            if (b != null && b.isNotEmpty()) {
                if (b.get(0) != null) {
                    loop_time = b.get(0).loop_time
                }
                // 轮播图只有1张，不设置自动播放
                helper.view.findViewById<BGABanner>(R.id.bg_banner).setAutoPlayAble(b.size > 1)
            }
            helper.view.findViewById<BGABanner>(R.id.bg_banner).setAutoPlayInterval(loop_time)
            helper.view.findViewById<BGABanner>(R.id.bg_banner).setAdapter(f)
            helper.view.findViewById<BGABanner>(R.id.bg_banner).setData(R.layout.layout_for_banner_round, b, null)
            helper.view.findViewById<BGABanner>(R.id.bg_banner).setDelegate(object : BGABanner.Delegate<View?, AdvertiseInfo?> {
                override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: AdvertiseInfo?, position: Int) {
                    // Fast repeated taps are dropped. focus_type 5 is ignored entirely. Type 1
                    // enters the room in focus_rid unless it is 0, and any other type opens
                    // AdvertiseActivity with the ad's link, title and description. Both analytics
                    // calls run for every type except 5, including type 1 with rid 0.
                    if (!CommonUtils.isFastDoubleClick()) {
                        if (b != null) {
                            // The carousel position indexes the same list that was passed to
                            // setData, so it lines up with the shown ad.
                            val info: AdvertiseInfo? = b[position]
                            if (info == null || info.focus_type == 5) {
                                return
                            }
                            if (info.focus_type == 1) {
                                if (info.focus_rid != 0L) {
                                    enterRoom2(info.focus_rid.toString() + "")
                                }
                            } else {
                                val i: Intent = Intent(context, AdvertiseActivity::class.java)
                                i.putExtra("url", info.focus_link_url)
                                i.putExtra("title", info.focus_title)
                                i.putExtra("desc", info.focus_desc)
                                context.startActivity(i)
                            }
                            Analytics.onEventGlobal("91101")
                            Analytics.submitAdClick(2, info.id, 1)
                        }
                    }
                }
            })
            helper.view.findViewById<BGABanner>(R.id.bg_banner).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // currentItem holds the last reported page, so the page-view event fires only when
                // the selected page differs from it.
                override fun onPageSelected(position: Int) {
                    if (currentItem != position) {
                        currentItem = position
                        Analytics.onEventGlobal("91121")
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        } else {
            // Null or empty ad lists hide the carousel, but the two top anchors below are still
            // drawn.
            helper.view.findViewById<BGABanner>(R.id.bg_banner).setVisibleOrHidden(false)
        }
        // Cleared first because the header holder is recycled and rebound. Without this, each bind
        // would append two more cards.
        helper.view.findViewById<LinearLayout>(R.id.ll_top_anchor_container).removeAllViews()
        if (anchorData.isNotEmpty()) {
            helper.view.findViewById<LinearLayout>(R.id.ll_top_anchor_container).addView(getTopAnchorView(helper.view.findViewById<LinearLayout>(R.id.ll_top_anchor_container), 0))
        }
        if (anchorData.size > 1) {
            helper.view.findViewById<LinearLayout>(R.id.ll_top_anchor_container).addView(getTopAnchorView(helper.view.findViewById<LinearLayout>(R.id.ll_top_anchor_container), 1))
        }

        helper.view.findViewById<ImageView>(R.id.iv_placeholder_bottom).setVisibleOrHidden(true)
        // Posted so that ll_parent has been measured. The placeholder then takes ll_parent's
        // height minus 139dp.
        helper.view.findViewById<ConstraintLayout>(R.id.ll_parent).post {
            val params: ViewGroup.LayoutParams = helper.view.findViewById<ImageView>(R.id.iv_placeholder_bottom).layoutParams
            params.height = helper.view.findViewById<ConstraintLayout>(R.id.ll_parent).height - dpIntToPx(context, 139)
            helper.view.findViewById<ImageView>(R.id.iv_placeholder_bottom).layoutParams = params
        }
    }

    /**
     * Last carousel page seen by the page listener. It starts at 0, so staying on the first page
     * sends no event, and it keeps its value across rebinds of the header.
     */
    private var currentItem: Int = 0

    /**
     * Opens a room from a banner tap. It sends rid, the cached device text and, when logged in,
     * the user's token, then opens a room whatever the outcome, except for a 200 response without
     * data.
     */
    fun enterRoom2(roomId: String) {
        LogUtil.logVerbose("---enterRoom--")
        val nsRequestParams = NSRequestParams()
        nsRequestParams.put("rid", roomId)
        nsRequestParams.put("imei", AppGlobals.cachedText)
        val user: UserBase? = AppGlobals.currentUser
        // Logged-out users send no token.
        if (user != null) {
            nsRequestParams.put("token", user.token)
        }
        HttpClient.getInstance().get4("https://api.liveapp.example/v2/room_live/enterRoomV2", nsRequestParams, object : JsonResponseHandler<EnterRoomResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: EnterRoomResultInfo?) {
                // Code 200 with data opens the room using the server's rid and room type. Code 200
                // with null data returns without opening anything.
                if (response != null && response.code == 200) { //200 进入房间成功  非200 失败
                    val anchorInfo = response.data
                    if (anchorInfo != null) {
                        val info: AnchorInfo = AnchorInfo()
                        info.setRid(anchorInfo.rid.toString())
                        info.setRoomType(anchorInfo.roomType)
                        info.setStatus(0)
                        info.setEnterFrom(tabTypeName)
                        AppNavigator.openRoom(context, info)
                    }
                    return
                }
                // A null response or any non-200 code falls back to the requested roomId with room
                // type 0.
                val info: AnchorInfo = AnchorInfo()
                info.setRid("" + roomId)
                info.setRoomType(0)
                info.setStatus(0)
                info.setEnterFrom(tabTypeName)
                AppNavigator.openRoom(context, info)
            }

            // Network or parse failures take the same fallback: the requested roomId with room
            // type 0.
            override fun onFailure(statusCode: Int, errorMsg: String) {
                val info: AnchorInfo = AnchorInfo()
                info.setRid("" + roomId)
                info.setRoomType(0)
                info.setStatus(0)
                info.setEnterFrom(tabTypeName)
                AppNavigator.openRoom(context, info)
            }
        })
    }

    /**
     * VIEW_TYPE_BANNER inflates the header layout. Every other type inflates the single anchor
     * card layout that getTopAnchorView also uses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_BANNER) {
            val layout: View = LayoutInflater.from(context).inflate(R.layout.item_banner_layout, parent, false)
            viewHolder = LiveTabBannerHolder(layout)
        } else {
            val layout: View = LayoutInflater.from(context).inflate(R.layout.fragement_discovery_child_family_adapter_item, parent, false)
            viewHolder = LiveTabChildHolder(layout)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_BANNER -> {
                // The header always re-shows its container and divider before binding the carousel
                // and top anchors.
                val helper: LiveTabBannerHolder = holder as LiveTabBannerHolder
                helper.view.findViewById<ConstraintLayout>(R.id.ll_parent).setVisibleOrHidden(true)
                helper.view.findViewById<View>(R.id.line10).setVisibleOrHidden(true)
                setSlideshow(helper, bannerData)
            }

            VIEW_TYPE_ANCHOR -> {
                val hrh: LiveTabChildHolder = holder as LiveTabChildHolder
                // Offset of +1: the header at position 0 already shows anchors 0 and 1, so
                // position 1 maps to anchor 2.
                val anchor: AnchorInfo = anchorData.get(position + 1)
                // The background is reset to white on every bind.
                hrh.view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                setData(hrh, anchor, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // The header row exists if there is at least one ad or at least one anchor.
        val isAnchor: Boolean = ((bannerData != null && bannerData!!.isNotEmpty()) || anchorData.isNotEmpty())
        return if (isAnchor) {
            // More than two anchors gives size-1 rows (the header plus size-2 list rows). One or
            // two anchors, or ads alone, give only the header row. No ads and no anchors give 0
            // rows.
            if (anchorData.isNotEmpty() && anchorData.size > 2) anchorData.size - 1 else 1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header; every other position is an anchor row.
        return if (position == 0) {
            VIEW_TYPE_BANNER
        } else {
            VIEW_TYPE_ANCHOR
        }
    }

    /**
     * 屏幕旋转时，更新图片高度
     */
    fun onConfigurationChanged() {
        // Stores the new half-screen width. On the next bind, setAnchorData compares it with each
        // card's icon height and, on a mismatch, recomputes the size through getColumnWidth and
        // reapplies it.
        if (context != null) {
            mImageViewHeight = AppNavigator.computeHalfScreenWidth(context)
        }
    }

    class LiveTabChildHolder(val view: View) : RecyclerView.ViewHolder(view)

    class LiveTabBannerHolder(val view: View) : RecyclerView.ViewHolder(view)



    /**
     * When a row leaves the window, its poster-video container is hidden and emptied, dropping any
     * views added into it. runCatching swallows any exception from this cleanup.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val view: View = holder.itemView
        LogUtil.logVerbose("LiveTabChildFragment onViewDetachedFromWindow")
        val coverContainerLayout: FrameLayout? = view.findViewById(R.id.coverContainerLayout)
        coverContainerLayout?.let {
            runCatching {
                coverContainerLayout.visibility = View.INVISIBLE
                coverContainerLayout.removeAllViews()
            }
        }
    }

    /**
     * Fills one anchor card and returns early for null data. pos true gives 3dp left and 6dp right
     * padding, false gives 6dp and 3dp, and both get 5dp bottom. Every branch sets visibility both
     * ways, because cards are recycled across anchors.
     */
    private fun setAnchorData(view: View, data: AnchorInfo?, pos: Boolean) {
        if (data == null) {
            return
        }

        // The card width is half the screen width, so two cards fill a row.
        view.findViewById<RelativeLayout>(R.id.parent).getLayoutParams().width = getImageHeight()
        if (pos) {
            view.findViewById<RelativeLayout>(R.id.parent).setPadding(
                dpIntToPx(context, 3), 0, dpIntToPx(context, 6),
                dpIntToPx(context, 5)
            )
        } else {
            view.findViewById<RelativeLayout>(R.id.parent).setPadding(
                dpIntToPx(context, 6), 0, dpIntToPx(context, 3),
                dpIntToPx(context, 5)
            )
        }

        //热度值/观看数
        val (typeface, userCount, fansCount) = FontUtil.buildCountLabel(
            context,
            data.status,
            data.usercount,
            data.getFanscount()
        )
        // The typeface is applied only when buildCountLabel returns one.
        typeface?.let {
            view.findViewById<TextView>(R.id.anchor_count).setTypeface(it)
        }
        // A non-empty hot value takes priority over the viewer count and gets the hot icon. The
        // else branch clears the icon left over from a recycled card.
        if (!TextUtils.isEmpty(data.getHot())) {
            view.findViewById<TextView>(R.id.anchor_count).setText(FontUtil.formatHotText(data.getHot()))
            view.findViewById<TextView>(R.id.anchor_count).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_room_hot_value_home), null, null, null
            )
        } else {
            view.findViewById<TextView>(R.id.anchor_count).setText(userCount)
            view.findViewById<TextView>(R.id.anchor_count).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // Status 1 shows the count area. Its suffix is hidden when a hot value is shown, and
        // otherwise reads fansCount plus "人观看", or just "人观看" when fansCount is null. Any other
        // status shows the not-live image instead.
        if (data.status == 1) {
            if (!TextUtils.isEmpty(data.getHot())) {
                view.findViewById<TextView>(R.id.tvAnchorSuffix).setText("")
                view.findViewById<TextView>(R.id.tvAnchorSuffix).setVisibleOrHidden(false)
            } else {
                view.findViewById<TextView>(R.id.tvAnchorSuffix).setVisibleOrHidden(true)
                view.findViewById<TextView>(R.id.tvAnchorSuffix).setText((fansCount ?: "") + "人观看")
            }
            view.findViewById<View>(R.id.lineNumCl).visibility = View.VISIBLE
            view.findViewById<View>(R.id.notStartLivingIv).visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.lineNumCl).visibility = View.GONE
            view.findViewById<View>(R.id.notStartLivingIv).visibility = View.VISIBLE
        }
        // The nickname is cut to 6 characters with dots.
        view.findViewById<TextView>(R.id.anchor_name).setText(truncateWithDots(data.getNickname(), 6))
        // The rid badge is hidden first so a recycled card does not keep the previous one. Rids
        // "666" and "999" each show their own badge and hide the main-tag views.
        view.findViewById<TextView>(R.id.recommend_anthor_leftTag).setVisibleOrHidden(false)
        if (TextUtils.equals(data.getRid(), "666")) {
            view.findViewById<TextView>(R.id.recommend_anthor_leftTag).setBackgroundResource(R.drawable.fragment_live_666_icon)
            view.findViewById<View>(R.id.iv_room_Tag).setVisibleOrHidden(false)
            view.findViewById<View>(R.id.tv_left_name).setVisibleOrHidden(false)
            view.findViewById<TextView>(R.id.recommend_anthor_leftTag).setVisibleOrHidden(true)
        } else if (TextUtils.equals(data.getRid(), "999")) {
            view.findViewById<TextView>(R.id.recommend_anthor_leftTag).setBackgroundResource(R.drawable.fragment_live_999_icon)
            view.findViewById<View>(R.id.iv_room_Tag).setVisibleOrHidden(false)
            view.findViewById<View>(R.id.tv_left_name).setVisibleOrHidden(false)
            view.findViewById<TextView>(R.id.recommend_anthor_leftTag).setVisibleOrHidden(true)
        }
        // For the sub tag, an image wins over a name. A sub tag with neither, or no sub tag at
        // all, hides both views.
        data.getSubTag()?.apply {
            if (!TextUtils.isEmpty(this.tagImg)) {
                view.findViewById<ImageView>(R.id.iv_left_sublabels).setVisibleOrHidden(true)
                view.findViewById<TextView>(R.id.tv_school_name).setVisibleOrHidden(false)
                GlideImageLoader.loadNormalImg(context, this.tagImg, view.findViewById<ImageView>(R.id.iv_left_sublabels))
            } else {
                if (!TextUtils.isEmpty(this.name)) {
                    view.findViewById<TextView>(R.id.tv_school_name).setText(this.name)

                    view.findViewById<ImageView>(R.id.iv_left_sublabels).setVisibleOrHidden(false)
                    view.findViewById<TextView>(R.id.tv_school_name).visibility = View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.tv_school_name).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.iv_left_sublabels).setVisibleOrHidden(false)
                }
            }
        }?: run {
            view.findViewById<TextView>(R.id.tv_school_name).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_left_sublabels).setVisibleOrHidden(false)
        }

        // Reads the rid badge visibility set above, so this block must stay after it. Main-tag
        // views are filled only when no rid badge is showing and a main tag exists.
        if ((view.findViewById<TextView>(R.id.recommend_anthor_leftTag).visibility != View.VISIBLE && data.getMainTag() != null)) {
            if (!TextUtils.isEmpty(data.getMainTag()!!.tagImg)) {
                view.findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrHidden(true)
                view.findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrHidden(false)

                // tagId 为 2 时显示周星动画背景
                if (data.getTagId() == 2) {
                    view.findViewById<ImageView>(R.id.iv_room_Tag).setImageDrawable(null)
                    view.findViewById<ImageView>(R.id.iv_room_Tag).setBackgroundResource(R.drawable.animation_week_star)

                    val frameAnim = view.findViewById<ImageView>(R.id.iv_room_Tag).background as? AnimationDrawable
                    frameAnim?.let {
                        frameAnim.start()
                    }
                } else {
                    view.findViewById<ImageView>(R.id.iv_room_Tag).setBackground(null)
                    GlideImageLoader.loadNormalImg(context, data.getMainTag()!!.tagImg, view.findViewById<ImageView>(R.id.iv_room_Tag))
                }
            } else {
                // color must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
                // parseColor throws IllegalArgumentException.
                if (!TextUtils.isEmpty(data.getMainTag()!!.name)) {
                    view.findViewById<RoundTextView>(R.id.tv_left_name).setText(data.getMainTag()!!.name)
                    view.findViewById<RoundTextView>(R.id.tv_left_name).getDelegate()
                        .setBackgroundColor(Color.parseColor(data.getMainTag()!!.color))

                    view.findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrHidden(false)
                    view.findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrHidden(true)
                } else {
                    view.findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrHidden(false)
                    view.findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrHidden(false)
                }
            }
            // image_page is shown only when the main tag has a non-null background image.
            if (data.getMainTag()!!.getBkImg() != null) {
                view.findViewById<ImageView>(R.id.image_page).setVisibleOrHidden(true)
                GlideImageLoader.loadNormalImg(context, data.getMainTag()!!.getBkImg(), view.findViewById<ImageView>(R.id.image_page))
            } else {
                view.findViewById<ImageView>(R.id.image_page).setVisibleOrHidden(false)
            }
        } else {
            view.findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrHidden(false)
            view.findViewById<ImageView>(R.id.image_page).setVisibleOrHidden(false)
            view.findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrHidden(false)
        }

        // 主标签带封面图时隐藏身份标签，否则按身份标签名显示
        if (data.getMainTag() != null && !data.getMainTag()?.coverImg.isNullOrBlank()) {
            // coverLabelTv is looked up as nullable, so layouts without it skip these updates.
            view.findViewById<TextView?>(R.id.coverLabelTv)?.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(data.getIdentityLabelName())) {
                view.findViewById<TextView?>(R.id.coverLabelTv)?.visibility = View.VISIBLE
                view.findViewById<TextView?>(R.id.coverLabelTv)?.setText(data.getIdentityLabelName())
            } else {
                view.findViewById<TextView?>(R.id.coverLabelTv)?.visibility = View.GONE
            }
        }

        //直播间海报底部的宝箱图标
        if (!TextUtils.isEmpty(data.getShow_box_icon())) {
            GlideImageLoader.loadGifOrPic(context, data.getShow_box_icon(), view.findViewById<ImageView>(R.id.luckyBagIv))
            view.findViewById<ImageView>(R.id.luckyBagIv).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.luckyBagIv).visibility = View.GONE
        }

        val imageView: ImageView = view.findViewById<ImageView>(R.id.icon)
        val params: ViewGroup.LayoutParams = imageView.getLayoutParams()
        // mImageViewHeight starts at -10, so the first card always mismatches. After that, only
        // cards whose icon height differs from the cached value recompute it, and icon and
        // image_page both receive that same LayoutParams object.
        if (params.height != mImageViewHeight) {
            mImageViewHeight = AppNavigator.getColumnWidth(context)
            params.height = mImageViewHeight
            view.findViewById<ImageView>(R.id.icon).setLayoutParams(params)
            view.findViewById<ImageView>(R.id.image_page).setLayoutParams(params)
        }

        if (view.findViewById<FrameLayout?>(R.id.coverContainerLayout) != null) {
            val layoutParams: ViewGroup.LayoutParams =
                view.findViewById<FrameLayout>(R.id.coverContainerLayout).getLayoutParams()
            // The video container gets full poster height only when a poster video is to be shown;
            // otherwise it collapses to height 0.
            if (data.isShowPosterVideo()) {
                layoutParams.height = mImageViewHeight
                view.findViewById<FrameLayout>(R.id.coverContainerLayout).setLayoutParams(layoutParams)
            } else {
                layoutParams.height = 0
                view.findViewById<FrameLayout>(R.id.coverContainerLayout).setLayoutParams(layoutParams)
            }
        }

        //记录当前海报的动态视频地址
        if (view.findViewById<FrameLayout?>(R.id.coverContainerLayout) != null) {
            // The container's tag holds this card's dynamic video address. It is rewritten only
            // when missing or different from the current anchor's value.
            if (view.findViewById<FrameLayout>(R.id.coverContainerLayout).getTag() == null ||
                !TextUtils.equals(
                    view.findViewById<FrameLayout>(R.id.coverContainerLayout).getTag().toString(),
                    data.getDynamicVideo()
                )
            ) {
                view.findViewById<FrameLayout>(R.id.coverContainerLayout).setTag(data.getDynamicVideo())
            }
        }

        // The poster is loaded with an 8 corner radius and a default drawable.
        GlideImageLoader.loadRoundCornerImg(
            context,
            data.getPhonehallposter(),
            view.findViewById<ImageView>(R.id.icon),
            R.drawable.anthor_moren_item, 8
        )

        // The listener is rebound on every bind so a tap always reports the anchor currently
        // shown.
        view.setOnClickListener(View.OnClickListener { onAnchorItemClick?.invoke(data) })
    }


    /**
     * The view types returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val VIEW_TYPE_BANNER = 1
        const val VIEW_TYPE_ANCHOR = 2
    }
}
