/*
 * Lays out two side-by-side image views for one of two voice game types, scaling them from the
 * screen width. showVoiceGame stores the type, sets this view's top margin, sizes both images,
 * then sets their margins, backgrounds and the visibility of tvRed/tvBlue, and finally passes this
 * view to setVisibleOrHidden with true. clear passes it with false. The wheatHeight field is read
 * inside showVoiceGame, so it must be set before that call to affect the image heights. PK
 * backgrounds are decoded by getDrawble, while love backgrounds are set by resource ID.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.view_voice_game_animation.view.*

class VoiceGameAnimationView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Type codes for showVoiceGame. Any other value is still stored in currentType, but it matches
    // no branch, so nothing is resized or shown.
    companion object {
        const val VOICE_GAME_LOVE = 0       //心动
        const val VOICE_GAME_PK = 1         //PK
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_game_animation,this)
    }

    private var currentType = VOICE_GAME_LOVE
    // When this is above zero, both images get a fixed height of wheatHeight plus an offset. At
    // zero or below, the height comes from a ratio of the image width.
    var wheatHeight = 0

    fun clear() {
        setVisibleOrHidden(this@VoiceGameAnimationView, false)
    }

    // Decodes the resource as an RGB_565 bitmap (2 bytes per pixel, no alpha) and wraps it in a
    // BitmapDrawable. The stream is closed by use even if decoding throws.
    fun getDrawble(id:Int): BitmapDrawable {
        val opt = BitmapFactory.Options()
        opt.inPreferredConfig = Bitmap.Config.RGB_565
        opt.inPurgeable = true
        opt.inInputShareable = true
        val ins = resources.openRawResource(id)
        val bitmap = ins.use { BitmapFactory.decodeStream(it, null, opt) }
        return BitmapDrawable(resources, bitmap)
    }

    fun showVoiceGame(type: Int) {
        currentType = type
        if (context != null) {
            val width = getScreenWidth(context)
            when(currentType) {
                VOICE_GAME_LOVE -> {
                    // The top margin only changes when the current params are MarginLayoutParams.
                    this.layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = context.dpIntToPx(26)
                    }
                    ivVoiceGameAnimationLeft.apply {
                        layoutParams = layoutParams.apply {
                            // Example with a 1080 px screen: width = 1080 * 0.4853 = 524. Height
                            // is wheatHeight 400 + 50 = 450, or with no wheatHeight 524 * 1.071 =
                            // 561. Inside apply, layoutParams.width reads the width that was just
                            // set.
                            this.width = ((width*0.4853).toInt())
                            this.height = if (wheatHeight > 0) {
                                wheatHeight + 50
                            }else {
                                (layoutParams.width * 1.071).toInt()
                            }
                        }
                    }
                    ivVoiceGameAnimationRight.apply {
                        layoutParams = layoutParams.apply {
                            this.width = ((width*0.4853).toInt())
                            this.height = if (wheatHeight > 0) {
                                wheatHeight + 50
                            }else {
                                (layoutParams.width * 1.071).toInt()
                            }
                        }
                    }
                    // Love mode gives both sides a margin of 0. The left call passes the lambda as
                    // the third argument, and the right call passes it as a trailing lambda after
                    // null.
                    setHorizontalMargins(ivVoiceGameAnimationLeft,1,{0})
                    setHorizontalMargins(ivVoiceGameAnimationRight,2,null) {0}
                    ivVoiceGameAnimationLeft.setBackgroundResource(R.drawable.icon_liveroom_micbg_left)
                    ivVoiceGameAnimationRight.setBackgroundResource(R.drawable.icon_liveroom_micbg_right)
                    setVisibilityAll(false,tvRed,tvBlue)
                    setVisibleOrHidden(this@VoiceGameAnimationView, true)
                }
                VOICE_GAME_PK ->{
                    this.layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // Example: 1080 px screen gives a top margin of 43, compared with a fixed
                        // 26 dp in love mode.
                        topMargin = (width*0.04).toInt()
                    }
                    ivVoiceGameAnimationLeft.apply {
                        layoutParams = layoutParams.apply {
                            // Example with a 1080 px screen: width = 508. Height is wheatHeight
                            // 400 + 160 = 560, or 508 * 1.23 = 624 without it.
                            this.width = ((width*0.471).toInt())
                            this.height = if (wheatHeight > 0) {
                                wheatHeight + 160
                            }else {
                                (layoutParams.width * 1.23).toInt()
                            }
                        }
                    }
                    ivVoiceGameAnimationRight.apply {
                        layoutParams = layoutParams.apply {
                            this.width = ((width*0.471).toInt())
                            this.height = if (wheatHeight > 0) {
                                wheatHeight + 160
                            }else {
                                (layoutParams.width * 1.23).toInt()
                            }
                        }
                    }
                    // Both sides get 1.6% of the screen width, for example 17 px on a 1080 px
                    // screen.
                    setHorizontalMargins(ivVoiceGameAnimationLeft,1,{(width*0.016).toInt()})
                    setHorizontalMargins(ivVoiceGameAnimationRight,2,null){(width*0.016).toInt()}
                    // Each call decodes a new bitmap through getDrawble, so every showVoiceGame
                    // call in PK mode allocates two bitmaps.
                    ivVoiceGameAnimationLeft.setBackground(getDrawble(R.drawable.ic_voice_game_pk_left_bg))
                    ivVoiceGameAnimationRight.setBackground(getDrawble(R.drawable.ic_voice_game_pk_right_bg))
                    // The red and blue labels are passed true here and false in love mode.
                    setVisibilityAll(true,tvRed,tvBlue)
                    setVisibleOrHidden(this@VoiceGameAnimationView, true)
                }
            }
        }
    }
}
