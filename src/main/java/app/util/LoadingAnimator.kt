/*
 * Shows and hides a loading overlay inside a FrameLayout and drives the frame animation on its
 * loading_icon child. The AnimationDrawable is fetched once at construction and reused by show,
 * hide and isAnimating. Each view operation is wrapped in runCatching, so failures are swallowed
 * instead of thrown. release stops the animation, then empties and drops the container.
 */
package app.util

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

class LoadingAnimator(var container: FrameLayout?) {

    private var loadingAnimation: AnimationDrawable? = null
    init {
        initLoadingAnimation()
    }
    /**
     * If the icon is missing or its drawable is not an AnimationDrawable, the exception is
     * swallowed and loadingAnimation stays null, so show and hide only toggle visibility.
     */
    private fun initLoadingAnimation() {
        container?.let { fl ->
            runCatching {
                val loadingIcon = fl.findViewById<ImageView>(R.id.loading_icon)
                loadingIcon.setImageResource(R.drawable.player_loading_anim)
                loadingAnimation = loadingIcon.drawable as AnimationDrawable
            }
        }
    }

    fun show() {
        container?.let { fl ->
            runCatching {
                fl.visibility = View.VISIBLE
            }
        }

        loadingAnimation?.let { anim ->
            runCatching {
                anim.start()
            }
        }
    }
    fun hide() {
        container?.let { fl ->
            runCatching {
                fl.visibility = View.GONE
            }
        }

        loadingAnimation?.let { anim ->
            runCatching {
                if (isAnimating()) {
                    anim.stop()
                }
            }
        }
    }

    fun isAnimating(): Boolean {
        return runCatching {
            loadingAnimation?.isRunning == true
        }.getOrDefault(false)
    }


    /**
     * Top padding is 80dp in landscape and 100dp otherwise; the bottom is always 80dp and the
     * sides are 0.
     */
    fun setPaddingForOrientation(isLandScape: Boolean) {
        container?.let {
            runCatching {
                it.setPadding(0, if (isLandScape) DensityUtil2.dp2px(it.context, 80f) else DensityUtil2.dp2px(it.context, 100f), 0, DensityUtil2.dp2px(it.context, 80f))
            }
        }

    }


    /**
     * hide runs first, so the animation is stopped and the overlay hidden before the container's
     * children are removed.
     */
    fun release() {
        // 先停止动画
        if (isAnimating()) {
            hide()
        }
        container?.let {
            it.removeAllViews()
            container = null
        }
    }

}
