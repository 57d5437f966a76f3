/*
 * Exchange item that inflates its layout and shows a cover image into ivCat. It picks the normal
 * or the gray cover depending on whether the held count is above zero.
 */
package com.ixvavel.sixninexiu.view.collecttiger.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import app.core.AppGlobals as AppConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil

/**
 * 兑换条目
 */
class NYCatTransformItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_nycat_transform, this)
    }

    fun setCatCoverData(data: CatuserRepertory) {
        LogUtil.log("NYCatTransformItemView >> ", data.cover_url.toString())
        // A count above zero loads cover_url, otherwise gray_cover_url is used. If the chosen URL
        // is null, nothing loads and the image keeps what it showed before.
        if (data.count > 0) {
            data.cover_url?.let { ImageLoader.loadImage(AppConfig.appContext, it, findViewById<ImageView>(R.id.ivCat)) }
        } else {
            data.gray_cover_url?.let { ImageLoader.loadImage(AppConfig.appContext, it, findViewById<ImageView>(R.id.ivCat)) }
        }
    }
}
