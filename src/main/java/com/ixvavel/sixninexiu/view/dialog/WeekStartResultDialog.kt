/*
 * Result dialog for a box-opening draw. `show(bean)` displays it and, only when `win` is 1, fills
 * the prize picture and gift name. The OK button dismisses. The rule button dismisses, builds an
 * `ActivityInformation` with this room's `rid` and the resolved rule page URL, and passes it to
 * the callback only when that callback is a `BaseLiveCommonFragment`. Other callbacks, or null,
 * get nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.WeekStartOpenBoxBean
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import app.banner.BannerController
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * `rid` may be null and is passed as is into the rule page information.
 */
class WeekStartResultDialog(val mContext: Context,val fragment: BannerController.BannerCallback?,val rid: String?) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_week_start_result
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.week_start_result_ok_iv)?.setOnClickListener{
            dismiss()
        }

        findViewById<ImageView>(R.id.week_start_result_rule_iv)?.setOnClickListener{
            dismiss()
            // `runCatching` swallows any exception from building the information or opening the
            // page, so a failure leaves only the dismissed dialog.
            kotlin.runCatching {
                val activityInformation = ActivityInformation().apply {
                    openType = 0
                    // Inside `apply`, a bare `rid` would mean the `ActivityInformation` field. The
                    // qualified form reads the dialog's constructor value.
                    rid = this@WeekStartResultDialog.rid
                    posterurl = DomainConfigManager.getInstance().resolveMainUrl("https://www.showroom.example/activity/ac2022/jusung/index/index.html?type=1")
                }
                if (fragment is BaseLiveCommonFragment) {
                    fragment.onShowWebActivityDialog(activityInformation)
                }
            }
        }


    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun widthIsWrapContent(): Boolean {
        return true
    }

    fun show(weekStartOpenBoxBean: WeekStartOpenBoxBean?) {
        super.show()
        // A null bean or any `win` other than 1 leaves the result image and text as the layout
        // defines them.
        if (weekStartOpenBoxBean != null && weekStartOpenBoxBean.win==1) {
            ImageLoader.loadNormalPic(mContext,weekStartOpenBoxBean.pic,findViewById<ImageView>(R.id.week_start_result_info_iv))
        findViewById<TextView>(R.id.week_start_result_info_tv).text =
                "${weekStartOpenBoxBean.gidName}"
        }
    }
}
