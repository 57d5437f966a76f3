/*
 * Builds a pager of LiveRoomUserFragment pages for a live room and picks which pages and tab
 * titles to show from the show_type and room_info arguments, the voice game state, and whether the
 * current user is an anchor hosting the room. onViewCreated runs initView. initView sets the tab
 * titles and header visibility, then calls getFragments for the matching page list and binds both
 * to a CommonPagerAdapter and the tab strip. Titles and pages are built in separate but parallel
 * branches, so a page added in one must be added at the same position in the other. The optional
 * point argument chooses the starting page and the header text.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.BasePagerFragment
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dialog.WebRuleDialog
import app.core.AppGlobals
import app.banner.AppPreferences
import app.util.DomainConfigManager
import app.util.VoiceManager
import app.util.LiveBaseInterface
import app.util.CommonUtils
import app.voice.connect.VoiceConnectManager

//房间在线用户父类
class LiveRoomUserParentFragment : BasePagerFragment() {

    /**
     * Read once. It is null when the fragment has no arguments and 0 (SHOW_TYPE_ALL) when the key
     * is missing. Either value falls through to the final else branches in getFragments and
     * initView.
     */
    private val showType by lazy {
        arguments?.getInt(SHOW_TYPE, 0)
    }
    private val roomInfo by lazy {
        // The safe cast yields null when the argument is missing or is not a RoomInfo. A null
        // roomInfo fails every roomType 19 check, so the extra 0 page and its title are never
        // added.
        arguments?.getSerializable(ROOM_INFO) as?RoomInfo
    }

    private val point by lazy {
        // The containsKey check keeps this null when the key is absent, where getInt would return
        // 0. That lets later code tell a missing point apart from a point of 0.
        arguments?.takeIf { it.containsKey("point") }?.getInt("point")
    }

    /**
     * The page order here must match the tabTitles order set in initView, because
     * CommonPagerAdapter pairs them by position. For example, SHOW_TYPE_RANK in a roomType 19 room
     * with gameState 1 and a non-host viewer gives pages 0, 2, 4 against the titles "心动嘉宾",
     * "本场贡献", "周贡献".
     */
    private fun getFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        if (showType != null && showType == SHOW_TYPE_USER){
            val userOnLineFragment = LiveRoomUserFragment.newInstance(1,roomInfo)
            // This passes the field's value at the moment the page is built, so
            // setLiveBaseInterface must be called before the view is created or the child pages
            // receive null.
            userOnLineFragment.setLiveBaseInterface(fragment)
            fragments.add(userOnLineFragment)
        } else if (showType != null && showType == SHOW_TYPE_RANK){
            // The 0 page goes first only in a roomType 19 room whose VoiceManager.gameState is 1.
            // initView checks the same pair before putting "心动嘉宾" first.
            if (roomInfo != null && roomInfo!!.roomType == 19 && VoiceManager.gameState == 1){
                val liveGiftRank = LiveRoomUserFragment.newInstance(0,roomInfo)
                liveGiftRank.setLiveBaseInterface(fragment)
                fragments.add(liveGiftRank)
            }
            val liveGiftRank = LiveRoomUserFragment.newInstance(2,roomInfo)
            liveGiftRank.setLiveBaseInterface(fragment)
            fragments.add(liveGiftRank)
            val liveCurrentContributionFragment = LiveRoomUserFragment.newInstance(4,roomInfo)
            liveCurrentContributionFragment.setLiveBaseInterface(fragment)
            fragments.add(liveCurrentContributionFragment)
            // All three conditions must hold for the 5 page. initView tests the same three before
            // adding "收礼记录", which keeps the two lists the same length.
            if (AppGlobals.currentUser?.is_anchor==1 && isVoiceHomeHost() && AppPreferences.getInstance().showAnchorCenter==1) {
                val liveReceiveGiftsFragment = LiveRoomUserFragment.newInstance(5,roomInfo)
                liveReceiveGiftsFragment.setLiveBaseInterface(fragment)
                fragments.add(liveReceiveGiftsFragment)
            }
        } else if (showType != null && showType == SHOW_TYPE_RANK_HOT){
            // The 6 page is always first in this mode, matching the leading "热度榜" title.
            val liveRankHot = LiveRoomUserFragment.newInstance(6,roomInfo)
            liveRankHot.setLiveBaseInterface(fragment)
            fragments.add(liveRankHot)
            if (roomInfo != null && roomInfo!!.roomType == 19 && VoiceManager.gameState == 1){
                val liveGiftRank = LiveRoomUserFragment.newInstance(0,roomInfo)
                liveGiftRank.setLiveBaseInterface(fragment)
                fragments.add(liveGiftRank)
            }
            val liveGiftRank = LiveRoomUserFragment.newInstance(2,roomInfo)
            liveGiftRank.setLiveBaseInterface(fragment)
            fragments.add(liveGiftRank)
            val liveCurrentContributionFragment = LiveRoomUserFragment.newInstance(4,roomInfo)
            liveCurrentContributionFragment.setLiveBaseInterface(fragment)
            fragments.add(liveCurrentContributionFragment)
            if (AppGlobals.currentUser?.is_anchor==1 && isVoiceHomeHost() && AppPreferences.getInstance().showAnchorCenter==1) {
                val liveReceiveGiftsFragment = LiveRoomUserFragment.newInstance(5,roomInfo)
                liveReceiveGiftsFragment.setLiveBaseInterface(fragment)
                fragments.add(liveReceiveGiftsFragment)
            }
        } else {
            if (roomInfo != null && roomInfo!!.roomType == 19 && VoiceManager.gameState == 1){
                val liveGiftRank = LiveRoomUserFragment.newInstance(0,roomInfo)
                liveGiftRank.setLiveBaseInterface(fragment)
                fragments.add(liveGiftRank)
            }
            val liveGiftRank = LiveRoomUserFragment.newInstance(2,roomInfo)
            liveGiftRank.setLiveBaseInterface(fragment)
            fragments.add(liveGiftRank)
            val liveCurrentContributionFragment = LiveRoomUserFragment.newInstance(4,roomInfo)
            liveCurrentContributionFragment.setLiveBaseInterface(fragment)
            fragments.add(liveCurrentContributionFragment)
            // The online user page comes last in the default mode, matching "在线用户" as the last
            // title.
            val userOnLineFragment = LiveRoomUserFragment.newInstance(1,roomInfo)
            userOnLineFragment.setLiveBaseInterface(fragment)
            fragments.add(userOnLineFragment)
        }
        return fragments
    }

    private fun initData() {
        initView()
    }

    private fun initView() {
        val tab_liveroom_user = R.id.tab_liveroom_user
        // The tab strip starts on its first tab and uses the same text size for selected and
        // unselected titles.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(tab_liveroom_user)?.selectTab(0)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(tab_liveroom_user)?.setTextColorResources(R.color.color_fd638a, R.color.color_666666)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(tab_liveroom_user)?.setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_17))
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(tab_liveroom_user)?.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_17))
        // This listener only keeps the strip's selected tab in step with the pager. A fuller
        // listener is registered further down.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(tab_liveroom_user)?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        // The array starts empty and is reassigned below. The click listener captures the
        // variable, not its current value, so a click sees the final titles.
        var tabTitles = arrayOf<String>()
        requireView().findViewById<ImageView>(R.id.ivCreditWeb).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (activity == null || activity!!.isFinishing) return
                if (CommonUtils.isFastDoubleClick()) return
                if (activity != null) {
                    val vp_liveroom_user = R.id.vp_liveroom_user
                    // The hot rule dialog opens only in SHOW_TYPE_RANK_HOT when the current page
                    // is in range and titled "热度榜". Any other page or mode opens the general rank
                    // rules dialog.
                    if (showType != null && showType==SHOW_TYPE_RANK_HOT
                        && requireView().findViewById<ViewPager>(vp_liveroom_user)?.currentItem!! < tabTitles.size
                        && TextUtils.equals(tabTitles[requireView().findViewById<ViewPager>(vp_liveroom_user)?.currentItem!!], "热度榜")) {
                        val tempRuleUrlAddress =  DomainConfigManager.getInstance().resolveMainUrl("https://www.rankhost.example/room_module/hotrule")
                        val dialog = WebRuleDialog(activity!!, tempRuleUrlAddress,"规则说明")
                        dialog.show()
                    } else {
                        val tempRuleUrlAddress =  DomainConfigManager.getInstance().resolveMainUrl("https://www.rankhost.example/mobileapp/rankrule.html?")
                        val dialog = WebRuleDialog(activity!!, tempRuleUrlAddress,"榜单规则说明")
                        dialog.show()
                    }
                }
            }
        })


        // User-only mode has a single page, so the tab strip and rank header are hidden and a
        // plain label takes their place.
        if (showType != null && showType == SHOW_TYPE_USER){
            requireView().findViewById<Group>(R.id.rank_group).setVisibleOrHidden(false)
            requireView().findViewById<TextView>(R.id.onLineUserTv).visibility = View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(tab_liveroom_user).visibility = View.GONE
            tabTitles = arrayOf("在线用户")
        } else if (showType != null && showType == SHOW_TYPE_RANK){
            if (roomInfo != null && roomInfo!!.roomType == 19 && VoiceManager.gameState == 1){
                requireView().findViewById<Group>(R.id.rank_group).setVisibleOrHidden(false)
                if (AppGlobals.currentUser?.is_anchor==1 && isVoiceHomeHost() && AppPreferences.getInstance().showAnchorCenter==1) {
                    tabTitles = arrayOf("心动嘉宾","本场贡献","周贡献","收礼记录")
                } else {
                    tabTitles = arrayOf("心动嘉宾","本场贡献","周贡献")
                }
            } else {
                if (AppGlobals.currentUser?.is_anchor==1 && isVoiceHomeHost() && AppPreferences.getInstance().showAnchorCenter==1) {
                    tabTitles = arrayOf("本场贡献","周贡献","收礼记录")
                } else {
                    tabTitles = arrayOf("本场贡献","周贡献")
                }
            }
            requireView().findViewById<TextView>(R.id.onLineUserTv).visibility = View.GONE
            requireView().findViewById<HorizontalScrollView>(tab_liveroom_user).visibility = View.VISIBLE
        } else if (showType != null && showType == SHOW_TYPE_RANK_HOT){
            if (roomInfo != null && roomInfo!!.roomType == 19 && VoiceManager.gameState == 1){
                // The rank group stays visible unless point is exactly 0. A null point shows it.
                requireView().findViewById<Group>(R.id.rank_group).setVisibleOrHidden(point != 0)
                if (AppGlobals.currentUser?.is_anchor==1 && isVoiceHomeHost() && AppPreferences.getInstance().showAnchorCenter==1) {
                    tabTitles = arrayOf("热度榜","心动嘉宾","本场贡献","周贡献","收礼记录")
                } else {
                    tabTitles = arrayOf("热度榜","心动嘉宾","本场贡献","周贡献")
                }
            } else {
                if (AppGlobals.currentUser?.is_anchor==1 && isVoiceHomeHost() && AppPreferences.getInstance().showAnchorCenter==1) {
                    tabTitles = arrayOf("热度榜","本场贡献","周贡献","收礼记录")
                } else {
                    tabTitles = arrayOf("热度榜","本场贡献","周贡献")
                }
            }
            requireView().findViewById<TextView>(R.id.onLineUserTv).visibility = View.GONE
            requireView().findViewById<HorizontalScrollView>(tab_liveroom_user).visibility = View.VISIBLE
        } else {
            if (roomInfo != null && roomInfo!!.roomType == 19 && VoiceManager.gameState == 1){
                requireView().findViewById<Group>(R.id.rank_group).setVisibleOrHidden(false)
                tabTitles = arrayOf("心动嘉宾","本场贡献","周贡献","在线用户")
            }else{
                tabTitles = arrayOf("本场贡献","周贡献","在线用户")
            }
            requireView().findViewById<HorizontalScrollView>(tab_liveroom_user).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.onLineUserTv).visibility = View.GONE
        }
        // The header text for the first page depends on point being 1 in hot mode. Once the user
        // swipes, the page listener below sets the text from the selected title instead.
        if (showType != null && showType == SHOW_TYPE_RANK_HOT && point != null && point == 1){
            requireView().findViewById<TextView>(R.id.textview_userparent)?.text = "热度值TOP100主播将会在热门分类获得持续曝光"
        }else{
            requireView().findViewById<TextView>(R.id.textview_userparent)?.text = "送礼、看直播、聊天互动均可上榜"
        }
        val vp_liveroom_user = R.id.vp_liveroom_user
        // With the limit equal to the page count, the ViewPager keeps every page created rather
        // than rebuilding pages as the user swipes.
        requireView().findViewById<ViewPager>(vp_liveroom_user)?.offscreenPageLimit = tabTitles.size
        val fragments = getFragments()
        requireView().findViewById<ViewPager>(vp_liveroom_user)?.adapter = CommonPagerAdapter(childFragmentManager,tabTitles, fragments)
        requireView().findViewById<ViewPager>(vp_liveroom_user)?.let {
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(tab_liveroom_user)?.setViewPager(it)
            // A point of 0 opens the second page and a point of 1 opens the first. Null or any
            // other value leaves the pager on page 0. In hot mode with point 0, the second page is
            // "心动嘉宾" in a gamed roomType 19 room and "本场贡献" otherwise.
            if (point != null && point == 0){
                it.currentItem = 1
            }else if (point != null && point == 1){
                it.currentItem = 0
            }
        }
        // On each page change, the rank group is hidden for "心动嘉宾", "在线用户" and "收礼记录" and shown
        // for the other titles. The header text switches on "热度榜". The size check keeps the title
        // lookup in range.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(tab_liveroom_user).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user).selectTab(position)
                if (position < tabTitles.size){
                    if (TextUtils.equals(tabTitles[position], "心动嘉宾") || TextUtils.equals(tabTitles[position], "在线用户") || TextUtils.equals(tabTitles[position], "收礼记录")) {
                        requireView().findViewById<Group>(R.id.rank_group).setVisibleOrHidden(false)
                    }else{
                        requireView().findViewById<Group>(R.id.rank_group).setVisibleOrHidden(true)
                    }
                    if (TextUtils.equals(tabTitles[position], "热度榜")) {
                        requireView().findViewById<TextView>(R.id.textview_userparent)?.text = "热度值TOP100主播将会在热门分类获得持续曝光"
                    } else {
                        requireView().findViewById<TextView>(R.id.textview_userparent)?.text = "送礼、看直播、聊天互动均可上榜"
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
    }

    /**
     * Returns false only when roomType is 19 and VoiceConnectManager reports a nonzero
     * currentMicNum. Every other case returns true, including a null roomInfo and rooms of other
     * types. For example, roomType 19 with currentMicNum 0 returns true, so the "收礼记录" page can
     * appear.
     */
    private fun isVoiceHomeHost(): Boolean {
        if(roomInfo?.roomType == 19) {
            if(VoiceConnectManager.getInstance().currentMicNum != 0) {
                return false
            }
        }
        return true
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_liveroom_userparent, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the page listener set in initView.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.setOnPageChangeListener(null)
        // Cancels any HTTP requests registered under this class so their callbacks do not arrive
        // after the view is gone.
        HttpHelper.getInstance().cancelByClass(LiveRoomUserParentFragment::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Read only while getFragments builds the child pages. Changing it afterwards does not reach
     * pages that already exist.
     */
    private var fragment: LiveBaseInterface? = null

    fun setLiveBaseInterface(fragment: LiveBaseInterface){
        this.fragment = fragment
    }

    companion object {

        /**
         * Returns a fragment with no arguments. Unless the caller sets arguments, showType and
         * roomInfo stay null and the default all-in-one layout is built.
         */
        fun newInstance(): LiveRoomUserParentFragment {
            return LiveRoomUserParentFragment()
        }

        const val ROOM_INFO = "room_info"
        const val SHOW_TYPE = "show_type"
        const val SHOW_TYPE_ALL = 0
        const val SHOW_TYPE_USER = 1
        const val SHOW_TYPE_RANK = 2
        const val SHOW_TYPE_RANK_HOT = 3

        const val CURRENT_PAGE = "current_page"
        const val CURRENT_CONTRIBUTION_THIS_TIME = 1
    }
}
