/*
 * Binds a grid of dress-up store goods into item_dress_up views for one store tab.
 * onBindViewHolder fills the name, price, label badge, cover background and lock icon for every
 * item, then branches on tabId to load a tab-specific preview: avatar frames through SVGA or
 * Glide, bitmaps sized by aspect ratio, nameplates, SVGA animations decoded from a URL, or chat
 * bubble slices through BubbleImageTarget. itemWidth is computed from AppNavigator when holders
 * are created and when onConfigurationChanged runs, and it is applied to each bound card.
 * Recycling stops and clears the SVGA frame and resets its tag, so the tag-based reload checks
 * start fresh.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.GlideImageLoader
import app.util.LogUtil
import app.util.SvgaLoader
import app.util.SvgaViewCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.lang.ref.SoftReference
import java.net.URL

/**
 * tabId selects the preview branch in onBindViewHolder; dressUpList is read by position, and its
 * size is the item count.
 */
class DressUpAdapter(val context: Context, val tabId: Int, val dressUpList: MutableList<DressUpGoods>) : RecyclerView.Adapter<DressUpAdapter.DressUpHolder>() {

    /**
     * Shared parser, used only by the tabId 6 branch to decode animations from a URL.
     */
    val mSVGAParser: SVGAParser = SVGAParser.shareParser()

    class DressUpHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds a negative value until onCreateViewHolder or onConfigurationChanged assigns the real
     * width from AppNavigator.getDressUpItemWidth.
     */
    var itemWidth = -10

