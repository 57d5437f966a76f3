/*
 * Shows the outcome of a PK round and its announcement text. setPkGameResult picks the left and
 * right win/lose images for a result code, setPkPublish sets the text, and showOnlyPublish shows
 * the text and sets ivIcon's visibility from svgSuccess. ivIcon is changed only by result codes 1
 * and 2 and by showOnlyPublish, so for other codes it keeps its previous state.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.view_voice_game_pk_publish_result.view.*

class VoicePkGamePublishResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_game_pk_publish_result,this)
    }

    // Result 1 means the left side wins and 2 means the right side wins. Any other value hides
    // both result images again right after they were shown.
    fun setPkGameResult(result:Int) {
        ivLeftResult?.let {
            setVisibleOrHidden(it,true)
        }
        ivRightResult?.let {
            setVisibleOrHidden(it,true)
        }
        when(result) {
            1 -> {
                ivIcon?.let {
                    setVisibleOrHidden(it,true)
                }
                ivLeftResult?.setImageResource(R.drawable.ic_voice_game_pk_left_win)
                ivRightResult?.setImageResource(R.drawable.ic_voice_game_pk_right_lose)
            }
            2 -> {
                ivIcon?.let {
                    setVisibleOrHidden(it,true)
                }
                ivLeftResult?.setImageResource(R.drawable.ic_voice_game_pk_left_lose)
                ivRightResult?.setImageResource(R.drawable.ic_voice_game_pk_right_win)
            }
            else -> {
                setVisibleOrHidden(ivLeftResult,false)
                setVisibleOrHidden(ivRightResult,false)
            }
        }
    }

    fun setPkPublish(publish:String?) {
        tvPkGamePublish.text = publish
    }

    fun showOnlyPublish(svgSuccess: Boolean) {
        tvPkGamePublish?.let {
            setVisibleOrHidden(it,true)
        }
        // INVISIBLE keeps the icon's layout space, so the surrounding layout does not shift when
        // svgSuccess is true.
        ivIcon?.visibility = if (svgSuccess) {
            View.INVISIBLE
        }else{
            View.VISIBLE
        }
    }

}
