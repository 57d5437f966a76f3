/*
 * Fades a view in or out over 300 ms with an AlphaAnimation. The animation changes only the drawn
 * alpha; the listener applies the final visibility through setVisibleOrHidden when it ends and
 * then clears the animation. A null view is ignored.
 */
package app.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

/**
 * 处理语音房互动游戏页面的一些方法
 */
object VoiceGameAnimationHelper {
    const val tag = "VoiceGameAnimationHelper : "

    /**
     * 根据参数 [endShow] 来设置view淡出缓慢消失或者淡出显示
     */
    fun fade(view: View?, endShow: Boolean) {
        if (view == null) {
            return
        }
        // endShow true animates alpha from 0 to 1, false from 1 to 0.
        val alphaAnimation =
            AlphaAnimation(if (endShow) 0.0f else 1.0f, if (endShow) 1.0f else 0.0f)
        alphaAnimation.duration = 300L
        // fillAfter false lets the alpha reset after the animation, so the listener's visibility
        // call decides the final state.
        alphaAnimation.fillAfter = false
        alphaAnimation.setAnimationListener(FadeAnimationListener(view, endShow))
        view.startAnimation(alphaAnimation)
    }

    class FadeAnimationListener(val view: View, val endShow: Boolean) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // Visibility changes only at the end, so a fading-out view stays visible until its
            // fade completes.
            setVisibleOrHidden(view, endShow)
            view.clearAnimation()
        }
    }

}