    /**
     * Recomputes the item width for the new configuration, then rebinds every row so each card
     * picks up the new width.
     */
    fun onConfigurationChanged() {
        context?.apply {
            itemWidth = AppNavigator.getDressUpItemWidth(this)

            notifyDataSetChanged()
        }
    }
    /**
     * Receives the bound goods object and the position captured at bind time; while it is null,
     * clicks do nothing.
     */
    var onDressUpItemClick: ((dressOubject: DressUpGoods, position: Int) -> Unit)? = null
    /**
     * The JvmName keeps this method from clashing with the property's generated setter, which has
     * the same JVM name and the same function-type parameter.
     */
    @JvmName("setOnDressUpItemClickBlock")
    fun setOnDressUpItemClick(onDressUpItemClick: (dressOubject: DressUpGoods, position: Int) -> Unit) {
        this.onDressUpItemClick = onDressUpItemClick
    }
    override fun getItemCount()= dressUpList.size

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: DressUpHolder, position: Int) {
        val dressUpConstraintLayout= holder.view.findViewById<CardView>(R.id.cl_dressup_container)
        // itemWidth has already been set by onCreateViewHolder before any bind reaches this line.
        dressUpConstraintLayout.layoutParams.width =itemWidth
        holder.view.findViewById<TextView>(R.id.tv_bubble_content).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)

        val dressupGoodsObj =dressUpList[position]
        val tv_dressup_name=holder.view.findViewById<TextView>(R.id.tv_dressup_name)
        tv_dressup_name.text=dressupGoodsObj.name
        // The price appears only for state 4 or 5 with a non-empty price. In every other case it
        // is hidden, so a recycled view does not keep showing a previous item's price.
        if( (dressupGoodsObj.state ==4 || dressupGoodsObj.state==5)&&!TextUtils.isEmpty(dressupGoodsObj.price)){
            val tv_dressup_price=holder.view.findViewById<TextView>(R.id.tv_dressup_price)
            tv_dressup_price.text=dressupGoodsObj.price+"九币"
            setVisibleOrHidden(tv_dressup_price, true)

        }else{
            setVisibleOrHidden(holder.view.findViewById<TextView>(R.id.tv_dressup_price), false)

        }

        val tv_dressup_state=holder.view.findViewById<RoundTextView>(R.id.tv_dressup_state)
        tv_dressup_state.text=dressupGoodsObj.labelstr

        // An is_new_status of 1 or more replaces labelstr with the "上新" badge and its own
        // gradient. Otherwise the badge shows only for the three known labels, each with its own
        // gradient, and is hidden for an empty or unknown label.
        if(dressupGoodsObj.is_new_status>=1){
            tv_dressup_state.text="上新"
            tv_dressup_state.delegate.setGradientColors(ContextCompat.getColor(context, R.color.color_ff97ae),ContextCompat.getColor(context, R.color.color_ff567b))
            setVisibleOrHidden(tv_dressup_state, true)
        }else{
            if (TextUtils.isEmpty(dressupGoodsObj.labelstr)){
                setVisibleOrHidden(tv_dressup_state, false)

            }else{
                if(TextUtils.equals(dressupGoodsObj.labelstr,"推荐")){
                    tv_dressup_state.delegate.setGradientColors(ContextCompat.getColor(context, R.color.color_b08aff),ContextCompat.getColor(context, R.color.color_9a62e9))
                    setVisibleOrHidden(tv_dressup_state, true)

                }else if(TextUtils.equals(dressupGoodsObj.labelstr,"特价")){
                    tv_dressup_state.delegate.setGradientColors(ContextCompat.getColor(context, R.color.color_b4de2b),ContextCompat.getColor(context, R.color.color_8ac11f))
                    setVisibleOrHidden(tv_dressup_state, true)

                }else if(TextUtils.equals(dressupGoodsObj.labelstr,"热门")){
                    tv_dressup_state.delegate.setGradientColors(ContextCompat.getColor(context, R.color.color_ff8071),ContextCompat.getColor(context, R.color.color_f54f43))
                    setVisibleOrHidden(tv_dressup_state, true)

                }else{
                    setVisibleOrHidden(tv_dressup_state, false)
                }
            }
        }
        //加载商品封面背景
        if(dressupGoodsObj.background==null || TextUtils.isEmpty(dressupGoodsObj.background)){
            // Without a background URL, the cover gets the color_e9eaeb fill instead of an image.
            holder.view.findViewById<ConstraintLayout>(R.id.cl_dressup_cover).setBackgroundColor(ContextCompat.getColor(context,R.color.color_e9eaeb))

        }else{
            // Builds the small-variant URL by inserting "_s" before the last dot. For example,
            // ".../bg.png" becomes ".../bg_s.png".
            val endIndex: Int = dressupGoodsObj.background.lastIndexOf(".")
            var iconAwakeUrl = StringBuffer(dressupGoodsObj.background).replace(endIndex, endIndex + 1, "_s.").toString()
            LogUtil.logVerbose("dressup  背景"+"url$iconAwakeUrl")
            Glide.with(context).load(iconAwakeUrl)
                    .into(object :  CoverBackgroundTarget(holder){
                    })
        }
        // The fields shared by all tabs are bound above; each branch below sets only the preview
        // views its tab uses, with its own sizes.
        when (tabId) {
            1 -> {
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpIntToPx(context, 52)
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.height = dpIntToPx(context, 52)

                val svga_dressup_frame=holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame)

                // The frame source is chosen in order: url is loaded as a static image into
                // iv_avatar_frame; otherwise headframeFullUrl, and then frame_id, is played as
                // SVGA in svga_dressup_frame.
                if (!TextUtils.isEmpty(dressupGoodsObj.url)){
                    GlideImageLoader.loadCropPic(context, dressupGoodsObj.url, holder.view.findViewById(R.id.iv_avatar_frame), R.drawable.ic_tran_bg)
                } else {
                    if (TextUtils.isEmpty(dressupGoodsObj.headframeFullUrl)) {
                        // The view tag records which frame is already playing, so rebinding the
                        // same item does not restart the animation. onViewRecycled sets the tag
                        // back to null, so a recycled view always replays.
                        if (svga_dressup_frame.tag== null|| !TextUtils.equals(svga_dressup_frame.tag.toString(),dressupGoodsObj.frame_id)) {
                            SvgaLoader.getInstance().playSvga(svga_dressup_frame,  dressupGoodsObj.frame_id)
                            svga_dressup_frame.tag= dressupGoodsObj.frame_id
                        }
                    } else {
                        if (svga_dressup_frame.tag== null|| !TextUtils.equals(svga_dressup_frame.tag.toString(),dressupGoodsObj.headframeFullUrl)){
                            SvgaLoader.getInstance().playSvga(svga_dressup_frame, dressupGoodsObj.headframeFullUrl)
                            svga_dressup_frame.tag= dressupGoodsObj.headframeFullUrl
                        }
                    }
                }


                var coverImgView= holder.view.findViewById<ImageView>(R.id.iv_dressup_cover)
                var currentUser= AppGlobals.currentUser
                if (currentUser != null) {
                    // The same tag check applies to the user's avatar: it is reloaded only when
                    // the stored URL differs. With no current user, the avatar is not loaded.
                    if (coverImgView.tag!=null && TextUtils.equals(coverImgView.tag.toString(), currentUser.avatarUrl120)){

                    } else {
                        GlideImageLoader.loadPicWithPlaceholder(context, currentUser.avatarUrl120, coverImgView, R.drawable.badge_placeholder)
                        coverImgView.tag= currentUser.avatarUrl120
                    }
                }
            }
            3 -> {
                (holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).getTag(R.id.iv_dressup_cover) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
                // Before starting a new request, the bitmap target stored under the view's own id
                // key is cleared, so the earlier item's request stops before this one starts. The
                // new target is then stored under the same key, and imgurl is used unless it is
                // empty, in which case url is used.
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).setTag(R.id.iv_dressup_cover, Glide.with(context).asBitmap()
                        .load(if (TextUtils.isEmpty(dressupGoodsObj.imgurl)) dressupGoodsObj.url else dressupGoodsObj.imgurl)
                        .placeholder(R.drawable.badge_placeholder)
                        .error(R.drawable.badge_placeholder)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).setImageDrawable(placeholder)
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // Wide images get a 74dp width and the rest get 54dp. For example,
                                // a 300×180 bitmap gives 300 > 270, so 74dp; a 200×150 bitmap
                                // gives 200 ≤ 225, so 54dp.
                                if (resource.width > resource.height * 1.5) {
                                    holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width =  dpIntToPx(context, 74)
                                } else {
                                    holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width =  dpIntToPx(context, 54)
                                }
                                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).setImageBitmap(resource)
                            }

                        }))
            }
            5 -> {
                // This nameplate layout resizes the cover and frame views and shifts the cover
                // down by 12dp. Glide then loads nameplate_frame into the SVGA view and
                // nameplate_img into the cover.
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width = dpIntToPx(context, 95)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.width = dpIntToPx(context, 54)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.height = dpIntToPx(context, 54)
                (holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpIntToPx(context, 12)

                AppGlobals.currentUser?.apply {
                    GlideImageLoader.loadCircleImg(context, this.avatarUrl120, holder.view.findViewById(R.id.iv_dressup_infocard_circle))
                }
                GlideImageLoader.loadNormalImg(context, dressupGoodsObj.nameplate_frame, holder.view.findViewById(R.id.svga_dressup_frame))
                GlideImageLoader.loadNormalImg(context, dressupGoodsObj.nameplate_img, holder.view.findViewById(R.id.iv_dressup_cover))
            }
            6 -> {
                // This tab plays an SVGA animation decoded from imgurl in a 60dp frame, with the
                // user's avatar in the info-card circle.
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.width = dpIntToPx(context, 60)
                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).layoutParams.height = dpIntToPx(context, 60)

                holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame)?.let {
                    holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).visibility = View.VISIBLE
                    // With clearsAfterDetached set, the SVGA view clears its content when it is
                    // detached.
                    var clearsAfterStop = true
                    holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame).clearsAfterDetached = clearsAfterStop
                }
                dressupGoodsObj?.imgurl?.let {
                    if (it.count() != 0) {
                        // The callback reaches the view only through a SoftReference, and decoding
                        // starts only when imgurl is non-empty.
                        mSVGAParser.decodeFromURL(URL(dressupGoodsObj.imgurl), SvgaViewCallback( SoftReference<SVGAImageView>( holder.view.findViewById<SVGAImageView>(R.id.svga_dressup_frame))), null)
                    }
                }

                AppGlobals.currentUser?.apply {
                    GlideImageLoader.loadPicWithPlaceholder(context, this.avatarUrl120, holder.view.findViewById(R.id.iv_dressup_infocard_circle), R.drawable.badge_placeholder)
                }

            }
            4 -> {
                // The bubble preview hides the nickname, shows the bubble layout and fills its
                // slices from chat_path.
                setVisibleOrHidden(holder.view.findViewById<TextView>(R.id.tv_nickname), false)
                setVisibleOrHidden(holder.view.findViewById<View>(R.id.layout_bubble), true)
                loadBubbleImage(dressupGoodsObj, holder)
            }
            else -> {
                // Any other tab shows a 74dp cover image, taken from imgurl or, when imgurl is
                // empty, from url.
                holder.view.findViewById<ImageView>(R.id.iv_dressup_cover).layoutParams.width =  dpIntToPx(context, 74)
                GlideImageLoader.loadPlaceholderPic(context, if (TextUtils.isEmpty(dressupGoodsObj.imgurl)) dressupGoodsObj.url else dressupGoodsObj.imgurl, holder.view.findViewById(R.id.iv_dressup_cover), R.drawable.badge_placeholder)
            }
        }
        // lastIndex is the first position of the last row when rows hold three items. With 7 items
        // it is 7 − 1 = 6, so only position 6 is in the last row; with 9 items it is 9 − 3 = 6,
        // covering positions 6 to 8.
        val lastIndex = when {
            itemCount % 3 == 0 -> itemCount - 3
            else -> itemCount - (itemCount % 3)
        }
        // Last-row items get a 12dp bottom margin, and every other item is reset to 0, because
        // recycled views keep their old layout params.
        if (position >= lastIndex) {
            (holder.view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dpIntToPx(context, 12)
        } else {
            (holder.view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =0
        }

        // The lock icon shows for state 0 or 2 and is hidden for every other state.
        setVisibleOrHidden(holder.view.findViewById(R.id.iv_dressup_locked), (dressupGoodsObj.state == 2|| dressupGoodsObj.state==0)) //未拥有
        // The listener captures dressupGoodsObj and position as they were at this bind, so the
        // callback reports them as of the latest bind.
        holder.view.setOnClickListener { onDressUpItemClick?.invoke(dressupGoodsObj,position) }
    }

    /**
     * Every new holder recomputes itemWidth from the context, so the width is known before the
     * first onBindViewHolder uses it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DressUpHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dress_up, parent, false)
        itemWidth = AppNavigator.getDressUpItemWidth(context)
        return DressUpHolder(view)
    }

    /**
     * Runs the same SVGA cleanup as onViewRecycled for a view that RecyclerView could not recycle
     * normally; the super result still decides whether the view is recycled.
     */
    override fun onFailedToRecycleView(holder: DressUpHolder): Boolean {
        holder.itemView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).stopAnimation()
        holder.itemView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).clear()
        holder.itemView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).tag = null
        return super.onFailedToRecycleView(holder)
    }

    /**
     * Stopping and clearing the animation and setting the tag to null makes the next bind's tag
     * comparison fail, so the frame for the new item is always played.
     */
    override fun onViewRecycled(holder: DressUpHolder) {
        super.onViewRecycled(holder)
        holder.itemView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).stopAnimation()
        holder.itemView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).clear()
        holder.itemView.findViewById<SVGAImageView>(R.id.svga_dressup_frame).tag = null
    }

    /**
     * Fills the children of cl_bubble_container from chat_path, matched by index. A null list, or
     * one with fewer than five URLs, loads nothing.
     */
    private fun loadBubbleImage(bubbleInfo: DressUpGoods, holder: DressUpHolder) {
        val imageList = bubbleInfo.chat_path
        if (imageList.isNullOrEmpty() || imageList.size < 5) return
        // Empty URLs are skipped, as are children that are not ImageViews; getChildAt returns null
        // past the last child, which also fails the ImageView check.
        imageList.forEachIndexed { index, imageUrl ->
            if (TextUtils.isEmpty(imageUrl) || holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) !is ImageView) return@forEachIndexed
            // Indices other than 0 load straight into the child ImageView at the original size.
            // Index 0 is fetched as a file instead, so BubbleImageTarget can read its nine-patch
            // chunk.
            if (index != 0) {
                Glide.with(context)
                        .load(imageUrl)
                        .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                        .placeholder(R.drawable.badge_placeholder)
                        .error(R.drawable.badge_placeholder)
                        .into(holder.view.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView)
                return@forEachIndexed
            }
            //9图
            Glide.with(context).asFile()
                    .load(imageUrl)
                    .placeholder(R.drawable.badge_placeholder)
                    .error(R.drawable.badge_placeholder)
                    .into(object : BubbleImageTarget(index, this, holder) {})
        }
    }
}
