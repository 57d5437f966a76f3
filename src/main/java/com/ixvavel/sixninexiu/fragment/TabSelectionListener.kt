/*
 * On selection, recoverItem first resets every tab image to pic_n, then chooseTab shows pic_s on
 * the new tab; in reverse order the reset would overwrite it.
 */
package com.ixvavel.sixninexiu.fragment

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    val layout: TabLayout,
    val fragment: TenYearsMainFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.recoverItem()
        fragment.chooseTab(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
