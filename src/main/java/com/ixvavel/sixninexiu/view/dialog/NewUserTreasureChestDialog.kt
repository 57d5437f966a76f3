/*
 * Runs a new-user treasure chest flow in three stages. initView fills the anchor's name and avatar
 * and plays the first SVGA; tapping oneOpen hides that stage and plays the opening SVGA in
 * svgaImage, whose onFinished callback reveals secondView. initDatas fetches the gift and fills
 * its name and image. The send button posts the gift: on success it records the send in
 * isClickSendGift and closes. Tapping the background while secondView shows flies the gift icon
 * along an arc toward a target view, then a soft-referenced listener dismisses. onDismisscallback
 * receives whether a gift was sent.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView

import app.core.AppGlobals
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DensityUtil2
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.ToastUtils3

import com.opensource.svgaplayer.SVGACallback as SvgaPlayCallback

import java.lang.ref.SoftReference

import kotlin.math.abs
import kotlin.math.max

/**
 * 新人宝箱
 */
class NewUserTreasureChestDialog(
    val mContext: Context,
    val roomInfo: RoomInfo?,
    private val targetGiftView: View? = null
) : BaseDialog(mContext) {

    /**
     * Called from onDismiss with isClickSendGift, before the base dismissal runs.
     */
    var onDismisscallback: ((Boolean) -> Unit)? = null
    /**
     * Becomes true only in sendGift's success callback, so closing by any other path reports
     * false.
     */
    var isClickSendGift = false
    override fun getContentView(): Int {
        return R.layout.dialog_new_user_treasure_chest
    }

    override fun initDatas() {
        super.initDatas()
        HttpHelper.getInstance().getGiftInfo(
            MBLiveChatFragment::class.java,
            callback = {
                findViewById<TextView>(R.id.giftName).text = "${it?.name}*${it?.num}"
                GlideImageLoader.loadNormalImg(
                    mContext,
                    DomainConfigManager.getInstance().resolveResourceUrl("https://img.media.example/resource/mobile/image/gift/mgift") + "${it?.gid}.png",
                    findViewById(R.id.giftIv)
                )
            }
        )
    }

    override fun initEvents() {
        super.initEvents()
        // A listener that does nothing still makes the SVGA view clickable, so its taps are
        // consumed there and do not reach parentView's handler.
        findViewById<SVGAImageView>(R.id.svgaImage).setOnClickListener(TreasureChestNoOpClickListener)
        findViewById<RoundTextView>(R.id.sendBt).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                if (CommonUtils.isFastDoubleClick()) return
                sendGift()
            }
        })
        findViewById<View>(R.id.parentView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                if (CommonUtils.isFastDoubleClick()) return
                val secondView = findViewById<ConstraintLayout>(R.id.secondView)
                // Acts only once secondView is visible; making parentView unclickable keeps a
                // second tap from restarting the fly-out animation.
                if (secondView.visibility == View.VISIBLE) {
                    findViewById<View>(R.id.parentView).isClickable = false
                    findViewById<Group>(R.id.secondContentView).visibility = View.GONE
                    findViewById<SVGAImageView>(R.id.svgaImage).visibility = View.GONE
                    findViewById<ImageView>(R.id.giftIv).visibility = View.VISIBLE
                    startGiftDismissAnim()
                }
            }

        })
    }

    override fun initView() {
        super.initView()
        val secondView = findViewById<ConstraintLayout>(R.id.secondView)
        secondView.visibility = View.GONE
        // Clipping is turned off here and on the parent so the gift icon is not cut off when
        // translated and scaled beyond its container's bounds.
        secondView.clipChildren = false
        secondView.clipToPadding = false
        val parent = secondView.parent as? ViewGroup
        parent?.clipChildren = false
        parent?.clipToPadding = false
        findViewById<TextView>(R.id.oneAnchorName).text = this.roomInfo?.nickname
        this.roomInfo?.headimage?.let {
            GlideImageLoader.loadCircleImg(
                mContext,
                it,
                findViewById(R.id.oneAnchorHead)
            )
        }
        // The callback is attached before oneOpen can load the opening SVGA, so its end always
        // triggers startSecondAnim.
        findViewById<SVGAImageView>(R.id.svgaImage).callback = object : SvgaPlayCallback {
            override fun onFinished() {
                startSecondAnim()
            }

            override fun onPause() {

            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
        AppUtils.loadSvga(
            "new_user_treasure_get_bag.svga",
            findViewById(R.id.oneGiftIcon)
        )
        findViewById<RoundTextView>(R.id.oneOpen).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.oneView).visibility = View.GONE
            AppUtils.loadSvga(
                "new_user_treasure_open_bag.svga",
                findViewById(R.id.svgaImage)
            )
        }
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.attributes?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // The attributes are written back so the full-height setting takes effect on the
            // window.
            window.attributes = this
        }
    }

    private fun sendGift() {
        HttpHelper.getInstance().sendGift(
            MBLiveChatFragment::class.java,
            roomInfo,
            1,
            2,
            "",
            {
                // Clears hasSendGiftPop only when a current user with regNewUserInfo exists.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser?.regNewUserInfo != null) {
                    AppGlobals.currentUser?.regNewUserInfo?.hasSendGiftPop = false
                }
                isClickSendGift = true
                dismiss()
            },
            {
                // The second callback shows the yue_not_enough message and opens ZhiFuFastCDialog;
                // the dialog stays open.
                ToastUtils3.showToast(context?.getString(R.string.yue_not_enough))
                ZhiFuFastCDialog.showDialog(mContext)
            }
        )
    }

    private fun startSecondAnim() {
        findViewById<ConstraintLayout>(R.id.secondView).visibility = View.VISIBLE
    }

    private fun startGiftDismissAnim() {
        // Posting delays the measurement until after layout, so giftIv has a non-zero size when
        // its position is read.
        findViewById<ImageView>(R.id.giftIv).post {
            val targetOffset = getGiftTargetOffset()
            if (targetOffset == null) {
                startFallbackDismissAnim()
            } else {
                startParabolaDismissAnim(targetOffset.first, targetOffset.second)
            }
        }
    }

    private fun getGiftTargetOffset(): Pair<Float, Float>? {
        // Without an explicit target, the view ll_get_redpackage is looked up in the Activity's
        // decor view.
        val targetView = targetGiftView ?: (mContext as? Activity)?.window?.decorView?.findViewById<View>(R.id.ll_get_redpackage)
        // Returns null if the target is missing, not shown, or either view is unmeasured, which
        // sends the caller to the fallback animation.
        if (targetView == null || !targetView.isShown || findViewById<ImageView>(R.id.giftIv).width <= 0 || targetView.width <= 0) {
            return null
        }
        val giftLocation = IntArray(2)
        val targetLocation = IntArray(2)
        findViewById<ImageView>(R.id.giftIv).getLocationOnScreen(giftLocation)
        targetView.getLocationOnScreen(targetLocation)
        val giftCenterX = giftLocation[0] + findViewById<ImageView>(R.id.giftIv).width / 2f
        val giftCenterY = giftLocation[1] + findViewById<ImageView>(R.id.giftIv).height / 2f
        val targetCenterX = targetLocation[0] + targetView.width / 2f
        val targetCenterY = targetLocation[1] + targetView.height / 2f
        // Offset from the gift's centre to the target's centre in screen pixels; for example, a
        // gift centre of (200, 800) and a target centre of (600, 1500) give (400, 700).
        return targetCenterX - giftCenterX to targetCenterY - giftCenterY
    }

    private fun startFallbackDismissAnim() {
        // The fallback moves the icon by half the screen's short side to the right and half its
        // long side down.
        val screenWidth = AppGlobals.getScreenShortSide(mContext) / 2f
        val screenHeight = AppGlobals.getScreenLongSide(mContext) / 2f
        startParabolaDismissAnim(screenWidth, screenHeight)
    }

    private fun startParabolaDismissAnim(targetOffsetX: Float, targetOffsetY: Float) {
        val targetScale = 0.25f
        // Arc height is the largest of 90dp, a quarter of |x| and 0.18 of |y|; for (400, 700) that
        // is 90dp against 100 and 126 px.
        val arcHeight = max(
            DensityUtil2.dp2px(mContext, 90f).toFloat(),
            max(abs(targetOffsetX) * targetScale, abs(targetOffsetY) * 0.18f)
        )
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Float
                // Scale shrinks linearly from 1 at the start to 0.25 at the end.
                val nextScale = 1f - progress * 0.75f
                findViewById<ImageView>(R.id.giftIv).translationX = targetOffsetX * progress
                findViewById<ImageView>(R.id.giftIv).translationY =
                    targetOffsetY * progress - 4f * arcHeight * progress * (1f - progress)
                findViewById<ImageView>(R.id.giftIv).scaleX = nextScale
                findViewById<ImageView>(R.id.giftIv).scaleY = nextScale
            }
            // Only the end of the animation dismisses the dialog; a cancel leaves it open.
            addListener(TreasureChestDismissListener(this@NewUserTreasureChestDialog))
            start()
        }
    }

    class TreasureChestDismissListener(newUserTreasureChestDialog: NewUserTreasureChestDialog) : Animator.AnimatorListener {
        /**
         * A soft reference keeps the animator from strongly holding the dialog; if the dialog has
         * been cleared, the animation's end does nothing.
         */
        private val dialogRef = SoftReference(newUserTreasureChestDialog)
        override fun onAnimationStart(animation: Animator?) = Unit

        override fun onAnimationEnd(animation: Animator?) {
            dialogRef.get()?.dismiss()
        }

        override fun onAnimationCancel(animation: Animator?) = Unit
        override fun onAnimationRepeat(animation: Animator?) = Unit
    }

    override fun onDismiss(dialog: DialogInterface?) {
        onDismisscallback?.invoke(isClickSendGift)
        super.onDismiss(dialog)
    }

    override fun show() {
        // A non-Activity context, or an Activity that is finishing, skips showing; dismiss below
        // applies the same check.
        if (mContext is Activity && !(mContext as Activity).isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext is Activity && !(mContext as Activity).isFinishing) {
            super.dismiss()
        }
    }
}
