package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import android.widget.ImageView
import com.ixvavel.sixninexiu.bean.Banner
import com.ixvavel.sixninexiu.common.event.EventBusHelper
import com.ixvavel.sixninexiu.view.NewUserHelper
import com.ixvavel.sixninexiu.view.banner.BGABanner
import app.util.AppUtils

/**
 * Clicks on the quick-pay dialog's banner: the first-recharge gift opens its dialog, any other
 * banner with a link opens that page.
 */
internal class BannerDelegate(private val dialog: ZhiFuFastDialog) : BGABanner.Delegate<ImageView, Banner> {
    override fun onBannerItemClick(banner: BGABanner?, itemView: ImageView?, model: Banner?, position: Int) {
        model ?: return
        if (TextUtils.equals(model.name, "首充礼包")) {
            FirstRechargeNewDialog(dialog.context, NewUserHelper.roomInfo).show()
            EventBusHelper.report("999164")
        } else if (!TextUtils.isEmpty(model.act_url)) {
            AppUtils.openGameActivity(dialog.context, model.act_url, "Banner礼包", model.show_type)
        }
    }
}
