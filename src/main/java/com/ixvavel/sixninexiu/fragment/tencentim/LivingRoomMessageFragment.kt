/*
 * Hosts the message tabs of a live room in a ViewPager driven by a tab strip. newInstance stores a
 * type in the arguments, and initView passes it to LiveRoomMessageAdapter along with the tab
 * titles. There is always one tab, plus a second only when the current user's is_anchor is 1.
 * Tapping the outside area sends two events and finishes the activity, while finish sends two
 * restart actions and detaches the pager adapter.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.LiveRoomMessageAdapter
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip

import app.core.AppGlobals
import app.event.EventManager

class LivingRoomMessageFragment : BaseFragment() {


    companion object {

        /**
         * The type is read back only in initView, so it takes effect only when the fragment is
         * created through this method.
         */
        fun newInstance(type: Int): LivingRoomMessageFragment? {
            val livingRoomMessageFragment = LivingRoomMessageFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            livingRoomMessageFragment.arguments = bundle
            return livingRoomMessageFragment
        }
    }


    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_living_room_message, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    fun initView() {
        // Both events carry the same type value and are sent before the activity is finished.
        requireView().findViewById<View>(R.id.outsideView)?.setOnClickListener {
            EventManager.getInstance()
                .sendActionWithType("action_show_background_view", 1048581, null)
            EventManager.getInstance()
                .sendActionWithType("action_show_mblive_close_btn", 1048581, null)
            activity?.finish()
        }
        val titles = mutableListOf<String>()
        titles.add("消息")
        val user = AppGlobals.currentUser
        if(user!=null&&user.is_anchor==1){
            titles.add("友聊")
        }
        // The page limit equals the tab count, one or two, so every page stays alive while the
        // user switches tabs.
        requireView().findViewById<ViewPager>(R.id.messageViewPager).offscreenPageLimit = titles.size
        requireView().findViewById<ViewPager>(R.id.messageViewPager)?.adapter =
            LiveRoomMessageAdapter(childFragmentManager,titles.toTypedArray(),arguments?.getInt("type",1) ?: 0)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.messageTabLayout).selectTab(0)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.messageTabLayout)
            .setTabBottomMargin(
                0,
                3,
                0
            )
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.messageTabLayout)
            .setTextColorResources(R.color.hall_indcator_select, R.color.hall_indcator_unselect)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.messageTabLayout)
            .setTextSize(
                resources.getDimensionPixelSize(R.dimen.ns_textsize_14)
            )
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.messageTabLayout)
            .setTextSelectSize(
                resources.getDimensionPixelSize(R.dimen.ns_textsize_18)
            )
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.messageTabLayout)
            .setTypefaceStyle(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.messageTabLayout)
            .setViewPager(requireView().findViewById(R.id.messageViewPager))
    }

    fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The adapter is cleared through requireView, so this must be called while the view exists or
     * it throws IllegalStateException.
     */
    fun finish() {
        EventManager.getInstance().sendAction("action_bestop_dialog_restart");
        EventManager.getInstance().sendAction("action_im_chat_dialog_restart");
        requireView().findViewById<ViewPager>(R.id.messageViewPager)?.adapter = null
    }
}
