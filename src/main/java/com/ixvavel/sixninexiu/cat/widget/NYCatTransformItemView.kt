/*
 * Shows one cat cover image inside an inflated view_nycat_transform layout. setCatCoverData loads
 * the gray cover when count is zero or less, and the normal cover otherwise, through ImageLoader
 * with the application context.
 */
package com.ixvavel.sixninexiu.cat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil

class NYCatTransformItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_nycat_transform, this, true)
    }

    fun setCatCoverData(data: CatuserRepertory) {
        LogUtil.log("NYCatTransformItemView >> ", data.cover_url.toString())
        // When the chosen URL is null, nothing is loaded, so ivCat keeps whatever image it showed
        // before. The other URL is not used as a fallback.
        if (data.count <= 0) {
            data.gray_cover_url?.let {
                ImageLoader.load(
                    ZalvoTiaApplication.appContext,
                    it,
                    findViewById<ImageView>(R.id.ivCat)
                )
            }
        } else {
            data.cover_url?.let {
                ImageLoader.load(
                    ZalvoTiaApplication.appContext,
                    it,
                    findViewById<ImageView>(R.id.ivCat)
                )
            }
        }
    }

}
