/*
 * Builds a live room header strip: the anchor avatar with an optional frame, a PK record or
 * punishment badge, the nickname, a vertically flipping hot-value banner, a top-contributor row,
 * and a right-hand area that switches between a follow button and true-love/guard badges. Callers
 * call bindManagers first to supply the click target, then bindRoomInfo or updateRoomInfo, which
 * store the RoomInfo and redraw everything through updateHeadInfo. Nearly every tap is forwarded
 * to chatFragment as a View.OnClickListener, with the tapped view as the argument. A follow tap
 * disables header clicks and shows a spinner until updateFollowState plays the outcome.
 * releaseAnimators cancels the animations and drops every view and collaborator reference.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.AppGlobals
import app.pass.view.SvgaCallbackAdapter
import app.talmetor.HotBannerAdapter
import app.util.CommonUtils
import app.util.GlideImageLoader
import app.util.LiveBaseInterface
import app.util.LiveRoomHeadManager
import app.util.ViewUtils
import app.live.common.module.util.gone
import app.live.common.module.util.inVisible
import app.live.common.module.util.visible

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.liveroom.ContributionTopUserAdapter
import com.ixvavel.sixninexiu.bean.AnchorHotBean
import com.ixvavel.sixninexiu.bean.ContributionTopUserList
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import com.blankj.utilcode.util.ConvertUtils

class LiveRoomHeadFirstView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Animator fields are created lazily and reused across calls. releaseAnimators cancels them
     * and sets them to null, so the next startLoveAndGuardAnim call builds fresh ones.
     */
    private var trueLoveAlphaAnimator: ObjectAnimator? = null
    private var guardAlphaAnimator: ObjectAnimator? = null
    private var trueLoveScaleXAnimator: ObjectAnimator? = null
    private var trueLoveScaleYAnimator: ObjectAnimator? = null
    private var guardScaleXAnimator: ObjectAnimator? = null
    private var guardScaleYAnimator: ObjectAnimator? = null
    private var widthAnimator: ObjectAnimator? = null

    /**
     * View references are looked up once in bindViews and set to null in releaseAnimators. After
     * that, every ?. call on them does nothing.
     */
    private var headBoxView: HeadBoxView? = null
    private var headBgView: View? = null
    private var headImage: ImageView? = null
    private var pkPunishmentIcon: ImageView? = null
    private var pkRecordText: TextView? = null
    private var nicknameText: TextView? = null
    private var anchorCoinBanner: VerticalBannerView? = null
    private var followLayout: FrameLayout? = null
    private var addAttentionText: TextView? = null
    private var loadingProgress: ProgressBar? = null
    private var svgaImage: SVGAImageView? = null
    private var contributionUsersView: LiveRoomContributionUsersView? = null
    private var loveAndGuardLayout: ConstraintLayout? = null
    private var trueLoveBg: ImageView? = null
    private var guardBg: ImageView? = null
    private var trueLoveIcon: ImageView? = null
    private var guardIcon: ImageView? = null
    private var rightButtonLayout: ConstraintLayout? = null
    private var loveFansHintText: TextView? = null

    private var isLandscape: Boolean = false
    /**
     * Target for forwarded clicks. It only receives them if the object also implements
     * View.OnClickListener; otherwise every tap is dropped without notice. It also decides in
     * updateHeadInfo whether setAttentionStatus runs.
     */
    private var chatFragment: LiveBaseInterface? = null
    private var headManager: LiveRoomHeadManager? = null
    /**
     * Last RoomInfo passed to bindRoomInfo or updateRoomInfo. The hot-price update methods read it
     * but never write back into it.
     */
    private var roomInfo: RoomInfo? = null
    /**
     * Holds the adapter currently attached to anchorCoinBanner. The banner click handler indexes
     * into its items, so every rebuild of the banner list must also reassign this field.
     */
    private var bannerAdapter: HotBannerAdapter? = null
    private var contributionUserAdapter: ContributionTopUserAdapter? = null

    init {
        val inflater = LayoutInflater.from(context)
        // The layout must be inflated into this FrameLayout before bindViews runs, or every
        // findViewById returns null. bindClickListeners then attaches listeners to the views just
        // found.
        inflater.inflate(getResourceLayout(), this)
        bindViews()
        bindClickListeners()
    }

    private fun getResourceLayout(): Int = R.layout.view_mb_live_room_head_first

    private fun bindViews() {
        headBgView = findViewById(R.id.view_live_head_bg)
        headImage = findViewById(R.id.iv_head_image)
        pkPunishmentIcon = findViewById(R.id.iv_pk_punishment)
        pkRecordText = findViewById(R.id.tv_pk_record)
        nicknameText = findViewById(R.id.tv_username)
        anchorCoinBanner = findViewById(R.id.anchorCoinBanner)
        followLayout = findViewById(R.id.followLayout)
        addAttentionText = findViewById(R.id.tvAddAttention)
        loadingProgress = findViewById(R.id.loadingPb)
        svgaImage = findViewById(R.id.loadOkSvg)
        contributionUsersView = findViewById(R.id.view_contribution_users)
        loveAndGuardLayout = findViewById(R.id.loveAndGuardLayout)
        trueLoveBg = findViewById(R.id.trueLoveBg)
        guardBg = findViewById(R.id.guardBg)
        trueLoveIcon = findViewById(R.id.ivTrueLove)
        guardIcon = findViewById(R.id.ivGuard)
        rightButtonLayout = findViewById(R.id.flRightButton)
        loveFansHintText = findViewById(R.id.tv_love_fans_hint)
        // The banner flips every 10,000 ms at first. resetFlipInterval later stretches this to
        // 120,000 ms.
        anchorCoinBanner?.setFlipInterval(10 * 1000)
    }

    private fun bindClickListeners() {
        // Each forwarding listener follows the same pattern: cast chatFragment, call onClick with
        // the tapped view so the receiver can tell which element was tapped, and swallow any
        // exception the receiver throws.
        headImage?.setOnClickListener {
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(headImage)
                } catch (ignored: Exception) {
                }
            }
        }

        pkPunishmentIcon?.setOnClickListener {
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(pkPunishmentIcon)
                } catch (ignored: Exception) {
                }
            }
        }

        nicknameText?.setOnClickListener {
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(nicknameText)
                } catch (ignored: Exception) {
                }
            }
        }

        // The clicked item's type goes into the banner's tag before the click is forwarded, so the
        // receiver reads the type from the tag. With two items (anchor users), position 0 is type
        // 0 and position 1 is type 1. Otherwise the only item, at position 0, is type 1.
        anchorCoinBanner?.setOnBulletinItemClickListener { position ->
            val dataList = bannerAdapter?.getItems()
            val anchorHotBean = dataList?.get(position) as AnchorHotBean?
            anchorCoinBanner?.tag = anchorHotBean?.type
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(anchorCoinBanner)
                } catch (ignored: Exception) {
                }
            }
        }

        followLayout?.setOnClickListener {
            // Header clicks stay disabled and the spinner replaces the label until
            // updateFollowState runs. That call re-enables clicks on every path, either at once or
            // after the SVGA clip ends or fails to decode.
            setViewClickStatus(false)
            addAttentionText.gone()
            loadingProgress.visible()
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(followLayout)
                } catch (ignored: Exception) {
                }
            }
        }

        loveFansHintText?.setOnClickListener {
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(loveFansHintText)
                } catch (ignored: Exception) {
                }
            }
        }

        trueLoveBg?.setOnClickListener {
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(trueLoveBg)
                } catch (ignored: Exception) {
                }
            }
        }

        guardBg?.setOnClickListener {
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(guardBg)
                } catch (ignored: Exception) {
                }
            }
        }

        // Reuses the contributor view's own adapter. Only the fifth component of the clicked item
        // (owuid) is passed on, and BaseLiveCommonFragment is checked before MBPlayLiveFragment.
        contributionUserAdapter = contributionUsersView?.contributionUserAdapter
        contributionUserAdapter?.onUserClick = { (_, _, _, _, owuid, uid) ->
            if (chatFragment is BaseLiveCommonFragment) {
                (chatFragment as BaseLiveCommonFragment).setContributionTopUser(owuid)
            } else if (chatFragment is MBPlayLiveFragment) {
                (chatFragment as MBPlayLiveFragment).setContributionTopUser(owuid)
            }
        }
        contributionUsersView?.setOnClickListener {
            (chatFragment as? View.OnClickListener)?.let {
                try {
                    it.onClick(contributionUsersView)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Animates followLayout between 36 dp and 64 dp over 150 ms. For example, expanding goes 36 dp
     * to 64 dp and collapsing goes 64 dp to 36 dp. The listener writes each value into
     * layoutParams.width and requests layout, because that is where the width actually changes.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun animateHeadWidth(isExpand: Boolean, callBack: (() -> Unit)? = null) {
        val minValue = ConvertUtils.dp2px(36f)
        val maxValue = ConvertUtils.dp2px(64f)
        widthAnimator = ObjectAnimator.ofInt(followLayout, "width", if (isExpand) minValue else maxValue, if (isExpand) maxValue else minValue)
        widthAnimator?.addUpdateListener { animation ->
            followLayout?.layoutParams?.width = animation.animatedValue as Int
            followLayout?.requestLayout()
        }
        widthAnimator?.interpolator = LinearInterpolator()
        widthAnimator?.duration = 150L
        widthAnimator?.start()
        // On end, an expansion invokes callBack first and then swaps followLayout for
        // loveAndGuardLayout. A collapse restores the follow button through resetHeadLayout.
        // Cancelling a running animator also reaches onAnimationEnd, so the same switch runs in
        // that case.
        widthAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                callBack?.invoke()
                if (isExpand) {
                    followLayout.gone()
                    loveAndGuardLayout.visible()
                } else {
                    resetHeadLayout()
                }
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startLoveAndGuardAnim() {
        if (trueLoveAlphaAnimator == null) {
            trueLoveAlphaAnimator = ObjectAnimator.ofFloat(trueLoveBg, "alpha", 0f, 1f)
            trueLoveAlphaAnimator?.interpolator = LinearInterpolator()
            trueLoveAlphaAnimator?.duration = 250
        }
        if (guardAlphaAnimator == null) {
            guardAlphaAnimator = ObjectAnimator.ofFloat(guardBg, "alpha", 0f, 1f)
            guardAlphaAnimator?.interpolator = LinearInterpolator()
            guardAlphaAnimator?.duration = 250
        }
        if (trueLoveScaleXAnimator == null) {
            trueLoveScaleXAnimator = ObjectAnimator.ofFloat(trueLoveIcon, "scaleX", 0.0f, 1f, 1.1f, 1f)
            trueLoveScaleXAnimator?.interpolator = LinearInterpolator()
            trueLoveScaleXAnimator?.duration = 300
        }
        if (trueLoveScaleYAnimator == null) {
            trueLoveScaleYAnimator = ObjectAnimator.ofFloat(trueLoveIcon, "scaleY", 0.0f, 1f, 1.1f, 1f)
            trueLoveScaleYAnimator?.interpolator = LinearInterpolator()
            trueLoveScaleYAnimator?.duration = 300
        }
        if (guardScaleXAnimator == null) {
            guardScaleXAnimator = ObjectAnimator.ofFloat(guardIcon, "scaleX", 0.0f, 1f, 1.1f, 1f)
            guardScaleXAnimator?.interpolator = LinearInterpolator()
            guardScaleXAnimator?.duration = 300
        }
        if (guardScaleYAnimator == null) {
            guardScaleYAnimator = ObjectAnimator.ofFloat(guardIcon, "scaleY", 0.0f, 1f, 1.1f, 1f)
            guardScaleYAnimator?.interpolator = LinearInterpolator()
            guardScaleYAnimator?.duration = 300
        }

        val animatorSet = AnimatorSet()
        animatorSet.play(trueLoveAlphaAnimator)?.with(guardAlphaAnimator)?.with(trueLoveScaleXAnimator)?.with(trueLoveScaleYAnimator)?.with(guardScaleXAnimator)?.with(guardScaleYAnimator)
        // INVISIBLE keeps the follow slot's space, so the width animation still has room to run
        // before the slot is set to GONE at its end.
        followLayout.inVisible()
        animateHeadWidth(true) {
            animatorSet.start()
        }
    }

    /**
     * Decides the right-hand area from the RoomInfo. Without a room or with signed other than 1,
     * the badges and the whole area are hidden. When signed is 1 outside roomType 19, the example
     * isfollow false gives follow VISIBLE and badges GONE, so the final check keeps the area
     * visible.
     */
    private fun setAttentionStatus(roomInfo: RoomInfo?) {
        if (roomInfo != null && roomInfo.signed == 1) {
            rightButtonLayout.visible()
            // In the roomType 19 branch, a followed room shows only the true-love badge with its
            // voice background, and the guard badge is hidden. A user whose is_anchor is 1 gets no
            // follow button; instead the nickname gets 30 dp of right padding.
            if (roomInfo.roomType == 19) {
                if (roomInfo.isfollow) {
                    followLayout.gone()
                    loveAndGuardLayout.visible()
                    guardBg.gone()
                    guardIcon.gone()
                    trueLoveBg?.setImageResource(R.drawable.icon_head_true_love_bg_voice)
                } else {
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser?.is_anchor == 1) {
                        nicknameText?.setPadding(0, 0, context.dpToPx(30f), 0)
                        rightButtonLayout.gone()
                    } else {
                        rightButtonLayout.visible()
                        followLayout.visible()
                        loveAndGuardLayout.gone()
                    }
                }
            } else {
                // Outside roomType 19, the follow slot turns INVISIBLE rather than GONE when
                // followed, so it keeps its space next to the visible badges.
                followLayout?.visibility = if (roomInfo.isfollow) View.INVISIBLE else View.VISIBLE
                loveAndGuardLayout?.visibility = if (roomInfo.isfollow) View.VISIBLE else View.GONE
            }
        } else {
            loveAndGuardLayout.gone()
            rightButtonLayout.gone()
        }

        // This check never shows rightButtonLayout again once a branch above has hidden it. It
        // also hides the area when followLayout is INVISIBLE and loveAndGuardLayout is GONE.
        if (followLayout?.visibility == View.INVISIBLE && loveAndGuardLayout?.visibility == View.GONE) {
            rightButtonLayout.gone()
        } else if (rightButtonLayout?.visibility != View.GONE) {
            rightButtonLayout.visible()
        }
    }

    /**
     * Toggles both enabled and clickable on the avatar, nickname, punishment icon and banner
     * together. The follow button, badges and contributor row are not touched.
     */
    private fun setViewClickStatus(isClick: Boolean) {
        headImage?.isEnabled = isClick
        headImage?.isClickable = isClick
        nicknameText?.isEnabled = isClick
        nicknameText?.isClickable = isClick
        pkPunishmentIcon?.isEnabled = isClick
        pkPunishmentIcon?.isClickable = isClick
        anchorCoinBanner?.isEnabled = isClick
        anchorCoinBanner?.isClickable = isClick
    }

    /**
     * The next three public methods hand contributor loading, display and the user dialog straight
     * to contributionUsersView.
     */
    fun loadContributionUsers(rid: Long) {
        contributionUsersView?.loadContributionUsers(rid)
    }

    fun clickHeadImage() {
        // Triggers the avatar's listener, so the tap reaches chatFragment just as a user tap
        // would.
        headImage?.performClick()
    }

    /**
     * Returns the right-hand area to the not-followed state. The width collapse calls it once the
     * animation ends.
     */
    fun resetHeadLayout() {
        followLayout.visible()
        addAttentionText.visible()
        loadingProgress.gone()
        loveAndGuardLayout.gone()
    }

    /**
     * Plays the result of a follow change. For a follow outside roomType 19, the order is: decode
     * the SVGA asset, hide the spinner, play the clip, and when it finishes re-enable clicks and
     * run the expansion plus badge pop-in. An unfollow re-enables clicks and collapses the width
     * straight away.
     */
    fun updateFollowState(roomInfo: RoomInfo) {
        if (roomInfo.isfollow) {
            // Badge icons are set before any animation, so the pop-in shows the current levels.
            setLoveLevelIcon(roomInfo.currentLoveLevel)
            setGuardLevelIcon(roomInfo.guardId, roomInfo.guardLevel)
            if (roomInfo.roomType == 19) {
                setViewClickStatus(true)
                followLayout.gone()
                loveAndGuardLayout.visible()
                guardBg.gone()
                guardIcon.gone()
                trueLoveBg?.setImageResource(R.drawable.icon_head_true_love_bg_voice)
            } else {
                svgaImage?.setCallback(object : SvgaCallbackAdapter() {
                    override fun onFinished() {
                        setViewClickStatus(true)
                        startLoveAndGuardAnim()
                    }
                })

                SVGAParser.shareParser().decodeFromAssets(
                    "head_follow_ok.svga",
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            loadingProgress.gone()
                            svgaImage.visible()
                            try {
                                svgaImage?.setVideoItem(videoItem)
                                svgaImage?.startAnimation()
                            } catch (ignored: Exception) {
                            }
                        }

                        // If decoding fails, the clip is skipped and the flow goes straight on to
                        // the expansion and pop-in, so clicks are still re-enabled.
                        override fun onError() {
                            setViewClickStatus(true)
                            startLoveAndGuardAnim()
                        }
                    },
                    null
                )
            }
        } else {
            setViewClickStatus(true)
            animateHeadWidth(false)
        }
    }

    /**
     * Levels 1 to 30 each map to their own drawable. Any other value, such as 0 or 31, leaves the
     * icon unchanged.
     */
    fun setLoveLevelIcon(loveLevel: Int) {
        when (loveLevel) {
            1 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_1)
            } catch (ignored: Exception) {
            }
            2 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_2)
            } catch (ignored: Exception) {
            }
            3 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_3)
            } catch (ignored: Exception) {
            }
            4 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_4)
            } catch (ignored: Exception) {
            }
            5 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_5)
            } catch (ignored: Exception) {
            }
            6 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_6)
            } catch (ignored: Exception) {
            }
            7 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_7)
            } catch (ignored: Exception) {
            }
            8 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_8)
            } catch (ignored: Exception) {
            }
            9 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_9)
            } catch (ignored: Exception) {
            }
            10 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_10)
            } catch (ignored: Exception) {
            }
            11 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_11)
            } catch (ignored: Exception) {
            }
            12 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_12)
            } catch (ignored: Exception) {
            }
            13 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_13)
            } catch (ignored: Exception) {
            }
            14 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_14)
            } catch (ignored: Exception) {
            }
            15 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_15)
            } catch (ignored: Exception) {
            }
            16 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_16)
            } catch (ignored: Exception) {
            }
            17 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_17)
            } catch (ignored: Exception) {
            }
            18 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_18)
            } catch (ignored: Exception) {
            }
            19 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_19)
            } catch (ignored: Exception) {
            }
            20 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_20)
            } catch (ignored: Exception) {
            }
            21 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_21)
            } catch (ignored: Exception) {
            }
            22 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_22)
            } catch (ignored: Exception) {
            }
            23 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_23)
            } catch (ignored: Exception) {
            }
            24 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_24)
            } catch (ignored: Exception) {
            }
            25 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_25)
            } catch (ignored: Exception) {
            }
            26 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_26)
            } catch (ignored: Exception) {
            }
            27 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_27)
            } catch (ignored: Exception) {
            }
            28 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_28)
            } catch (ignored: Exception) {
            }
            29 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_29)
            } catch (ignored: Exception) {
            }
            30 -> try {
                trueLoveIcon?.setImageResource(R.drawable.icon_true_love_level_30)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Levels 1 to 7 select a drawable. A guardType of exactly 90001 picks the silver set; any
     * other value, including 0, picks the diamond set. For example, (90001, 3) gives silver level
     * 3, and (0, 8) changes nothing.
     */
    fun setGuardLevelIcon(guardType: Int, guardLevel: Int) {
        when (guardLevel) {
            1 -> try {
                guardIcon?.setImageResource(if (guardType == 90001) R.drawable.icon_guard_silver_level_1 else R.drawable.icon_guard_diamond_level_1)
            } catch (ignored: Exception) {
            }
            2 -> try {
                guardIcon?.setImageResource(if (guardType == 90001) R.drawable.icon_guard_silver_level_2 else R.drawable.icon_guard_diamond_level_2)
            } catch (ignored: Exception) {
            }
            3 -> try {
                guardIcon?.setImageResource(if (guardType == 90001) R.drawable.icon_guard_silver_level_3 else R.drawable.icon_guard_diamond_level_3)
            } catch (ignored: Exception) {
            }
            4 -> try {
                guardIcon?.setImageResource(if (guardType == 90001) R.drawable.icon_guard_silver_level_4 else R.drawable.icon_guard_diamond_level_4)
            } catch (ignored: Exception) {
            }
            5 -> try {
                guardIcon?.setImageResource(if (guardType == 90001) R.drawable.icon_guard_silver_level_5 else R.drawable.icon_guard_diamond_level_5)
            } catch (ignored: Exception) {
            }
            6 -> try {
                guardIcon?.setImageResource(if (guardType == 90001) R.drawable.icon_guard_silver_level_6 else R.drawable.icon_guard_diamond_level_6)
            } catch (ignored: Exception) {
            }
            7 -> try {
                guardIcon?.setImageResource(if (guardType == 90001) R.drawable.icon_guard_silver_level_7 else R.drawable.icon_guard_diamond_level_7)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Redraws the whole header from roomInfo. It is called by bindRoomInfo and updateRoomInfo
     * after they store the new value.
     */
    private fun updateHeadInfo() {
        if (context == null) return
        headImage?.let {
            GlideImageLoader.loadCircleImg(context, roomInfo?.headimage, it)
        }
        // A blackHouse of 0 hides the punishment icon and shows the PK record only when succnum
        // parses to at least 3. For example, "5" shows the normal background with the text 5, and
        // "1200" shows the 999 background with no text. A null roomInfo or any other blackHouse
        // value shows the punishment icon instead.
        if (roomInfo?.blackHouse == 0) {
            ViewUtils.setVisibilityTwo(pkPunishmentIcon, pkRecordText, View.GONE)
            if (roomInfo?.bhouse != null) {
                if (!TextUtils.isEmpty(roomInfo?.bhouse?.succnum) && Integer.valueOf(roomInfo?.bhouse?.succnum).toInt() >= 3) {
                    ViewUtils.setVisibilityOrToggle(pkRecordText, View.VISIBLE)
                    if (Integer.valueOf(roomInfo?.bhouse?.succnum).toInt() > 999) {
                        pkRecordText?.setBackgroundResource(R.drawable.pk_record_icon_999)
                        pkRecordText?.text = ""
                    } else {
                        pkRecordText?.setBackgroundResource(R.drawable.pk_record_icon)
                        ViewUtils.setHtmlText(pkRecordText, roomInfo?.bhouse?.succnum)
                    }
                }
            }
        } else {
            ViewUtils.setVisibilityOrToggle(pkPunishmentIcon, View.VISIBLE)
            ViewUtils.setVisibilityOrToggle(pkRecordText, View.GONE)
        }

        // The head frame is only applied while the PK record is hidden. headframeFullUrl wins over
        // headframe when it is not empty.
        if (pkRecordText?.visibility != View.VISIBLE) {
            val headframe = if (TextUtils.isEmpty(roomInfo?.headframeFullUrl)) roomInfo?.headframe else roomInfo?.headframeFullUrl
            // The avatar is resized only once, when the HeadBoxView is first created: 28 dp if a
            // frame exists at that moment, 26 dp otherwise. Later calls only change the frame
            // image.
            if (headBoxView == null && context != null && headImage != null) {
                val layoutParams: ViewGroup.LayoutParams? = headImage?.layoutParams
                if (!TextUtils.isEmpty(headframe)) {
                    layoutParams?.width = CommonUtils.dpToPx(context, 28f)
                    layoutParams?.height = CommonUtils.dpToPx(context, 28f)
                } else {
                    layoutParams?.width = CommonUtils.dpToPx(context, 26f)
                    layoutParams?.height = CommonUtils.dpToPx(context, 26f)
                }
                headImage?.layoutParams = layoutParams
                headBoxView = HeadBoxView(context).also { it.bindHeadView(headImage) }
            }
            headBoxView?.setHeadFrame(headframe)
        }

        // The nickname goes through truncateWithDots with a limit of 4.
        nicknameText?.text = roomInfo?.nickname.truncateWithDots(4)
        val dataList = mutableListOf<AnchorHotBean>()
        // For a current user whose is_anchor is 1, the list holds two entries: hotprice as type 0,
        // then newhotprice as type 1. Other users get only the type 1 entry. The same list shape
        // is rebuilt in both hot-price update methods.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser?.is_anchor == 1) {
            dataList.add(AnchorHotBean(if (roomInfo != null) CommonUtils.formatWithUnit(roomInfo!!.hotprice, "w") else null, 0))
        }
        dataList.add(AnchorHotBean(if (roomInfo != null) CommonUtils.formatWithUnit(roomInfo!!.newhotprice, "w") else null, 1))
        context?.let { ctx ->
            bannerAdapter = HotBannerAdapter(ctx, dataList)
            anchorCoinBanner?.setAdapter(bannerAdapter)
        }
        roomInfo?.let { room ->
            chatFragment?.let { chatInterface ->
                contributionUsersView?.bindRoom(room, chatInterface)
            }
        }

        // The 50 dp right margin is only applied here. When land is false, whatever margin is
        // already set is left in place.
        if (isLandscape) {
            contributionUsersView?.layoutParams?.let {
                if (it is ConstraintLayout.LayoutParams) {
                    it.rightMargin = context.dpIntToPx(50)
                    contributionUsersView?.layoutParams = it
                }
            }
        }

        roomInfo?.let { room ->
            setLoveLevelIcon(room.currentLoveLevel)
            setGuardLevelIcon(room.guardId, room.guardLevel)
            // Only a BaseLiveCommonFragment gets the full follow logic. Any other chatFragment,
            // including null, always sees the right-hand area with the badges and an invisible
            // follow slot.
            if (chatFragment is BaseLiveCommonFragment) {
                setAttentionStatus(room)
            } else {
                rightButtonLayout.visible()
                followLayout.inVisible()
                loveAndGuardLayout.visible()
            }
        }
    }

    fun updateContributionUsers(users: ContributionTopUserList) {
        contributionUsersView?.showContributionUsers(users)
    }

    /**
     * Each cancel is wrapped separately so one failure cannot stop the rest. Afterwards every
     * view, adapter and collaborator reference is null, and later public calls change nothing on
     * screen.
     */
    fun releaseAnimators() {
        try {
            widthAnimator?.cancel()
        } catch (ignored: Exception) {
        }
        widthAnimator = null
        try {
            trueLoveAlphaAnimator?.cancel()
        } catch (ignored: Exception) {
        }
        trueLoveAlphaAnimator = null
        try {
            guardAlphaAnimator?.cancel()
        } catch (ignored: Exception) {
        }
        guardAlphaAnimator = null
        try {
            trueLoveScaleXAnimator?.cancel()
        } catch (ignored: Exception) {
        }
        trueLoveScaleXAnimator = null
        try {
            trueLoveScaleYAnimator?.cancel()
        } catch (ignored: Exception) {
        }
        trueLoveScaleYAnimator = null
        try {
            guardScaleXAnimator?.cancel()
        } catch (ignored: Exception) {
        }
        guardScaleXAnimator = null
        try {
            guardScaleYAnimator?.cancel()
        } catch (ignored: Exception) {
        }
        guardScaleYAnimator = null
        try {
            headImage = null
            pkPunishmentIcon = null
            pkRecordText = null
            nicknameText = null
            // The banner's adapter is detached and the SVGA callback removed before their fields
            // are cleared, so neither keeps calling back into this view.
            anchorCoinBanner?.setAdapter(null)
            anchorCoinBanner = null
            followLayout = null
            addAttentionText = null
            loadingProgress = null
            svgaImage?.setCallback(null)
            svgaImage?.stopAnimation()
            svgaImage = null
            contributionUsersView = null
            loveAndGuardLayout = null
            trueLoveBg = null
            guardBg = null
            trueLoveIcon = null
            guardIcon = null
            rightButtonLayout = null
            loveFansHintText = null
            headBoxView = null
            headBgView = null
            roomInfo = null
            headManager = null
            chatFragment = null
            bannerAdapter = null
            contributionUserAdapter = null
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stores the room and orientation, then redraws. The orientation is kept only from this call;
     * updateRoomInfo reuses the last value.
     */
    fun bindRoomInfo(roomInfo: RoomInfo, land: Boolean) {
        this.roomInfo = roomInfo
        this.isLandscape = land
        updateHeadInfo()
    }

    /**
     * headManager and chatFragment must be supplied before any tap or redraw can reach the
     * fragment. Until then, taps only run the local UI changes.
     */
    fun bindManagers(mbLiveHeadManager: LiveRoomHeadManager, mbLiveChatFragment: LiveBaseInterface?) {
        this.headManager = mbLiveHeadManager
        this.chatFragment = mbLiveChatFragment
    }

    fun updateContributionUser(uid: String, name: String?) {
        contributionUsersView?.openUserDialog(uid, name)
    }

    fun resetFlipInterval() {
        // Sets a flip interval of 120,000 ms, replacing the 10,000 ms set in bindViews.
        anchorCoinBanner?.setFlipInterval(120000)
    }

    /**
     * The value is formatted into the type 0 entry, which only exists for a current user whose
     * is_anchor is 1. The type 1 entry still comes from roomInfo.newhotprice. roomInfo is not
     * updated, so the next updateHeadInfo rebuilds the list from the stored prices.
     */
    fun updateNewHotPrice(value: Long) {
        val dataList = mutableListOf<AnchorHotBean>()
        if (AppGlobals.currentUser != null && AppGlobals.currentUser?.is_anchor == 1) {
            dataList.add(AnchorHotBean(CommonUtils.formatWithUnit(value, "w"), 0))
        }
        dataList.add(AnchorHotBean(if (roomInfo != null) CommonUtils.formatWithUnit(roomInfo!!.newhotprice, "w") else null, 1))
        context?.let {
            bannerAdapter = HotBannerAdapter(it, dataList)
            anchorCoinBanner?.setAdapter(bannerAdapter)
        }
    }

    /**
     * The value is formatted into the type 1 entry that every user sees. Anchor users also keep a
     * type 0 entry from roomInfo.hotprice. Neither value is written back to roomInfo.
     */
    fun updateHotPriceWithAnchor(value: Long) {
        val dataList = mutableListOf<AnchorHotBean>()
        if (AppGlobals.currentUser != null && AppGlobals.currentUser?.is_anchor == 1) {
            dataList.add(AnchorHotBean(if (roomInfo != null) CommonUtils.formatWithUnit(roomInfo!!.hotprice, "w") else null, 0))
        }
        dataList.add(AnchorHotBean(CommonUtils.formatWithUnit(value, "w"), 1))
        context?.let {
            bannerAdapter = HotBannerAdapter(it, dataList)
            anchorCoinBanner?.setAdapter(bannerAdapter)
        }
    }

    fun updateRoomInfo(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
        updateHeadInfo()
    }

    /**
     * Switches the right-hand area at once, with no animation, spinner reset or click-state
     * change. The follow slot turns INVISIBLE, keeping its space, and rightButtonLayout's own
     * visibility is left as it was.
     */
    fun setFollowChange(isFollow: Boolean) {
        if (isFollow) {
            loveAndGuardLayout?.visibility = View.VISIBLE
            followLayout?.visibility = View.INVISIBLE
        } else {
            loveAndGuardLayout?.visibility = View.GONE
            followLayout?.visibility = View.VISIBLE
        }
    }
}
