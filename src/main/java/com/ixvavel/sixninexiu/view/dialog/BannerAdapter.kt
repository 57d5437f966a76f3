package com.ixvavel.sixninexiu.view.dialog

import android.widget.ImageView
import com.ixvavel.sixninexiu.bean.Banner
import com.ixvavel.sixninexiu.view.banner.BGABanner
import app.util.GlideImageLoader

/**
 * Fills the quick-pay dialog's banner pages: each page shows the banner's alert_banner image.
 */
internal class BannerAdapter(private val dialog: ZhiFuFastDialog) : BGABanner.Adapter<ImageView, Banner> {
    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: Banner?, position: Int) {
        itemView?.let { GlideImageLoader.loadNormalImg(dialog.context, model?.alert_banner, it) }
    }
}
