/*
 * Renders one anchor card for a home list from an AnchorInfo: a view count or a not-live marker, a
 * shortened nickname, sub and main tags, a cover label, a box icon, cover sizing and a poster
 * image. Callers use update, which stores the height, banner and red-pack values in fields and
 * then calls bind. bind either hides the whole card for null info, or sets the click listener and
 * calls setAnchorInfo, which reads those fields. After bind returns, update applies padding that
 * alternates by index. Most branches set each view's visibility both ways, so a reused card does
 * not keep the previous anchor's state, and view tags remember the last poster URL and video
 * value.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.util.FontUtil
import app.util.GlideImageLoader

/**
 * A RelativeLayout that inflates item_hot into itself and is filled only through update.
 */
class HomeHotAnchorItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // 记录上一次绑定的ImageView高度，避免重复设置
    private var imageViewHeight = -10

    // 是否为主播横幅
    private var anchorBanner = false

    // 记录上次的是否要显示红包
    private var showRedPack = true

    init {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.item_hot, this, true)
    }

    @SuppressLint("SetTextI18n")
    private fun setAnchorInfo(info: AnchorInfo) {
        // formatUserCount returns three values. The typeface is applied only when it is non-null,
        // so otherwise the count text keeps whatever typeface it already had.
        val (typeface,textResult,textBottom) = FontUtil.formatUserCount(context,info.status,info.usercount,info.fanscount)
        if(typeface != null) {
            findViewById<TextView>(R.id.anchor_count).typeface = typeface
        }
        findViewById<TextView>(R.id.anchor_count).text = textResult
        // Status 1 shows the count row with the suffix plus "人观看"; a null suffix leaves just
        // "人观看". Any other status hides the row and shows notStartLivingIv.
        if (info.status == 1) {
            findViewById<TextView>(R.id.tvAnchorSuffix).text = (textBottom ?: "") + "人观看"
            findViewById<ConstraintLayout>(R.id.lineNumCl).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.notStartLivingIv).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.lineNumCl).visibility = View.GONE
            findViewById<ImageView>(R.id.notStartLivingIv).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.anchor_name).text = truncateWithDots(info.nickname, 6)

        val subTag = info.subTag
        if (subTag != null) {
            val name = subTag.name
            val tagImg = subTag.tagImg

            // A sub-tag image wins over a name: the image shows rightLabelLayout and
            // iv_left_sublabels, a name shows only tv_school_name, and a blank tag or a null
            // subTag hides all three.
            if (!tagImg.isNullOrBlank()) {
                setVisibleOrHidden(findViewById<LinearLayout>(R.id.rightLabelLayout), true)
                setVisibleOrHidden(findViewById<ImageView>(R.id.iv_left_sublabels), true)
                setVisibleOrHidden(findViewById<TextView>(R.id.tv_school_name), false)
                GlideImageLoader.loadNormalImg(
                    context,
                    tagImg,
                    findViewById<ImageView>(R.id.iv_left_sublabels)
                )
            } else if (!name.isNullOrBlank()) {
                setVisibleOrHidden(findViewById<LinearLayout>(R.id.rightLabelLayout), false)
                setVisibleOrHidden(findViewById<ImageView>(R.id.iv_left_sublabels), false)
                setVisibleOrHidden(findViewById<TextView>(R.id.tv_school_name), true)
                findViewById<TextView>(R.id.tv_school_name).text = name
            } else {
                setVisibleOrHidden(findViewById<LinearLayout>(R.id.rightLabelLayout), false)
                setVisibleOrHidden(findViewById<ImageView>(R.id.iv_left_sublabels), false)
                setVisibleOrHidden(findViewById<TextView>(R.id.tv_school_name), false)
            }
        } else {
            setVisibleOrHidden(findViewById<LinearLayout>(R.id.rightLabelLayout), false)
            setVisibleOrHidden(findViewById<ImageView>(R.id.iv_left_sublabels), false)
            setVisibleOrHidden(findViewById<TextView>(R.id.tv_school_name), false)
        }

        // A uid of exactly "666" or "999" shows the left tag with the matching drawable and hides
        // every main-tag view, so mainTag is not applied. The cover-label step below still reads
        // mainTag.
        if (TextUtils.equals(info.uid, "666") || TextUtils.equals(info.uid, "999")) {
            setVisibleOrHidden(findViewById<TextView>(R.id.recommend_anthor_leftTag), true)

            findViewById<TextView>(R.id.recommend_anthor_leftTag).setBackgroundResource(
                if (TextUtils.equals(info.uid, "666"))
                    R.drawable.fragment_live_666_icon
                else
                    R.drawable.fragment_live_999_icon
            )
            setVisibleOrHidden(findViewById<ImageView>(R.id.iv_room_Tag), false)
            setVisibleOrHidden(findViewById<RoundTextView>(R.id.tv_left_name), false)
            setVisibleOrHidden(findViewById<ImageView>(R.id.image_page), false)
        } else {
            setVisibleOrHidden(findViewById<TextView>(R.id.recommend_anthor_leftTag), false)

            val mainTag = info.mainTag
            if (mainTag != null) {
                val name = mainTag.name
                val tagImg = mainTag.tagImg
                // Clears any view animation before the branch picks new content for iv_room_Tag.
                findViewById<ImageView>(R.id.iv_room_Tag).clearAnimation()
                if (!tagImg.isNullOrBlank()) {
                    setVisibleOrHidden(findViewById<ImageView>(R.id.iv_room_Tag), true)
                    setVisibleOrHidden(findViewById<RoundTextView>(R.id.tv_left_name), false)

                    // tagId 2 clears the image source, uses animation_week_star as the background
                    // and starts it when that background is an AnimationDrawable. Other tagIds
                    // null the background so a leftover animation does not stay behind the image
                    // that Glide loads.
                    if (info.tagId == 2) {
                        findViewById<ImageView>(R.id.iv_room_Tag).setImageDrawable(null)
                        findViewById<ImageView>(R.id.iv_room_Tag).setBackgroundResource(R.drawable.animation_week_star)
                        var drawable =
                            findViewById<ImageView>(R.id.iv_room_Tag).background as? AnimationDrawable
                        drawable?.start()

                    } else {
                        findViewById<ImageView>(R.id.iv_room_Tag).background = null
                        GlideImageLoader.loadNormalImg(
                            context,
                            tagImg,
                            findViewById<ImageView>(R.id.iv_room_Tag)
                        )
                    }
                } else if (!name.isNullOrBlank()) {
                    // The pill background comes from parsing mainTag.color.
                    findViewById<RoundTextView>(R.id.tv_left_name).text = name
                    findViewById<RoundTextView>(R.id.tv_left_name).delegate.setBackgroundColor(
                        Color.parseColor(mainTag.color))
                    setVisibleOrHidden(findViewById<ImageView>(R.id.iv_room_Tag), false)
                    setVisibleOrHidden(findViewById<RoundTextView>(R.id.tv_left_name), true)
                } else {
                    setVisibleOrHidden(findViewById<ImageView>(R.id.iv_room_Tag), false)
                    setVisibleOrHidden(findViewById<RoundTextView>(R.id.tv_left_name), false)
                }

                // Only null is checked here, so an empty bkImg string still shows image_page and
                // is passed to the loader.
                if (mainTag.bkImg != null) {
                    setVisibleOrHidden(findViewById<ImageView>(R.id.image_page), true)
                    GlideImageLoader.loadNormalImg(
                        context,
                        mainTag.bkImg,
                        findViewById<ImageView>(R.id.image_page)
                    )
                } else {
                    setVisibleOrHidden(findViewById<ImageView>(R.id.image_page), false)
                }
            } else {
                setVisibleOrHidden(findViewById<ImageView>(R.id.iv_room_Tag), false)
                setVisibleOrHidden(findViewById<RoundTextView>(R.id.tv_left_name), false)
                setVisibleOrHidden(findViewById<ImageView>(R.id.image_page), false)
            }
        }

        // coverImg only decides the label here: when it is non-blank, coverLabelTv is hidden even
        // if identityLabelName is set. coverImg itself is not loaded.
        val labelCover = info.mainTag?.coverImg

        // 封面标
        when {
            !labelCover.isNullOrBlank() -> {
                findViewById<TextView>(R.id.coverLabelTv)?.visibility = View.GONE
            }
            !TextUtils.isEmpty(info.identityLabelName) -> {
                findViewById<TextView>(R.id.coverLabelTv)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.coverLabelTv)?.text = info.identityLabelName
            }
            else -> {
                findViewById<TextView>(R.id.coverLabelTv)?.visibility = View.GONE
            }
        }

        // A non-empty show_box_icon is loaded as a GIF or a still image into luckyBagIv; otherwise
        // the icon is hidden.
        if (!TextUtils.isEmpty(info.show_box_icon)) {
            GlideImageLoader.loadGifOrPic(
                context,
                info.show_box_icon,
                findViewById<ImageView>(R.id.luckyBagIv)
            )
            findViewById<ImageView>(R.id.luckyBagIv).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.luckyBagIv).visibility = View.GONE
        }

        val imageView = findViewById<ImageView>(R.id.icon)

        //高度变化时才重新设置图片高度
        val imageViewLayoutParams = imageView.layoutParams
        // The poster is resized only when its current layout height differs. For example, 300
        // against a stored 320 sets it to 320. image_page receives the same params object only in
        // this branch.
        if (imageViewLayoutParams.height != imageViewHeight) {
            imageViewLayoutParams.height = imageViewHeight
            imageView.layoutParams = imageViewLayoutParams
            findViewById<ImageView>(R.id.image_page).layoutParams = imageViewLayoutParams
        }

        if (!anchorBanner) {
            findViewById<FrameLayout>(R.id.coverContainerLayout)?.let {
                val layoutParams = it.layoutParams
                // On non-banner cards the container is as tall as the poster when
                // isShowPosterVideo is set; otherwise its height is 0, which collapses it.
                if (info.isShowPosterVideo) {
                    layoutParams.height = imageViewHeight
                    it.layoutParams = layoutParams
                } else {
                    layoutParams.height = 0
                    it.layoutParams = layoutParams
                }

                // The container's tag holds the dynamicVideo value. It is rewritten only when it
                // is null or its string differs, so after this step it always equals
                // info.dynamicVideo.
                val dynamicVideo = it.tag
                if (dynamicVideo != null) {
                    if (!TextUtils.equals(dynamicVideo.toString(), info.dynamicVideo)) {
                        it.tag = info.dynamicVideo
                    }
                } else
                    it.tag = info.dynamicVideo
            }
        } else
            findViewById<FrameLayout>(R.id.coverContainerLayout)?.runCatching {
                layoutParams.height = 0
            }

        //icon中放默认图，显示错误图片使用
        val old = imageView.tag
        // The tag stores the last poster URL. When the URL is the same, the method returns here
        // and skips the reload; all the earlier steps have already run.
        if (old != null) {
            if (TextUtils.equals("$old", info.phonehallposter))
                return
        }
        // anthor_moren_item is shown if the poster fails to load, and the URL is then recorded for
        // the check above.
        GlideImageLoader.loadDiskImgWithError(
            context,
            info.phonehallposter,
            imageView,
            R.drawable.anthor_moren_item
        )
        imageView.tag = info.phonehallposter
    }

    private fun bind(
        info: AnchorInfo?,
        onClick: ((AnchorInfo) -> Unit)? = null,
    ) {
        // Null info hides the whole card and returns before the listener or content is touched.
        if (info == null) {
            this@HomeHotAnchorItemView.visibility = View.GONE
            return
        } else
            this@HomeHotAnchorItemView.visibility = View.VISIBLE

        // The listener captures this info. With a null onClick, a tap does nothing, but setting
        // the listener still makes the view clickable.
        setOnClickListener { onClick?.invoke(info) }
        setAnchorInfo(info)
    }

    fun update(
        info: AnchorInfo?,
        index: Int,
        imageViewHeight: Int,
        isBottom: Boolean = false,
        isAnchorBanner: Boolean = false,
        isShowRedPack: Boolean = true,
        onClick: ((AnchorInfo) -> Unit)? = null,
    ) {
        // These fields must be set before bind, because setAnchorInfo reads imageViewHeight and
        // anchorBanner.
        this.imageViewHeight = imageViewHeight
        this.anchorBanner = isAnchorBanner
        this.showRedPack = isShowRedPack
        bind(info, onClick)
        // Bottom padding is 5dp, or 20dp when isBottom is set.
        var boottomHeight = dpToPx(context, 5f)
        if (isBottom) {
            boottomHeight = dpToPx(context, 20f)
        }
        // Non-banner cards alternate their side padding: an even index such as 4 gets 6dp left and
        // 3dp right, an odd index gets 3dp left and 6dp right, and the top is always 0.
        if (!isAnchorBanner) {
            if (index % 2 == 0) {
                setPadding(dpToPx(context, 6f), 0, dpToPx(context, 3f), boottomHeight)
            } else {
                setPadding(dpToPx(context, 3f), 0, dpToPx(context, 6f), boottomHeight)
            }
        }
    }

}
