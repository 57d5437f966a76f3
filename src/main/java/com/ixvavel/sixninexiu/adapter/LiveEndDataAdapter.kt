/*
 * Binds end-of-live data entries into fixed-height tiles, showing each entry's name and count.
 * Tapping a tile opens AdvertiseActivity with the entry's url. The public isShow flag, read on
 * every bind, controls whether counts past the first rows are blanked and their names dimmed.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import app.core.AppGlobals
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.EndLiveData

class LiveEndDataAdapter(mContext: Context, data: MutableList<EndLiveData>) : BaseQuickAdapter<EndLiveData, BaseViewHolder?>(R.layout.adapter_live_end_data, data) {

    var mContext: Context = mContext
        private set

    /**
     * Only 0 hides values from layout position 5 on; 1, null or any other value shows every row's
     * count.
     */
    var isShow: Int? = 1

    override fun convert(helper: BaseViewHolder?, b: EndLiveData?) {
        if (helper == null || b == null) {
            return
        }

        val bgView = helper.getView<View>(com.zalvotia.ttad.video.R.id.bgView)
        // Height is 0.189 of the screen's short side, truncated: a 1080 px short side gives 204
        // px.
        bgView.layoutParams.height = (AppGlobals.getScreenShortSide(mContext) * 0.189).toInt()

        // The listener is set again on each bind, so a recycled tile opens its current entry's
        // url.
        helper.getView<View>(com.zalvotia.ttad.video.R.id.bgView).setOnClickListener {
            AdvertiseActivity.start(
                mContext,
                false,
                false,
                b.url,
                "数据中心"
            )
        }

        // Beyond the fifth item, values are hidden when isShow is 0
        if (helper.layoutPosition > 4 && isShow == 0) {
            // At position 4 the count still shows; at position 5 with isShow 0 it is cleared and
            // the name uses the same colour at lower alpha.
            helper.setText(R.id.data, "")
            helper.setTextColor(R.id.dataName, Color.parseColor("#80697996"))
        } else {
            helper.setText(R.id.data, b.count)
            helper.setTextColor(R.id.dataName, Color.parseColor("#ff697996"))
        }
        helper.setText(R.id.dataName, b.name)
    }
}
