/*
 * Hosts a ViewPager2 banner that rotates between up to two fragment pages: a wish page built from
 * TalmeTorApi.fetchTalmeTorIcon and a gift exhibition page built from fetchAnchorLightInfo.
 * addView picks the page by type, and each async callback builds the fragment, inserts it into
 * fragmentList and then creates the adapter or notifies an insertion. Auto-rotation is a runnable
 * that reposts itself through startTurning and stopTurning. It pauses on touch down and detach and
 * restarts on touch up, attach and page selection. release() clears pages, the observer and
 * pending callbacks, and after it addView returns at once.
 */
package com.ixvavel.sixninexiu.common.wish

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.talmetor.TalmeTorApi
import app.util.LiveRoomData
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean
import com.ixvavel.sixninexiu.bean.GiftExhibitionBean
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlinx.android.synthetic.main.anchor_wish_banner_view.view.*
import java.lang.reflect.Field
import kotlin.math.abs

class TalmeTorBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    companion object {
        /**
         * Type codes accepted by addView and removeFragmentAndRefresh; any other value is ignored.
         */
        const val TYPE_ANCHOR_WISH = 1

        const val TYPE_GIFT_EXHIBITION = 2

        const val TAG = "TalmeTorBannerView"
    }


    /**
     * Passed with anchorUid to fetchTalmeTorIcon when the wish page is requested.
     */
    var rid: Int? = 0

    var anchorUid: Int? = 0

    /**
     * Seconds between automatic switches; the runnable raises it from 3 to 10 once one full cycle
     * has been shown.
     */
    var switchTime = 3L

    /**
     * Automatic switches counted since creation; nothing shown resets it, so the 3 to 10 change
     * happens at most once.
     */
    var switchCount = 0

    /**
     * Page order backing the adapter: the wish page is inserted at index 0 and the gift page at
     * the end, and each insertion or removal here is followed by a matching notify call.
     */
    internal val fragmentList : ArrayList<Fragment> by lazy { ArrayList() }

    private var talmeTorFragment: TalmeTorFragment? = null

    private var bannerAdapter: BannerFragmentAdapter? = null

    internal var giftExhibitionPavilionFragment: GiftExhibitionPavilionFragment? = null

    /** 是否在轮播 */
    private var isTaskPostDelayed = false

    /**
     * 心愿页是否已添加
     */
    private var isTalmeTorFragmentAdded = false

    /**
     * 是否已释放
     */
    private var isReleased = false

    private var isGiftExhibitionFragmentAdded = false

    /**
     * Raw screen coordinates from onInterceptTouchEvent: start* is set on down, last* on down and
     * each move.
     */
    private var lastX = 0f
    private var lastY = 0f

    private var startX = 0f
    private var startY = 0f
    /**
     * Fixed pixel threshold used instead of a system touch slop.
     */
    val scaledTouchSlop = 5

    /**
     * On each emission, jumps the pager to the gift page even when the value is null, and
     * refreshes the page only with a non-null value.
     */
    private val giftExhibitionObserver by lazy {
        Observer<GiftExhibitionBean?> {
            var i = 0
            for (fragment in fragmentList) {
                if (fragment is GiftExhibitionPavilionFragment) {
                    // Assigned once per matching page; the added flag keeps it to one gift page.
                    bannerViewPager.currentItem = i
                }
                i++
            }
            it?.let { giftExhibitionPavilionFragment?.refreshData(it) }
        }
    }

    private val bannerRunnable by lazy {
        Runnable {
            // Wraps to the first page, e.g. with 2 pages and currentItem 1, 1 + 1 >= 2 gives 0.
            val index =
                if (bannerViewPager.currentItem + 1 >= fragmentList.size) 0 else bannerViewPager.currentItem + 1
            bannerViewPager.currentItem = index
            switchCount++
            if (switchTime == 3L && switchCount >= fragmentList.size) {
                switchTime = 10L
            }
            // Reposting keeps rotation going until stopTurning or release removes the runnable.
            startTurning()
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Any page change, manual or automatic, restarts the delay so the new page shows for a
        // full switchTime.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            startTurning()
        }
    }


    init {
        // Inflation must come first because the synthetic bannerViewPager reference below resolves
        // into this layout.
        LayoutInflater.from(context).inflate(R.layout.anchor_wish_banner_view, this, true)
        bannerViewPager.registerOnPageChangeCallback(onPageChangeCallback)
        initViewPagerScrollProxy()
    }

    private fun addAndShowTalmeTorView(
        context: FragmentActivity,
        hostFragment: Fragment?,
        parent: View?
    ) {
        // Result is delivered later, so the view may have been released or detached by then; the
        // guard drops such results and null data.
        TalmeTorApi.fetchTalmeTorIcon(rid, anchorUid) {
            if (isReleased || parent == null || isAttachedToWindow.not() ||
                it == null || it.wishList == null) return@fetchTalmeTorIcon
            try {
                // A repeat request only updates the existing wish page instead of inserting a
                // second one.
                if (isTalmeTorFragmentAdded) {
                    talmeTorFragment?.setWishBannerData(it)
                } else {
                    setVisibleOrHidden(parent, true)
                    val fragment = TalmeTorFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("data", it)
                    fragment.arguments = bundle
                    talmeTorFragment = fragment
                    // Index 0 puts the wish page first even if the gift page was added earlier.
                    fragmentList.add(0, fragment)
                    refreshAdapter(context, hostFragment, 0)
                    isTalmeTorFragmentAdded = true
                }
            } catch (e: Throwable) {}
        }
    }

    private fun addAndShowGiftExhibitionView(
        context: FragmentActivity,
        hostFragment: Fragment?,
        parent: View?
    ) {
        // Checked here and again in the callback, since two calls can both start a fetch before
        // either result arrives.
        if (!isGiftExhibitionFragmentAdded) {
            TalmeTorApi.fetchAnchorLightInfo(LiveRoomData.instance.firstLabel) {
                if (isReleased || parent == null || isAttachedToWindow.not() || isGiftExhibitionFragmentAdded) return@fetchAnchorLightInfo
                setVisibleOrHidden(parent, true)
                val fragment = GiftExhibitionPavilionFragment()
                val bundle = Bundle()
                bundle.putParcelable("data", it)
                fragment.arguments = bundle
                giftExhibitionPavilionFragment = fragment
                fragmentList.add(fragment)
                // The gift page was appended, so its position is the last index.
                refreshAdapter(context, hostFragment, fragmentList.size - 1)
                isGiftExhibitionFragmentAdded = true
                // Rotation needs more than one page, so this starts it once the gift page joins an
                // existing wish page.
                startTurning()
                // Tied to the activity's lifecycle; release removes it earlier.
                LiveRoomData.instance.giftExhibitionLiveData.observe(
                    context,
                    giftExhibitionObserver
                )
            }
        }
    }

    /**
     * 通过反射把ViewPager2内部用到的LayoutManager替换为代理
     */
    private fun initViewPagerScrollProxy() {
        try {
            // ViewPager2's first child is its internal RecyclerView.
            val recyclerView1 = bannerViewPager.getChildAt(0) as RecyclerView
            recyclerView1.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            val layoutManager = recyclerView1.layoutManager as LinearLayoutManager?
            val manger = ProxyLayoutManger(context, layoutManager)
            // Replacing the layout manager detaches the old one from the RecyclerView.
            recyclerView1.layoutManager = manger
            val fieldLM = RecyclerView.LayoutManager::class.java.getDeclaredField("mRecyclerView")
            fieldLM.isAccessible = true
            // Restores the detached original's RecyclerView reference, since the original is
            // handed to ProxyLayoutManger.
            fieldLM[layoutManager] = recyclerView1
            val viewPager2LayoutManagerField =
                ViewPager2::class.java.getDeclaredField("mLayoutManager")
            viewPager2LayoutManagerField.isAccessible = true
            // ViewPager2 keeps its own layout manager reference, and so do its page transformer
            // and scroll event adapters below; each is repointed to the proxy.
            viewPager2LayoutManagerField[bannerViewPager] = manger
            val viewPager2PageTransformerAdapterField =
                ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
            viewPager2PageTransformerAdapterField.isAccessible = true
            val pageTransformerAdapter =
                viewPager2PageTransformerAdapterField[bannerViewPager]
            if (pageTransformerAdapter != null) {
                val pageTransformerAdapterLayoutManagerField =
                    pageTransformerAdapter.javaClass.getDeclaredField("mLayoutManager")
                pageTransformerAdapterLayoutManagerField.isAccessible = true
                pageTransformerAdapterLayoutManagerField[pageTransformerAdapter] = manger
            }
            val viewPager2ScrollEventAdapterField =
                ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
            viewPager2ScrollEventAdapterField.isAccessible = true
            val scrollEventAdapter = viewPager2ScrollEventAdapterField[bannerViewPager]
            if (scrollEventAdapter != null) {
                val scrollEventAdapterLayoutManagerField =
                    scrollEventAdapter.javaClass.getDeclaredField("mLayoutManager")
                scrollEventAdapterLayoutManagerField.isAccessible = true
                scrollEventAdapterLayoutManagerField[scrollEventAdapter] = manger
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * The first page creates the adapter, owned by hostFragment when given and by the activity
     * otherwise; later pages only notify the insertion at position.
     */
    private fun refreshAdapter(context: FragmentActivity, hostFragment: Fragment?, position: Int) {
        if (bannerAdapter == null) {
            bannerAdapter = if (hostFragment != null) {
                BannerFragmentAdapter(hostFragment, fragmentList)
            } else {
                BannerFragmentAdapter(context, fragmentList)
            }
            bannerViewPager.adapter = bannerAdapter
        } else {
            bannerAdapter?.notifyItemInserted(position)
        }
    }

    private fun removeAndRefresh(index: Int) {
        fragmentList.removeAt(index)
        bannerAdapter?.notifyItemRemoved(index)
        // Returns to the first page after removal, whichever page was showing.
        bannerViewPager.currentItem = 0
    }

    private fun startTurning() {
        stopTurning()
        if (fragmentList.size > 1) {
            // Delay in milliseconds, e.g. switchTime 3 gives 3000.
            postDelayed(bannerRunnable, switchTime * 1000)
            isTaskPostDelayed = true
        }
    }

    private fun stopTurning() {
        if (isTaskPostDelayed) {
            removeCallbacks(bannerRunnable)
            isTaskPostDelayed = false
        }
    }

    /**
     * 添加的方法
     * @param hostFragment 添加Fragment时如果是Fragment才传
     */
    fun addView(
        context: FragmentActivity,
        hostFragment: Fragment?,
        type: Int,
        parentView: View?
    ) {
        // After release no new pages are added.
        if (isReleased) return
        if (type == TYPE_ANCHOR_WISH) {
            addAndShowTalmeTorView(context, hostFragment, parentView)
        } else if (type == TYPE_GIFT_EXHIBITION) {
            addAndShowGiftExhibitionView(context, hostFragment, parentView)
        }
    }

//    =================处理触摸轮播被抢，取消轮播==================

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Pauses rotation while a finger is down and resumes when the gesture ends, only when the
        // pager accepts user input.
        if (bannerViewPager.isUserInputEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopTurning()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> {
                    startTurning()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startTurning()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTurning()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.rawX
                lastY = ev.rawY
                startX = ev.rawX
                startY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                lastX = ev.rawX
                lastY = ev.rawY
                if (bannerViewPager.isUserInputEnabled) {
                    val dx = abs(lastX - startX)
                    val dy = abs(lastY - startY)
                    // Stops ancestors intercepting once the drag runs along the pager's axis past
                    // the slop, e.g. horizontal with dx 12 and dy 4 gives true.
                    parent.requestDisallowInterceptTouchEvent(
                        if (bannerViewPager.orientation == RecyclerView.HORIZONTAL)
                            dx > scaledTouchSlop && dx > dy
                        else dy > scaledTouchSlop && dy > dx
                    )
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A gesture that moved more than the slop on either axis is intercepted, so
                // children get a cancel instead of a click.
                return abs(lastX - startX) > scaledTouchSlop || abs(lastY - startY) > scaledTouchSlop
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

//    =================处理触摸轮播被抢，取消轮播==================


    /**
     * 释放轮播、页面与观察者
     */
    fun release() {
        // Set first so that fetch callbacks still in flight return without adding pages.
        isReleased = true
        bannerViewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        bannerViewPager?.adapter = null
        fragmentList.clear()
        talmeTorFragment = null
        giftExhibitionPavilionFragment = null
        isTalmeTorFragmentAdded = false
        isGiftExhibitionFragmentAdded = false
        bannerAdapter = null
        LiveRoomData.instance.giftExhibitionLiveData.removeObserver(giftExhibitionObserver)
        // handler can be null when the view is detached; onDetachedFromWindow has already stopped
        // rotation in that case.
        handler?.removeCallbacks(bannerRunnable)
    }

    fun removeFragmentAndRefresh(type: Int) {
        var index = -1
        // The loop keeps the last matching index and resets that type's flag so addView can add it
        // again.
        for ((i, fragment) in fragmentList.withIndex()) {
            if (type == TYPE_ANCHOR_WISH && fragment is TalmeTorFragment) {
                isTalmeTorFragmentAdded = false
                talmeTorFragment = null
                index = i
            } else if (type == TYPE_GIFT_EXHIBITION && fragment is GiftExhibitionPavilionFragment) {
                isGiftExhibitionFragmentAdded = false
                giftExhibitionPavilionFragment = null
                index = i
            }
        }
        if (index != -1) {
            removeAndRefresh(index)
        }
    }


}
