/*
 * Supplies the dialog_open_screen_look_all layout to BaseDialog and keeps the given context and
 * Recommend list as properties.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Recommend

class OpenScreenLookAllDialog(val mContext: Context, val data: MutableList<Recommend>): BaseDialog(mContext) {
    override fun getContentView(): Int {
       return R.layout.dialog_open_screen_look_all
    }
}
