/*
 * Renders one settings row from an inflated layout. Two XML attributes pick the row's rounded
 * background and its title. setStatusInfo and setTitleInfo then choose which trailing widget the
 * row shows: an arrow, status texts, bind or unbind buttons, or a third-party nickname. They can
 * also set a red dot, and setStatusInfo can make the visible call-to-action pulse. All state lives
 * in the child views. setStatusVisible must run before setBindAnim, because setBindAnim decides
 * what to animate by reading visibility.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class AccountSettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Values for setStatusVisible. STATUS_ARROW (0) has no branch of its own and falls to the else
     * case, as does any unknown value, so both show only the arrow.
     */
    companion object {
        const val STATUS_ARROW = 0
        const val STATUS_UNIDENTITY = 1
        const val STATUS_IDENTITY = 2
        const val STATUS_BIND = 3
        const val STATUS_UNBIND = 4
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_setting, this)
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        // Index 0 of the SettingItemView styleable selects the background shape, defaulting to 0
        // (full). A value outside 0..3 sets no background resource at all.
        val level = obtainStyledAttributes.getInt(0, 0)
        when (level) {
            0 -> {
                this.setBackgroundResource(R.drawable.bg_item_full)
            }
            1 -> {
                this.setBackgroundResource(R.drawable.bg_item_top)
            }
            2 -> {
                this.setBackgroundResource(R.drawable.bg_item_middle)
            }
            3 -> {
                this.setBackgroundResource(R.drawable.bg_item_bottom)
            }
        }
        // Index 1 supplies the title; when the attribute is absent getString returns null and the
        // title stays empty.
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = obtainStyledAttributes.getString(1)
        // Every read from the TypedArray happens above this line, since it must not be used after
        // recycle.
        obtainStyledAttributes.recycle()

        // Gives 14dp left and right and no vertical padding. It runs after the background is set,
        // because a background drawable that carries its own padding can replace the view's
        // padding.
        this.setPadding(context.dpIntToPx(14), 0, context.dpIntToPx(14), 0)
    }

    private fun setDotVisible(visible: Boolean): AccountSettingItemView {
        findViewById<View>(R.id.viewDot).setVisibleOrHidden(visible)
        return this
    }

    /**
     * Hides all six trailing widgets and makes both buttons non-clickable before revealing only
     * the ones for the new status. Switching from STATUS_BIND to STATUS_IDENTITY therefore leaves
     * no stale bind button behind.
     */
    private fun setStatusVisible(status: Int) {
        findViewById<ImageView>(R.id.ivArrow).setVisibleOrHidden(false)
        findViewById<TextView>(R.id.tvUnIdentification).setVisibleOrHidden(false)
        findViewById<TextView>(R.id.tvIdentification).setVisibleOrHidden(false)
        findViewById<Button>(R.id.btBind).setVisibleOrHidden(false)
        findViewById<Button>(R.id.btUnBind).setVisibleOrHidden(false)
        findViewById<TextView>(R.id.tvThirdNickName).setVisibleOrHidden(false)
        findViewById<Button>(R.id.btBind).isClickable = false
        findViewById<Button>(R.id.btUnBind).isClickable = false
        // STATUS_UNIDENTITY shows two widgets (arrow plus unverified text), and so does
        // STATUS_UNBIND (button plus nickname). Every other status shows exactly one.
        when (status) {
            STATUS_UNIDENTITY -> {
                findViewById<ImageView>(R.id.ivArrow).setVisibleOrHidden(true)
                findViewById<TextView>(R.id.tvUnIdentification).setVisibleOrHidden(true)
            }
            STATUS_IDENTITY -> {
                findViewById<TextView>(R.id.tvIdentification).setVisibleOrHidden(true)
            }
            STATUS_BIND -> {
                findViewById<Button>(R.id.btBind).setVisibleOrHidden(true)
            }
            STATUS_UNBIND -> {
                findViewById<Button>(R.id.btUnBind).setVisibleOrHidden(true)
                findViewById<TextView>(R.id.tvThirdNickName).setVisibleOrHidden(true)
            }
            else -> {
                findViewById<ImageView>(R.id.ivArrow).setVisibleOrHidden(true)
            }
        }
    }

    /**
     * Same level-to-drawable mapping as the constructor, so a reused row can change its position
     * in a group. A value outside 0..3 keeps the current background.
     */
    fun setBackgroundStatus(item_bg_level: Int) {
        when (item_bg_level) {
            0 -> {
                this.setBackgroundResource(R.drawable.bg_item_full)
            }
            1 -> {
                this.setBackgroundResource(R.drawable.bg_item_top)
            }
            2 -> {
                this.setBackgroundResource(R.drawable.bg_item_middle)
            }
            3 -> {
                this.setBackgroundResource(R.drawable.bg_item_bottom)
            }
        }
    }

    /**
     * Writes all five texts whether or not their widgets are shown, and a null clears the text.
     * The status is applied first because setBindAnim reads visibility to choose what to pulse.
     */
    fun setStatusInfo(
        status: Int = STATUS_ARROW,
        unComplete: String? = null,
        complete: String? = null,
        bind: String? = null,
        unBind: String? = null,
        thirdInfo: String? = null,
        showDot: Boolean = false,
        needBindAnim: Boolean = false
    ) {
        setStatusVisible(status)
        findViewById<TextView>(R.id.tvUnIdentification).text = unComplete
        findViewById<TextView>(R.id.tvIdentification).text = complete
        findViewById<Button>(R.id.btBind).text = bind
        findViewById<Button>(R.id.btUnBind).text = unBind
        findViewById<TextView>(R.id.tvThirdNickName).text = thirdInfo
        setDotVisible(showDot)
        setBindAnim(needBindAnim)
    }

    /**
     * With needBindAnim the row's call to action (the bind button or the unverified text, whichever
     * the status shows) keeps pulsing until the status is set again without it.
     */
    private fun setBindAnim(needBindAnim: Boolean) {
        // Each view's old animation is cleared even when no new one starts, so turning
        // needBindAnim off or hiding the view ends a pulse.
        for (id in intArrayOf(R.id.btBind, R.id.tvUnIdentification)) {
            val view = findViewById<View>(id)
            view.clearAnimation()
            if (needBindAnim && view.visibility == View.VISIBLE) {
                // Grows to 110% about the view's centre over 600ms, then reverses, forever.
                view.startAnimation(ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 600
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                })
            }
        }
    }

    /**
     * Changes only visibility, title and dot. It leaves the status texts and any pulse started by
     * setStatusInfo untouched.
     */
    fun setTitleInfo(status: Int = STATUS_ARROW, title: String? = null, showDot: Boolean = false) {
        setStatusVisible(status)
        findViewById<TextView>(R.id.tvTitle).text = title
        setDotVisible(showDot)
    }

}
