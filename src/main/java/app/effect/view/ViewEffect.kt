package app.effect.view

import android.app.Activity
import android.view.View

/**
 * Plays a "fly away" effect on a view: after [setStartDelay] the target grows to
 * [setScaleX]/[setScaleY] times its size while it drifts off in [setDirection] by its own size,
 * over [setDuration]. In [MODE_DISAPPEAR] it fades out on the way and is left hidden (GONE) at
 * the end; in [MODE_STAY] it keeps its alpha and is put back where it was once the effect ends.
 * Nothing plays without a target or when the activity is gone.
 */
class ViewEffect(private val activity: Activity?) {

    companion object {
        const val DIRECTION_LEFT = 1
        const val DIRECTION_TOP = 2
        const val DIRECTION_RIGHT = 3
        const val DIRECTION_BOTTOM = 4

        const val MODE_STAY = 1
        const val MODE_DISAPPEAR = 2
    }

    private var target: View? = null
    private var direction = DIRECTION_BOTTOM
    private var mode = MODE_DISAPPEAR
    private var startDelay = 0L
    private var duration = 1000L
    private var scaleX = 1f
    private var scaleY = 1f

    fun setTarget(view: View?) = apply { target = view }

    fun setDirection(direction: Int) = apply { this.direction = direction }

    fun setMode(mode: Int) = apply { this.mode = mode }

    fun setStartDelay(delayMs: Long) = apply { startDelay = delayMs }

    fun setDuration(durationMs: Long) = apply { duration = durationMs }

    fun setScaleX(scale: Float) = apply { scaleX = scale }

    fun setScaleY(scale: Float) = apply { scaleY = scale }

    fun start() {
        val view = target ?: return
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val dx = when (direction) {
            DIRECTION_LEFT -> -view.width.toFloat()
            DIRECTION_RIGHT -> view.width.toFloat()
            else -> 0f
        }
        val dy = when (direction) {
            DIRECTION_TOP -> -view.height.toFloat()
            DIRECTION_BOTTOM -> view.height.toFloat()
            else -> 0f
        }
        val disappear = mode == MODE_DISAPPEAR
        view.animate()
            .setStartDelay(startDelay)
            .setDuration(duration)
            .scaleX(scaleX)
            .scaleY(scaleY)
            .translationXBy(dx)
            .translationYBy(dy)
            .alpha(if (disappear) 0f else view.alpha)
            .withEndAction {
                if (disappear) view.visibility = View.GONE
                view.scaleX = 1f
                view.scaleY = 1f
                view.translationX = view.translationX - dx
                view.translationY = view.translationY - dy
                if (disappear) view.alpha = 1f
            }
            .start()
    }
}
