/*
 * Centred dialog whose one behaviour is a click listener on its image, attached in initEvents
 * after the base setup.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView

import com.ixvavel.sixninexiu.R

class S13RankBoxDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.s13_rank_box_iv)?.setOnClickListener(S13RankBoxClickListener(this@S13RankBoxDialog))
    }

    override fun getContentView(): Int = R.layout.dialog_s13_rank_box

    override fun isCenter(): Boolean = true

}
