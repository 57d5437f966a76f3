/*
 * Compound view that inflates view_pk_item into itself and lets callers set the text of its
 * tv_highlight_number TextView.
 */
package com.ixvavel.sixninexiu.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import kotlin.jvm.JvmOverloads

/**
 * pk界面自定义View
 *
 */
class PkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        // Inflating with this as root attaches the layout's views directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.view_pk_item, this)
    }

    fun setText(text: String){
        // Looked up on each call, not cached; the layout inflated in init must contain
        // tv_highlight_number.
        val view = findViewById<TextView>(R.id.tv_highlight_number)
        view.text = text
    }

}
