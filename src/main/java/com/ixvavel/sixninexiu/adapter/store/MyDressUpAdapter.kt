/*
 * Shows the user's owned dress-up goods as cards in a three-column RecyclerView grid, with one
 * card layout (item_dress_up) for every tab. onBindViewHolder fills the shared fields (name,
 * status label, cover background, expiry text), then takes one branch on the fixed tabId to size
 * and load that tab's artwork. The branches use Glide, ImageLoader, SvgaLoader or the shared
 * SVGAParser. Taps go to the onDressUpItemClick callback, which the host sets before the list is
 * shown. For tabId 1, onViewAttachedToWindow restarts SVGA frames when a recycled card returns to
 * the screen.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import app.core.AppGlobals
import app.util.CommonUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.ScreenUtil2
import app.util.SvgaLoader
import app.util.SvgaViewCallback
import java.lang.ref.SoftReference
import java.net.URL

/**
 * tabId is fixed for the adapter's lifetime, so every row takes the same when-branch in
 * onBindViewHolder.
 */
class MyDressUpAdapter(
    val context: Context,
    val tabId: Int,
    val dressUpList: List<DressUpGoods>
) : RecyclerView.Adapter<MyDressUpAdapter.DressUpHolder>() {

    /**
     * Invoked with the bound item and its adapter position. While it is null, taps do nothing.
     */
    var onDressUpItemClick: ((item: DressUpGoods, position: Int) -> Unit)? = null
    /**
     * The JvmName is needed because the property's generated setter has the same JVM name and
     * erased signature as this function, which would otherwise clash.
     */
    @JvmName("setOnDressUpItemClickBlock")
    fun setOnDressUpItemClick(onDressUpItemClick: (item: DressUpGoods, position: Int) -> Unit) {
        this.onDressUpItemClick = onDressUpItemClick
    }

    /**
     * Shared parser used only by tab 6 to decode SVGA files straight from a URL.
     */
    val mSVGAParser = SVGAParser.shareParser()

    /**
     * Holds only the root view, so every bind looks its children up again with findViewById.
     */
    class DressUpHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return dressUpList.size
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: DressUpHolder, c: Int) {

        // Gives three cards per row inside a 44dp total inset: on a 1080px screen at density 3,
        // (1080 - 132) / 3 = 316px per card.
        holder.view.findViewById<CardView>(R.id.cl_dressup_container)
            .layoutParams.width = (ScreenUtil2.getScreenWidth(context) - dpIntToPx(context, 44)) / 3

        holder.view.findViewById<TextView>(R.id.tv_bubble_content).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        val item = dressUpList[c]

        holder.view.findViewById<TextView>(R.id.tv_dressup_name).text = item.name

        // The isactive check below has the final say on this label's visibility and text.
        holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state).setVisibleOrHidden(!TextUtils.isEmpty(item.labelstr))
        holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state).text = item.labelstr
        // An empty background falls back to a flat color, so a recycled card does not keep the
        // previous item's image.
        if (!TextUtils.isEmpty(item.background)) {
            Glide.with(context).load(item.background).into(MyDressUpCoverBackgroundTarget(holder))
        } else {
            holder.view.findViewById<ConstraintLayout>(R.id.cl_dressup_cover).setBackgroundColor(ContextCompat.getColor(context, R.color.color_e9eaeb))
        }

        // Active items get a gradient label with fixed text. All other items have the label
        // hidden.
        if (item.isactive == 1) {
            holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state).delegate.setGradientColors(ContextCompat.getColor(context, R.color.color_ff97ae), ContextCompat.getColor(context, R.color.color_ff567b))
            holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state).text = "穿戴中"
            holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state).setVisibleOrHidden(true)
        } else {
            holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state).setVisibleOrHidden(false)
        }

        holder.view.findViewById<TextView>(R.id.tv_dressup_price).setVisibleOrHidden(true)
        // Both branches reset the text color, because recycled views keep whatever color they were
        // last given.
        if (item.is_fast_expiration == 1) {
            holder.view.findViewById<TextView>(R.id.tv_dressup_price).setTextColor(ContextCompat.getColor(context, R.color.color_fd638a))
            holder.view.findViewById<TextView>(R.id.tv_dressup_price).text = "即将到期  ${item.deadLine}"
        } else {
            holder.view.findViewById<TextView>(R.id.tv_dressup_price).setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            holder.view.findViewById<TextView>(R.id.tv_dressup_price).text = item.deadLine
        }
        when (tabId) {
            1 -> {
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpIntToPx(context, 52)
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.height = dpIntToPx(context, 52)
                // A non-empty url loads a static frame over a transparent placeholder. Otherwise
                // an SVGA frame plays, from headframeFullUrl if present, else from frame_id.
                if (!TextUtils.isEmpty(item.url)) {
                    ImageLoader.loadAvatarFrame(context, item.url, holder.view.findViewById<ImageView>(R.id.iv_avatar_frame), R.drawable.ic_tran_bg)
                } else {
                    if (TextUtils.isEmpty(item.headframeFullUrl)) {
                        SvgaLoader.getInstance().playSvga(holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame), item.frame_id)
                    } else {
                        SvgaLoader.getInstance().playSvga(holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame), item.headframeFullUrl)
                    }
                }
                // The avatar is loaded only while a current user exists. Otherwise the cover keeps
                // whatever image it already has.
                AppGlobals.currentUser?.let {
                    ImageLoader.loadAvatar(context, it.avatarUrl120, holder.view.findViewById<ImageView>(R.id.iv_dressup_cover))
                }
            }
            4 -> {
                holder.view.findViewById<TextView>(R.id.tv_nickname).setVisibleOrHidden(false)
                holder.view.findViewById<View>(R.id.layout_bubble).setVisibleOrHidden(true)
                loadBubbleImage(item, holder)
            }
            // Nameplate layout: a 95dp-wide cover pushed down 12dp, a 54dp square frame and a 35dp
            // avatar circle. The frame image is loaded into the SVGAImageView through ImageLoader.
            5 -> {
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpIntToPx(context, 95)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.width = dpIntToPx(context, 54)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.height = dpIntToPx(context, 54)
                holder.view.findViewById<ImageView>(R.id.iv_dressup_infocard_circle).layoutParams.width = dpIntToPx(context, 35)
                holder.view.findViewById<ImageView>(R.id.iv_dressup_infocard_circle).layoutParams.height = dpIntToPx(context, 35)
                (holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams as MarginLayoutParams).topMargin = dpIntToPx(context, 12)
                AppGlobals.currentUser?.let {
                    ImageLoader.loadAvatar(context, it.avatarUrl120, holder.view.findViewById<ImageView>(R.id.iv_dressup_infocard_circle))
                }
                ImageLoader.loadImage(context, item.nameplate_frame, holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame))
                ImageLoader.loadImage(context, item.nameplate_img, holder.view.findViewById<ImageView>(R.id.iv_dressup_cover))
            }
            // Prefers url and falls back to imgurl. This is the opposite order from the else
            // branch below.
            3 -> {
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpIntToPx(context, 74)
                val realUrl = if (TextUtils.isEmpty(item.url)) {
                    item.imgurl
                } else {
                    item.url
                }
                ImageLoader.loadImageWithDefault(context, realUrl, holder.view.findViewById<ImageView>(R.id.iv_dressup_cover), R.drawable.icon_gift_default)
            }
            6 -> {
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.width = dpIntToPx(context, 60)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.height = dpIntToPx(context, 60)
                if (holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame) != null) {
                    holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).visibility = View.VISIBLE
                    holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).setClearsAfterDetached(true)
                }
                // A null or empty imgurl skips decoding. The SoftReference lets the garbage
                // collector reclaim the view even while decoding is still pending.
                item.imgurl?.let {
                    if (it.isNotEmpty()) {
                        mSVGAParser.decodeFromURL(URL(item.imgurl), SvgaViewCallback(SoftReference(holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame))), null)
                    }
                }
                AppGlobals.currentUser?.let {
                    ImageLoader.loadAvatar(context, it.avatarUrl120, holder.view.findViewById<ImageView>(R.id.iv_dressup_infocard_circle))
                }
            }
            else -> {
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpIntToPx(context, 74)
                // Prefers imgurl and falls back to url, with a default gift icon as the
                // placeholder.
                val realUrl = if (TextUtils.isEmpty(item.imgurl)) {
                    item.url
                } else {
                    item.imgurl
                }
                ImageLoader.loadImageWithDefault(context, realUrl, holder.view.findViewById<ImageView>(R.id.iv_dressup_cover), R.drawable.icon_gift_default)
            }
        }

        // Items in the last row of the three-column grid get a bottom margin
        val lastSize = itemCount - (if (itemCount % 3 == 0) {
            3
        } else {
            itemCount % 3
        })
        // lastSize is the index of the first item in the last row. For 7 items, 7 % 3 = 1 gives 6,
        // so only position 6 gets the margin. For 9 items, positions 6 to 8 get it. Other rows get
        // 0, which clears the margin a recycled view may still carry.
        if (c >= lastSize) {
            (holder.view.layoutParams as MarginLayoutParams).bottomMargin = dpIntToPx(context, 12)
        } else {
            (holder.view.layoutParams as MarginLayoutParams).bottomMargin = 0
        }

        // The listener captures the item and position from this bind. Taps are dropped when
        // CommonUtils.isFastDoubleClick returns true.
        holder.view.setOnClickListener {
            if (!CommonUtils.isFastDoubleClick()) {
                onDressUpItemClick?.invoke(item, c)
            }
        }
    }

    /**
     * Each chat_path entry is matched by index to the same-index child of cl_bubble_container.
     * Lists with fewer than 5 entries load nothing at all.
     */
    private fun loadBubbleImage(item: DressUpGoods, holder: MyDressUpAdapter.DressUpHolder) {
        item.chat_path?.takeIf {
            it.size >= 5
        }?.forEachIndexed { i, s ->
            if (!TextUtils.isEmpty(s)) {
                // Children that are not an ImageView are skipped. Index 0 is fetched as a File and
                // handed to MyDressUpBubbleImageTarget, while the other indexes load at their
                // original size straight into the child.
                if (holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(i) is ImageView) {
                    if (i != 0) {
                        Glide.with(context).load(s).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(i) as ImageView)
                    } else {
                        Glide.with(context).asFile().load(s).into(MyDressUpBubbleImageTarget(i, this, holder))
                    }
                }
            } else {
                // An empty entry clears that slot's image, so a recycled card shows no leftover
                // bubble piece.
                val bubbleImg = holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(i) as ImageView
                bubbleImg.setImageDrawable(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DressUpHolder {
        // attachToRoot is false so RecyclerView adds the view itself. The view then gets
        // RecyclerView.LayoutParams, which extend MarginLayoutParams and make the bottom-margin
        // cast in onBindViewHolder valid.
        return DressUpHolder(LayoutInflater.from(context).inflate(R.layout.item_dress_up, parent, false))
    }

    override fun onViewAttachedToWindow(holder: DressUpHolder) {
        super.onViewAttachedToWindow(holder)
        // For tab 1 only, the SVGA frame restarts when the card comes back into view. It starts
        // only if a drawable has already been loaded, so frames still being fetched are left
        // alone.
        if (tabId == 1) {
            if (holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).drawable != null) {
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).startAnimation()
            }
        }
    }
}
