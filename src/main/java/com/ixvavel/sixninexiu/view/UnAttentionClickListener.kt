/*
 * Forwards a tap on the follow icon to Pk3v3UserLayout.doUnAttTask with the stored bean, dropping
 * taps DensityUtil3 flags as fast double clicks.
 */
package com.ixvavel.sixninexiu.view

import android.view.View
import com.ixvavel.sixninexiu.bean.MBLive3V3ListBean
import app.util.DensityUtil3

internal class UnAttentionClickListener(val bean: MBLive3V3ListBean?, val layout: Pk3v3UserLayout,val extraBean: MBLive3V3ListBean?) : View.OnClickListener {

    override fun onClick(v: View) {
        if (DensityUtil3.isFastDoubleClick()) return
        layout.doUnAttTask(bean,v)
    }
}
