/*
 * Keeps one floating pendant view inside a RelativeLayout and controls when it is shown.
 * showPendant creates or updates the view but leaves it invisible; restorePendant shows it once
 * layout is done, either in place or flying in from the screen centre. hidePendant, dismiss and
 * destroy hide it or tear it down. translationX and translationY hold the drag offset the view
 * reports back, so a re-shown or rebuilt view returns to the same spot.
 * HomePendantState.pendantClosed is set true on restore, and false on hide, on dismiss and when
 * the view removes itself.
 */
package com.ixvavel.sixninexiu.view.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import app.core.AppGlobals
import app.home.pendant.HomePendantState
import com.ixvavel.sixninexiu.bean.HomePagePendantInfo
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx

/**
 * Both arguments may be null; every method that needs them returns early or releases the view
 * instead.
 */
class HomePendantManager(private val activity: Activity?, private val container: RelativeLayout?) {

    private var pendantView: HomePendantView? = null
    private var pendantInfo: HomePagePendantInfo? = null
    private var clickListener: Runnable? = null

    /**
     * Written by the view's position callback while dragging and read back whenever the view is
     * shown again.
     */
    private var translationX = 0f
    private var translationY = 0f

    /**
     * Clamps the stored offset so the view stays inside its parent. For example, with left 500,
     * width 200 and parent width 720, the range is -500 to 20. It also resets the scale and alpha
     * that animateEntrance changes.
     */
    private fun clampAndTranslate(v: View) {
        val parent = v.parent as? RelativeLayout ?: return
        val minX = -v.left.toFloat()
        // coerceAtLeast(0) keeps the upper bound from going negative when the view is larger than
        // the room left in the parent.
        val maxX = (parent.width - v.left - v.width).coerceAtLeast(0).toFloat()
        val minY = -v.top.toFloat()
        val maxY = (parent.height - v.top - v.height).coerceAtLeast(0).toFloat()
        translationX = translationX.coerceIn(minX, maxX)
        translationY = translationY.coerceIn(minY, maxY)
        v.translationX = translationX
        v.translationY = translationY
        v.scaleX = 1f
        v.scaleY = 1f
        v.alpha = 1f
    }

    private fun ensurePendantView(info: HomePagePendantInfo) {
        val act = activity ?: return
        val viewContainer = container ?: return

        // Without proportion nothing is created. A missing width becomes 0 px, and a missing or
        // zero height becomes WRAP_CONTENT.
        val proportion = info.proportion ?: return
        val width = dpIntToPx(act, proportion.width ?: 0)
        val height = if ((proportion.height ?: 0) > 0) dpIntToPx(act, proportion.height ?: 0) else ViewGroup.LayoutParams.WRAP_CONTENT

        if (pendantView == null) {
            // The view is built only once; its remove listener is attached here and nowhere else.
            pendantView = HomePendantView(act).also { view ->
                view.onRemoveListener = {
                    HomePendantState.pendantClosed = false
                }
            }
        }
        // This lambda reads clickListener at click time, so a later setClickListener call takes
        // effect without rebuilding the view.
        pendantView?.onPendantClickListener = {
            clickListener?.run()
        }
        pendantView?.onPendantPositionChangedListener = { x, y ->
            translationX = x
            translationY = y
        }
        pendantView?.initPendantData(info)

        // Existing params are reused so their rules are kept. New params anchor the view to the
        // bottom right, and the bottom margin is always 230dp.
        val layoutParams = pendantView?.layoutParams as? RelativeLayout.LayoutParams
            ?: RelativeLayout.LayoutParams(width, height).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.bottomMargin = dpToPx(act, 230f)

        // Adds the view the first time; later calls only update its size.
        if (pendantView?.parent == null) {
            viewContainer.addView(pendantView, layoutParams)
        } else {
            pendantView?.layoutParams = layoutParams
        }
    }

    private fun releasePendantView() {
        // Stops any running entrance animation before the web view is destroyed and the view is
        // detached.
        pendantView?.animate()?.cancel()
        pendantView?.destroyWebView()
        val parent = pendantView?.parent
        if (parent is RelativeLayout) {
            parent.removeView(pendantView)
        }
        // Cleared so the next ensurePendantView builds a fresh view.
        pendantView = null
    }

    private fun animateEntrance(view: View) {
        val act = activity ?: return
        // The final offset is captured first, because the lines below overwrite the view's
        // translation.
        val tx = translationX
        val ty = translationY
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Compares the view's on-screen centre with the screen centre, taking the short side as
        // width and the long side as height. For example, with short side 1080 and a view centre x
        // of 900, the start translationX is 540 - 900 + tx. The view then starts centred at 3x
        // scale and settles at (tx, ty) over 360 ms.
        val cx = location[0] + (view.width / 2f)
        val cy = location[1] + (view.height / 2f)
        val centerX = AppGlobals.getScreenShortSide(act) / 2f
        val centerY = AppGlobals.getScreenLongSide(act) / 2f

        view.clearAnimation()
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.translationX = centerX - cx + tx
        view.translationY = centerY - cy + ty
        view.scaleX = 3f
        view.scaleY = 3f

        view.animate()
            .translationX(tx)
            .translationY(ty)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(360)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * 显示挂件（隐藏状态，不播放动画）
     */
    fun showPendant(info: HomePagePendantInfo?) {
        // A null info is also stored, which releases the view; restorePendant then falls back to
        // HomePendantState.pendantInfo.
        pendantInfo = info
        if (info != null && activity != null && container != null) {
            ensurePendantView(info)
            // Kept invisible until restorePendant makes it visible.
            pendantView?.visibility = View.INVISIBLE
        } else {
            releasePendantView()
        }
    }

    /**
     * 隐藏挂件（不销毁WebView）
     */
    fun hidePendant() {
        // The view and its loaded page are kept, so restorePendant can show it again without
        // reloading.
        HomePendantState.pendantClosed = false
        pendantView?.clearAnimation()
        pendantView?.animate()?.cancel()
        pendantView?.visibility = View.INVISIBLE
    }

    /**
     * 销毁挂件
     */
    fun destroy() {
        releasePendantView()
    }

    /**
     * Same teardown as destroy, but it also resets pendantClosed.
     */
    fun dismiss() {
        HomePendantState.pendantClosed = false
        releasePendantView()
    }

    fun setClickListener(listener: Runnable?) {
        clickListener = listener
    }

    /**
     * 恢复挂件，可选从屏幕中央飞入动画
     */
    fun restorePendant(withEntrance: Boolean) {
        // Uses the local info first, then the shared state; if both are null, it does nothing.
        val info = pendantInfo ?: HomePendantState.pendantInfo ?: return
        HomePendantState.pendantClosed = true
        ensurePendantView(info)
        pendantView?.let { view ->
            view.post {
                clampAndTranslate(view)
                if (withEntrance) {
                    animateEntrance(view)
                } else {
                    // Shows the view directly at the clamped offset, with no animation.
                    view.clearAnimation()
                    view.animate().cancel()
                    view.visibility = View.VISIBLE
                    view.alpha = 1f
                    view.translationX = translationX
                    view.translationY = translationY
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_WIDTH_DP = 170f
        private const val DEFAULT_HEIGHT_DP = 60f
    }
}
