/*
 * Implements one bottom-navigation tab as a ConstraintLayout. It inflates an SVGA icon view, a
 * title, and message-count and tag views into itself. XML attributes give the SVGA file, fallback
 * image, title, colour and default checked state. setSVGAParser then loads the SVGA through
 * initAnimator, which either reuses a five-entry cache or hands the parse to SvgaLoadCallback.
 * clickComment and clickReset switch between selected and unselected looks along one of two paths.
 * The skin path, used once setSkinStyle succeeds, resizes the icon and plays a scale pop. The
 * default path plays the parsed SVGA and enlarges only the first tab.
 */
package com.ixvavel.sixninexiu.view.bottomtablayout

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.DensityUtil3
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import app.ui.tab.MineRemindManager

/**
 * 底部导航按钮：支持SVGA动效、换肤，并缓存已解析的SVGA资源
 */
@SuppressLint("Recycle")
class TabButton @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    /* 未选中的状态 */
    @DrawableRes
    internal var imageSelector: Int = 0
    /**
     * Set from the svg_filename attribute or setSvgaFileName. When it is null or empty,
     * setSVGAParser skips loading altogether.
     */
    private var svgaFileName: String? = ""
    private var title: String? = ""

    @ColorRes
    private var textColor = R.color.selector_color_main_tab
    /**
     * Read by initAnimator and SvgaLoadCallback to decide whether to start the SVGA at once.
     * clickComment sets it true, clickReset sets it false, and setChecked sets either.
     */
    internal var isDefChecked = false
    private var index: Int = 0
    /**
     * Becomes true only when setSkinStyle passes its null checks, and nothing here resets it. From
     * then on, clicks take the skin path instead of playing the SVGA.
     */
    private var isSkinSetOk = false
    internal var isIconCheckChangeSize = false
    /**
     * Sizes are in dp and are converted with DensityUtil3.dpToPx. iconSize is the normal size.
     * iconChangeSize is the enlarged first-tab size used by setFirstTabScale. iconActivitySize is
     * the selected size on the skin path.
     */
    private var iconSize = 26f
    private var iconChangeSize = 44f
    private var iconActivitySize = 40f
    /**
     * Built on the first skin-path selection and then reused for every later one.
     */
    private var animatorSet: AnimatorSet? = null
    private var isBold: Boolean = false
    private var mSVGAParser: SVGAParser? = null
    private var mContext: Context? = null
    /**
     * Holds at most five parsed entities keyed by SVGA file name. SvgaLoadCallback fills it and
     * initAnimator reads it.
     */
    internal var lruEntity = LruCache<String, SVGAVideoEntity>(5)

    private var mBottomTabMessageManager: MineRemindManager? = null

    /**
     * Each attribute is read only if present, so unset attributes keep the field defaults above.
     * The TypedArray is recycled once all values are read.
     */
    init {

        //以下为全局禁止点击缩放动画
        this.stateListAnimator = null

        mContext.apply {
            // Keeps the context for the null check in setSkinStyle and for creating a parser in
            // setSVGAParser.
            this@TabButton.mContext = mContext
            // Inflating with this button as the parent makes the icon, title and badge views its
            // children. Every findViewById call below depends on this.
            LayoutInflater.from(context).inflate(R.layout.ns_maintab_item_view_new, this@TabButton)
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0)
                if (typedArray.hasValue(R.styleable.TabButton_svg_filename)) {
                    svgaFileName = typedArray.getString(R.styleable.TabButton_svg_filename)
                }
                if (typedArray.hasValue(R.styleable.TabButton_image_selector)) {
                    imageSelector = typedArray.getResourceId(
                        R.styleable.TabButton_image_selector,
                        R.drawable.main_tab_dynamic_pressed
                    )
                }
                if (typedArray.hasValue(R.styleable.TabButton_title)) {
                    title = typedArray.getString(R.styleable.TabButton_title)
                }
                if (typedArray.hasValue(R.styleable.TabButton_title_color)) {
                    textColor = typedArray.getResourceId(
                        R.styleable.TabButton_title_color,
                        R.color.selector_color_main_tab
                    )
                }
                if (typedArray.hasValue(R.styleable.TabButton_isDefChecked)) {
                    isDefChecked = typedArray.getBoolean(R.styleable.TabButton_isDefChecked, false)
                }
                if (typedArray.hasValue(R.styleable.TabButton_isIconCheckChangeSize)) {
                    isIconCheckChangeSize =
                        typedArray.getBoolean(R.styleable.TabButton_isIconCheckChangeSize, false)
                }
                typedArray.recycle()
            }
        }
    }

    /**
     * Replaces the SVGA icon with a static drawable and sets the title colour from colour strings.
     * An empty normalColor falls back to color_999999. An empty selectedColor applies normalColor
     * to every state. Otherwise selected and unselected states get separate colours.
     * Color.parseColor throws IllegalArgumentException on a malformed string, which leaves
     * isSkinSetOk false.
     */
    fun setSkinStyle(stateDrawable: StateListDrawable?, normalColor: String, selectedColor: String) {
        if (findViewById<SVGAImageView>(R.id.svgImageView) == null || findViewById<TextView>(R.id.textview) == null || mContext == null) {
            return
        }
        // Stops and clears the current SVGA content so that only the drawable set next is shown.
        svgaVideoEntity = null
        findViewById<SVGAImageView>(R.id.svgImageView)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.svgImageView)?.setVideoItem(null)
        findViewById<SVGAImageView>(R.id.svgImageView)?.clear()
        findViewById<SVGAImageView>(R.id.svgImageView)?.setImageDrawable(stateDrawable)
        var colorStateList: ColorStateList? = null
        if (TextUtils.isEmpty(normalColor)) {
            setTextColor(R.color.color_999999)
        } else {
            if (TextUtils.isEmpty(selectedColor)) {
                findViewById<TextView>(R.id.textview)?.setTextColor(Color.parseColor(normalColor))
            } else {
                //createColorStateList
                colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                    ),
                    intArrayOf(
                        Color.parseColor(selectedColor),
                        Color.parseColor(normalColor)
                    )
                )
                // The selected entry comes first because ColorStateList uses the first matching
                // state set. With selectedColor "#FF0000", the title is red while the tab is
                // selected and normalColor otherwise.
                findViewById<TextView>(R.id.textview)?.setTextColor(colorStateList)
            }
        }
        isSkinSetOk = true

        //换肤后点击需要进行整体的样式调整
        if (isSelected) {
            // A tab that is already selected when the skin arrives gets the selected size and pop
            // at once, rather than waiting for the next click.
            setActivityClickType(true)
        }
    }

    /**
     * 设置活动点击类型
     */
    private fun setActivityClickType(clickType: Boolean) {
        // Called only on the skin path. true sizes the icon to iconActivitySize and plays the pop;
        // false returns it to iconSize without animation. The layout params are assigned back so
        // the new size takes effect.
        setViewVisibility(findViewById<TextView>(R.id.textview), true)
        val layoutParams = findViewById<SVGAImageView>(R.id.svgImageView)?.layoutParams
        layoutParams?.let {
            val size = if (clickType) {
                DensityUtil3.dpToPx(context, iconActivitySize)
            } else {
                DensityUtil3.dpToPx(context, iconSize)
            }
            layoutParams.width = size
            layoutParams.height = size
            findViewById<SVGAImageView>(R.id.svgImageView)?.layoutParams = layoutParams

            if (clickType) {
                // Scales the icon's scaleX and scaleY together from 0.5 to 1 over 300 ms.
                // AnticipateOvershootInterpolator makes the icon dip below 0.5 first and pass 1
                // before it settles.
                if (animatorSet == null) {
                    animatorSet = AnimatorSet()
                    val objectAnimatorX = ObjectAnimator.ofFloat(
                        findViewById<SVGAImageView>(R.id.svgImageView),
                        "scaleX", 0.5f, 1f
                    )
                    val objectAnimatorY = ObjectAnimator.ofFloat(
                        findViewById<SVGAImageView>(R.id.svgImageView),
                        "scaleY", 0.5f, 1f
                    )
                    animatorSet?.apply {
                        duration = 300
                        interpolator = AnticipateOvershootInterpolator()
                        play(objectAnimatorX)?.with(objectAnimatorY)
                    }
                }
                animatorSet?.start()
            }
        }
    }

    /**
     * 设置动效
     */
    internal var svgaVideoEntity: SVGAVideoEntity? = null
    /**
     * Looks up svgaFileName in lruEntity first. On a hit it starts playback only for a
     * default-checked resizing tab, then stops. On a miss it asks mSVGAParser to decode the asset,
     * and SvgaLoadCallback stores the result. Nothing is decoded while mSVGAParser is null, so
     * setSVGAParser drives this call. Any exception shows imageSelector instead.
     */
    fun initAnimator() {
        try {
            svgaFileName?.let {
                val entity: SVGAVideoEntity? = lruEntity.get(it)
                if (entity != null) {
                    if (isIconCheckChangeSize && isDefChecked) {
                        findViewById<SVGAImageView>(R.id.svgImageView).setVideoItem(entity)
                        setFirstTabScale(true)
                        findViewById<SVGAImageView>(R.id.svgImageView).startAnimation()
                    }
                    // This return leaves initAnimator itself, not just the let block, so a cache
                    // hit never triggers a parse.
                    return
                }

                mSVGAParser?.decodeFromAssets(it, SvgaLoadCallback(it, this))
            }
        } catch (e: Exception) {
            findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(
                imageSelector
            )
            e.printStackTrace()
        }
    }

    //设置第一个tab的放大效果
    internal fun setFirstTabScale(clickType: Boolean) {
        // true switches the icon to iconChangeSize; false restores iconSize. The title's
        // visibility is passed the opposite flag. clickComment and clickReset call this only for
        // index 0. initAnimator and SvgaLoadCallback call it for a default-checked tab.
        findViewById<TextView>(R.id.textview)?.setVisibleOrHidden(!clickType)
        val layoutParams = findViewById<SVGAImageView>(R.id.svgImageView)?.layoutParams
        layoutParams?.let {
            val size = if (clickType) {
                DensityUtil3.dpToPx(context, iconChangeSize)
            } else {
                DensityUtil3.dpToPx(context, iconSize)
            }
            layoutParams.width = size
            layoutParams.height = size
            findViewById<SVGAImageView>(R.id.svgImageView)?.layoutParams = layoutParams
        }
    }

    fun isBold(): Boolean {
        return isBold
    }

    fun isIconCheckChangeSize(isIconCheckChangeSize: Boolean) {
        this.isIconCheckChangeSize = isIconCheckChangeSize
    }

    fun setTitle(title: String) {
        this.title = title
        findViewById<TextView>(R.id.textview)?.text = title
    }

    fun setBold(isBold: Boolean) {
        this.isBold = isBold
    }

    fun getTitle(): String? {
        return title
    }

    fun setTextColor(@ColorRes textColor: Int) {
        context?.apply {
            this@TabButton.textColor = textColor
            findViewById<TextView>(R.id.textview)?.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    textColor
                )
            )
        }
    }

    fun setImageSelector(@DrawableRes imageSelector: Int) {
        this.imageSelector = imageSelector
        findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * Keeps the given parser, or creates one from mContext when it is null, and starts loading
     * through initAnimator. Both steps happen only when svgaFileName is non-empty. With no file
     * name, a null parser stays null.
     */
    fun setSVGAParser(svgaParser: SVGAParser?) {
        mSVGAParser = svgaParser
        if (!TextUtils.isEmpty(svgaFileName)) {
            if (mSVGAParser != null) {
                initAnimator()
            } else {
                mSVGAParser = SVGAParser(mContext)
                initAnimator()
            }
        }
    }

    /**
     * Skin path: selected size, pop, and a bold title when isBold is set. Default path: enlarges
     * the first tab if resizing is on, then plays svgaVideoEntity, where playback exceptions are
     * only logged. svgaVideoEntity is set only by SvgaLoadCallback, so after a cache hit in
     * initAnimator it may still hold an earlier value or null.
     */
    fun clickComment() {
        if (isSkinSetOk) {
            setActivityClickType(true)
            if (isBold) {
                findViewById<TextView>(R.id.textview)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        } else {
            if (index == 0 && isIconCheckChangeSize) {
                setFirstTabScale(true)
            }
            try {
                findViewById<SVGAImageView>(R.id.svgImageView).setVideoItem(svgaVideoEntity)
                findViewById<SVGAImageView>(R.id.svgImageView).startAnimation()
            } catch (e: Exception) {
                LogUtil.logDebug("animation ${e.message}")
            }
        }
        isDefChecked = true
        // ViewGroup.setSelected passes the state down to the children. That switches the title's
        // ColorStateList and any StateListDrawable on the icon.
        isSelected = true
    }

    /**
     * Undoes clickComment. It first stops a running SVGA. On the skin path it returns the icon to
     * iconSize and clears bold. On the default path it shows the static imageSelector and shrinks
     * the first tab back.
     */
    fun clickReset() {
        if (findViewById<SVGAImageView>(R.id.svgImageView).isAnimating) {
            findViewById<SVGAImageView>(R.id.svgImageView).stopAnimation()
        }
        if (isSkinSetOk) {
            setActivityClickType(false)
            if (isBold) {
                findViewById<TextView>(R.id.textview)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        } else {
            findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
            if (index == 0 && isIconCheckChangeSize) {
                setFirstTabScale(false)
            }
        }
        isDefChecked = false
        isSelected = false
    }

    /**
     * Only updates the flags and the selected state. Unlike clickComment and clickReset, it
     * changes no icon size, animation or typeface.
     */
    fun setChecked(checked: Boolean) {
        isDefChecked = checked
        isSelected = checked
    }

    /**
     * Here index is a tab position. Tab 2 shows the system-message count when showSysMsg is
     * non-zero, and hides both counts when it is 0. Tabs 3 and 4 hide the tag when the user is
     * logged in, isUseOnkeyRegist is true and isOnkeyRegistChangePwd is false. Tab 3 instead
     * follows isClickDiscover when showGameCenter is not 0. Any other index changes nothing, and
     * nothing in this method shows the tag for tab 4.
     */
    fun refreshTabView(index: Int, showSysMsg: Int) {
        when (index) {
            2 -> if (showSysMsg == 0) {
                ViewVisibilityUtil.hide(findViewById<View>(R.id.tv_sysmsg_count))
                ViewVisibilityUtil.hide(findViewById<TextView>(R.id.tv_msg_count))
            } else {
                ViewVisibilityUtil.show(findViewById<View>(R.id.tv_sysmsg_count))
            }

            3 -> {
                val preferences = AppCnfSpHelper.getInstance()
                if (preferences.showGameCenter == 0) {
                    val isBind = ZalvoTiaApplication.isUseOnkeyRegist()
                    val isChangePwd = ZalvoTiaApplication.isOnkeyRegistChangePwd()
                    val isLogin = ZalvoTiaApplication.sessionManager.isLoggedIn
                    if (isLogin && isBind && !isChangePwd) {
                        ViewVisibilityUtil.hide(findViewById<ImageView>(R.id.imageview_tag))
                    }
                } else {
                    if (AppCnfSpHelper.getInstance().isClickDiscover) {
                        ViewVisibilityUtil.hide(findViewById<ImageView>(R.id.imageview_tag))
                    } else {
                        ViewVisibilityUtil.show(findViewById<ImageView>(R.id.imageview_tag))
                    }
                }
            }
            4 -> {
                val isBind = ZalvoTiaApplication.isUseOnkeyRegist()
                val isChangePwd = ZalvoTiaApplication.isOnkeyRegistChangePwd()
                val isLogin = ZalvoTiaApplication.sessionManager.isLoggedIn
                if (isLogin && isBind && !isChangePwd) {
                    ViewVisibilityUtil.hide(findViewById<ImageView>(R.id.imageview_tag))
                }
            }
        }
    }

    fun hideSysMsgCountView() {
        ViewVisibilityUtil.hide(findViewById<View>(R.id.tv_sysmsg_count))
    }

    fun setBottomManager(mBottomTabMessageManager: MineRemindManager) {
        this.mBottomTabMessageManager = mBottomTabMessageManager
    }

    fun refershMessageUnread() {
        // Without a prior setBottomManager call, the manager is null and this does nothing.
        mBottomTabMessageManager?.updateMsgCount(findViewById<TextView>(R.id.tv_msg_count))
    }

    fun refershInfoRemind() {
        // The system-message count is hidden before the manager updates the tag and message count.
        // It stays hidden even when no manager is set.
        ViewVisibilityUtil.hide(findViewById<View>(R.id.tv_sysmsg_count))
        mBottomTabMessageManager?.updateRemindIcons(
            findViewById<ImageView>(R.id.imageview_tag),
            findViewById<TextView>(R.id.tv_msg_count)
        )
    }

    fun hidePersonalCenterTag() {
        findViewById<ImageView?>(R.id.imageview_tag)?.also {
            it.bringToFront()
            ViewVisibilityUtil.hide(it)
        }
    }

    fun hideMessageView() {
        ViewVisibilityUtil.hide(findViewById<ImageView?>(R.id.imageview_tag))
        ViewVisibilityUtil.hide(findViewById<View>(R.id.tv_sysmsg_count))
        ViewVisibilityUtil.hide(findViewById<TextView?>(R.id.tv_msg_count))
    }

    fun setSvgaFileName(svgaFileName: String) {
        this.svgaFileName = svgaFileName
    }
}
