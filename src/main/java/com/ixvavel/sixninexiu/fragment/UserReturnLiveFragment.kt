/*
 * Shows a horizontal, snapping carousel of anchors fetched once in onInitData, plus a button sized
 * from the screen width. The fetched items refill the list that the adapter was built with, and
 * the adapter is then notified. Item clicks either open the anchor's profile or enter the room,
 * depending on the value the adapter reports. The button enters a room only when exactly one card
 * is completely visible.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.adapter.UserReturnLiveAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.UserReturnLiveBean
import com.ixvavel.sixninexiu.bean.UserReturnLiveItem
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.statistics.EventTracker
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.DebugLogger
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.RecyclerSnapHelper

class UserReturnLiveFragment : BaseLayoutFragment() {

    /**
     * Lazy, so the display metrics are read on first use in onViewCreated, when resources are
     * available.
     */
    private val screenWidth by lazy { resources.displayMetrics.widthPixels }
    private val liveItems = mutableListOf<UserReturnLiveItem>()

    /**
     * Built over liveItems at construction, so onInitData changes that same list instead of
     * handing the adapter a new one.
     */
    private val liveAdapter = UserReturnLiveAdapter(liveItems)

    companion object {

        private const val TAG = "UserReturnLiveFragment >> "

        fun newInstance(bundle: Bundle? = null): UserReturnLiveFragment {
            val fragment = UserReturnLiveFragment()
            bundle?.also { fragment.arguments = it }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置控件的宽高
        val tvLiveFragment = requireView().findViewById<TextView>(R.id.tvLiveFragment)
        // Width is 57.5% of the screen and height is 17.9% of that width; for a 1080px screen,
        // 1080 × 0.575 = 621 and 621 × 0.179 = 111.159, which becomes 111.
        with(tvLiveFragment.layoutParams) {
            width = (screenWidth * 0.575f).toInt()
            height = (width * 0.179f).toInt()
            tvLiveFragment.layoutParams = this
        }

        // 初始化直播列表
        initFitterView()
    }

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        HttpClient.getInstance().request("http://www.liveshow.example/activity/activity_olduserRecallV3/meetAnchor", null, object : JsonResponseCallback<UserReturnLiveBean>() {
            override fun onSuccess(code: Int, errMsg: String?, s: String?, liveBean: UserReturnLiveBean?) {
                DebugLogger.print(s ?: "")
                // This checks the callback's code, not a code inside the bean. A null data list
                // leaves the carousel unchanged.
                if (code == 200) {
                    LogUtil.log(TAG, "size : ${liveBean?.data?.size ?: " empty "}")
                    liveBean?.data?.let { data ->
                        liveItems.clear()
                        liveItems.addAll(data)
                        liveAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                // A failure is only logged, and the carousel keeps whatever it showed before.
                DebugLogger.print(msg ?: "")
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_user_return_live

    private fun initFitterView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 列表
        requireView().findViewById<RecyclerView>(R.id.recyLiveFragment).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyLiveFragment).adapter = liveAdapter

        // Attaches snapping to the carousel, so scrolling tends to settle with a single card in
        // full view, as the button handler expects.
        RecyclerSnapHelper().attach(requireView().findViewById(R.id.recyLiveFragment))

        // 列表点击事件
        liveAdapter.setItemClickListener { item, position ->
            when (position) {
                0 -> {
                    // 跳转到个人主页
                    EventTracker.trackEvent("999078")
                    PersonalInforActivity.start(context, true, item.uid)
                }
                1 -> {
                    // 跳转到直播间
                    EventTracker.trackEvent("999077")
                    val roomInfo = AnchorInfo().apply { rid = item.rid.toString() }
                    ClickUtil.enterLiveRoom(context, roomInfo, true)
                }
            }
        }

        // 按钮的点击事件：进入当前完整可见的直播间
        requireView().findViewById<TextView>(R.id.tvLiveFragment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The first and last completely visible positions must match, meaning exactly one
                // card is fully shown. For example, 2 and 2 enters liveItems[2], while 2 and 3
                // does nothing. With no fully visible card, both are -1; they are equal, so only
                // the check for >= 0 rejects that case.
                val visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (visiblePosition == layoutManager.findLastCompletelyVisibleItemPosition() &&
                    visiblePosition < liveItems.size &&
                    visiblePosition >= 0
                ) {
                    LogUtil.log(TAG, "visiblePosition : " + layoutManager.findFirstCompletelyVisibleItemPosition())
                    EventTracker.trackEvent("999077")
                    val roomInfo = AnchorInfo().apply { rid = liveItems[visiblePosition].rid.toString() }
                    ClickUtil.enterLiveRoom(context, roomInfo, true)
                }
            }
        })
    }

}
