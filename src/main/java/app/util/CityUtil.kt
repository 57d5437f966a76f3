package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * City helpers: the province part of an ip location, and a view flying onto another view.
 */
object CityUtil {

    private val MUNICIPALITIES = listOf("北京", "天津", "上海", "重庆", "香港", "澳门")
    private val SUFFIXES = listOf("壮族自治区", "回族自治区", "维吾尔自治区", "自治区", "特别行政区", "省", "市")

    /**
     * The province of a location text ("广东省深圳市" -> "广东", "上海市" -> "上海"); "" for an
     * empty text.
     */
    @JvmStatic
    fun formatCity(location: String?): String {
        val text = location?.trim() ?: return ""
        if (text.isEmpty()) return ""
        MUNICIPALITIES.firstOrNull { text.startsWith(it) }?.let { return it }
        for (suffix in SUFFIXES) {
            val index = text.indexOf(suffix)
            if (index > 0) return text.substring(0, index)
        }
        return text
    }

    /**
     * Moves view onto target (its centre to the target's centre) while shrinking it to the
     * target's size, after delay ms; finish runs when it arrives.
     */
    @JvmStatic
    fun flyToView(view: View, target: View, delay: Float, finish: () -> Unit) {
        val from = IntArray(2)
        val to = IntArray(2)
        view.getLocationOnScreen(from)
        target.getLocationOnScreen(to)
        val dx = (to[0] + target.width / 2f) - (from[0] + view.width / 2f)
        val dy = (to[1] + target.height / 2f) - (from[1] + view.height / 2f)
        val scaleX = if (view.width > 0) target.width.toFloat() / view.width else 1f
        val scaleY = if (view.height > 0) target.height.toFloat() / view.height else 1f
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, view.translationX + dx),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, view.translationY + dy),
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.scaleX, scaleX),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.scaleY, scaleY)
            )
            startDelay = delay.toLong()
            duration = 600
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finish()
                }
            })
            start()
        }
    }
}
