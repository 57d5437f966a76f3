/*
 * A ConstraintLayout that inflates view_live_game into itself when built; the JvmOverloads
 * constructor lets code or XML inflation create it.
 */
package com.ixvavel.sixninexiu.minigame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

/**
 * 游戏类型
 */
class LiveGameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_game, this)

    }


}
