/*
 * Centred dialog that shows a caller-supplied message and one action button, both set in the same
 * bundled Bebas Neue typeface. Each call to show picks the button label from showType and attaches
 * a click listener that carries the dialog and that type.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.GradientTextView

class S13NormalDialog(val mContext: Context) : BaseDialog(mContext) {

    /**
     * Loaded once when the dialog is built, then reused by the content text and the button on
     * every show.
     */
    val typeFace = Typeface.createFromAsset(context.assets, "fonts/BebasNeue_Bold.ttf")
    companion object {
        // 类型
        const val INPUT_TYPE_ONE: Int  = 1
        const val INPUT_TYPE_TWO: Int  = 2
        const val INPUT_TYPE_THREE: Int  = 3

    }

    override fun initEvents() {
        super.initEvents()
    }

    fun show(showType: Int, content: String){
        super.show()
        findViewById<TextView>(R.id.dialog_s13_normal_content)?.text = content
        findViewById<TextView>(R.id.dialog_s13_normal_content)?.typeface = typeFace
        findViewById<GradientTextView>(R.id.tv_game_apply_start)?.typeface = typeFace
        // Only INPUT_TYPE_ONE gets the first label; INPUT_TYPE_TWO, INPUT_TYPE_THREE or any other
        // value falls to the second.
        if (showType == INPUT_TYPE_ONE){
            // 收下奖励
            findViewById<GradientTextView>(R.id.tv_game_apply_start)?.text = "收下奖励"
        } else {
            findViewById<GradientTextView>(R.id.tv_game_apply_start).text = "确定"
        }

        // Each show installs a fresh listener that replaces the previous one, so a click is
        // handled with the showType from the latest call.
        findViewById<GradientTextView>(R.id.tv_game_apply_start)?.setOnClickListener(S13NormalClickListener(this@S13NormalDialog, showType))
    }

    override fun getContentView(): Int = R.layout.dialog_s13_normal

    override fun isCenter(): Boolean = true

}
