/*
 * Builds the main screen's five tabs as two parallel lists. createTabItems pairs each title, by
 * index, with a normal icon, an SVGA file name and a video icon. createTabFragments returns five
 * new fragments in a fixed order. Only the titles depend on AppGlobals.cachedTextE, while the
 * icons, SVGA files and fragments are the same either way. Each call creates fresh lists and fresh
 * fragment instances.
 */
package app.live.callback

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.core.AppGlobals
import app.ui.tab.TabItem
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.AttentionCardFragment
import com.ixvavel.sixninexiu.fragment.DiscoveryParentFragment
import com.ixvavel.sixninexiu.fragment.LiveHallFragment
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment
import com.ixvavel.sixninexiu.fragment.tencentim.MessageCenterFragment

object MainTabsFactory {

    fun createTabItems(): MutableList<TabItem> {
        val titles: Array<String?>
        // TextUtils.equals returns false for null compared with this literal, so a null
        // cachedTextE selects the second set of labels.
        if (TextUtils.equals(AppGlobals.cachedTextE, "mmfq_sc_huawei")) {
            titles = arrayOfNulls<String>(5)
            titles[0] = "直播"
            titles[1] = "热点"
            titles[2] = "通知"
            titles[3] = "订阅"
            titles[4] = "我"
        } else {
            titles = arrayOfNulls<String>(5)
            titles[0] = "直播"
            titles[1] = "交友"
            titles[2] = "消息"
            titles[3] = "关注"
            titles[4] = "我的"
        }

        val iconRes = intArrayOf(
            R.drawable.main_tab_live_unpressed,
            R.drawable.main_tab_discover_unpressed,
            R.drawable.main_tab_game_unpressed,
            R.drawable.main_tab_mv_unpressed,
            R.drawable.main_tab_me_unpressed
        )

        val svgaFiles = mutableListOf<String?>(
            "tabbar0.svga", "tabbar1.svga", "tabbar2.svga",
            "tabbar3.svga", "tabbar4.svga"
        )

        val iconVideoRes = intArrayOf(
            R.drawable.main_tab_live_unpressed_video,
            R.drawable.main_tab_discover_unpressed_video,
            R.drawable.main_tab_game_unpressed_video,
            R.drawable.main_tab_mv_unpressed_video,
            R.drawable.main_tab_me_unpressed_video
        )

        // The loop length comes from titles, so iconRes, svgaFiles and iconVideoRes must each hold
        // at least that many entries. With five titles, the loop reads indices 0 to 4 of every
        // array, and any shorter array would throw an index exception.
        val itemCount = titles.size
        val tabItemList: MutableList<TabItem> = ArrayList<TabItem>()
        for (i in 0..<itemCount) {
            tabItemList.add(TabItem(iconRes[i], titles[i], svgaFiles[i], iconVideoRes[i]))
        }
        return tabItemList
    }

    /**
     * Fragments are added in the same five positions as the tab items. For example, index 2 here
     * is MessageCenterFragment, and index 2 of createTabItems carries the third title.
     */
    fun createTabFragments(): MutableList<Fragment> {
        val fragmentsList: MutableList<Fragment> = ArrayList<Fragment>()
        val frg1: Fragment = LiveHallFragment()
        fragmentsList.add(frg1)

        val frg2 = DiscoveryParentFragment()
        fragmentsList.add(frg2)

        val frg3 = MessageCenterFragment()
        fragmentsList.add(frg3)

        // This fragment comes from its newInstance factory, while the other four are built with
        // their constructors.
        val frg4 = AttentionCardFragment.newInstance()
        fragmentsList.add(frg4)

        val frg5 = PersonalCenterFragment()
        fragmentsList.add(frg5)

        return fragmentsList
    }
}
