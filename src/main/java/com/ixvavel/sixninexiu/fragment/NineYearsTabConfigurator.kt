/*
 * Builds each tab's custom view for the mediator by inflating the tab layout, finding its image
 * view and loading the picture of the item at the same position in the fragment's items list.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.LayoutInflater
import android.widget.ImageView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvavel.sixninexiu.R

import com.ixvavel.sixninexiu.common.util.ImageLoader

class NineYearsTabConfigurator(val layout: TabLayout, val fragment: TenYearsMainFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        tab.customView = LayoutInflater.from(fragment.context).inflate(R.layout.view_nine_years_tab_view, null)
        val customView = tab.customView
        var pic: ImageView? = null
        if (customView != null) {
            pic = customView.findViewById<ImageView>(R.id.tabIv)
        }
        // Position 0 gets pic_s, the same selected image that chooseTab uses, because the first
        // tab starts out selected; every other tab gets pic_n.
        if (i == 0) {
            ImageLoader.loadNormalImg(fragment.context, fragment.items[i].pic_s, pic)
        } else {
            ImageLoader.loadNormalImg(fragment.context, fragment.items[i].pic_n, pic)
        }

    }

}
