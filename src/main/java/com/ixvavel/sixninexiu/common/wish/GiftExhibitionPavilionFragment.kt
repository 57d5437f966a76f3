/*
 * Shows one gift-exhibition progress card built from a GiftExhibitionBean passed in the "data"
 * argument. initData reads the bean, fills the views through refreshData and makes the background
 * image open the bean's h5_url through openLiveRoomWeb. refreshData can also be called again later
 * with a newer bean, and it writes only when both count TextViews exist in the layout.
 */
package com.ixvavel.sixninexiu.common.wish

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftExhibitionBean
import com.ixvavel.sixninexiu.fragment.base.BaseLiveFragment
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.util.openLiveRoomWeb

class GiftExhibitionPavilionFragment : BaseLiveFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_gift_exhibition_pavilion


    override fun initData() {
        super.initData()
        // When the "data" argument is missing, nothing is filled and no click listener is set.
        arguments?.getParcelable<GiftExhibitionBean>("data")?.let {
            refreshData(it)
            requireView().findViewById<ImageView>(R.id.iv_bg)
                .setOnClickListener(OpenH5ClickListener(it))
        }
    }

    fun refreshData(data: GiftExhibitionBean) {
        // The two nested takeIf checks make every write below depend on both tvExhibitionNum and
        // tvExhibitionNum2 being found, and requireView throws if the view has not been created
        // yet.
        R.id.tvExhibitionNum.takeIf { id -> requireView().findViewById<TextView>(id) != null }
            ?.let {
                R.id.tvExhibitionNum2.takeIf { id2 ->
                    requireView().findViewById<TextView>(
                        id2
                    ) != null
                }
                    ?.let {
                        requireView().findViewById<TextView>(R.id.tvExhibitionNum).text =
                            data.light_min?.toString()
                        // For example, light_min 3 and light_max 10 give the texts "3" and "/10";
                        // a null light_max is printed as the text null.
                        requireView().findViewById<TextView>(R.id.tvExhibitionNum2).text =
                            "/${data.light_max}"
                        // iv_bg2 is visible only when collect_status equals 1.
                        requireView().findViewById<ImageView>(R.id.iv_bg2)
                            .setVisibleOrHidden(data.collect_status == 1)
                        requireView().findViewById<ProgressBar>(R.id.progress_gift_exhibition)
                            .apply {
                                // Null counts fall back to 0, so with 3 of 10 the bar shows 30
                                // percent.
                                progress = data.light_min ?: 0
                                max = data.light_max ?: 0
                            }

                    }
            }
    }

    /**
     * Keeps the bean it was built with, so a click opens that bean's URL even if refreshData later
     * shows newer data.
     */
    class OpenH5ClickListener(val bean: GiftExhibitionBean) : View.OnClickListener {
        override fun onClick(v: View?) {
            openLiveRoomWeb(bean.h5_url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
