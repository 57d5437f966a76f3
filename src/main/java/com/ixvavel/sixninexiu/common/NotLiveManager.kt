/*
 * Shows a not-live placeholder, a centered notice and a carousel of recommended rooms, inside the
 * root view. Call setup first to build and attach the views. loadData then fills the carousel and
 * starts auto-scrolling, and clear stops the scrolling and detaches both views. The pager and text
 * view are created once, lazily, and the same instances are reused on every call.
 */
package com.ixvavel.sixninexiu.common

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import app.core.AppGlobals

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.liveroom.LiveEndAdapter
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.banner.pager2banner.transformer.ScaleInTransformer

class NotLiveManager(val rootView: View?, val context: Context) {


    private  val  viewPager:ViewPager2 by lazy { ViewPager2(context) }
    private val  textView:TextView by lazy {
        TextView(context)
    }
    //设置自动滑动
    private val  autoScrollTask = object :Runnable {
        // Advances one page and reposts itself every 5 s; the loop ends only when clear removes
        // the callback.
        override fun run() {
            viewPager.setCurrentItem(++viewPager.currentItem)
            viewPager.postDelayed(this, 5000)
        }
    }

    /**
     * Pads the pager's inner RecyclerView by 80 dp on each side and turns off clipping, so
     * neighbouring pages show at the edges. If the first child is not a RecyclerView, nothing
     * changes.
     */
    private  fun  setRecyclerPadding(viewPager: ViewPager2) {
        val recyclerView: RecyclerView? = viewPager.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            setPadding(dpIntToPx( this@NotLiveManager.context,80), 0, dpIntToPx( this@NotLiveManager.context,80), 0)
            clipToPadding = false
        }
    }
    fun setup() {
      // Base offset is the video margin plus the status bar height; the text sits 15 dp and the
      // pager 50 dp below it, so the notice appears above the carousel.
      val marginTop= context.resources.getDimension(R.dimen.mb_live_video_margin_top)+AppGlobals.statusBarHeight
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParams.topMargin=(marginTop + dpIntToPx(context,50)).toInt()

        val layoutTextParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        viewPager.layoutParams = layoutParams
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        layoutTextParams.topMargin = (marginTop + dpIntToPx(context,15)).toInt()
        textView.layoutParams = layoutTextParams
        textView.text = "主播正在休息，快去看看其他主播吧~"

        // Both views are inserted at index 0, so the pager ends up first and the text second,
        // under the existing children. A root that is not a ViewGroup gets neither view.
        if (rootView is ViewGroup) {
           rootView.addView(textView,0)
            rootView.addView(viewPager,0)
        }
        setRecyclerPadding(viewPager)
        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(ScaleInTransformer(0.85f)) // 左右页面缩放
        }
        viewPager.setPageTransformer(compositePageTransformer)
    }

     fun  loadData(roomType:Int? , rid:String?) {
         HttpHelper.getInstance().getShuffleRecommend(MBLiveFragment::class.java,roomType,rid,5){
             // An empty result leaves the pager without an adapter and without auto-scroll.
             if (it.isEmpty()){
                 return@getShuffleRecommend
             }
             val adapter = LiveEndAdapter(context, it)
             viewPager.adapter = adapter
             // Jumps to item 1000 without animation; ViewPager2 clamps this to the adapter's last
             // index.
             viewPager.setCurrentItem(1000, false)
             viewPager.postDelayed( autoScrollTask, 5000)
         }
    }
     /**
      * Hides and detaches both views and drops the adapter, but the lazy instances remain for a
      * later setup.
      */
     fun clear() {
        setVisibleOrHidden(viewPager,false)
        setVisibleOrHidden(textView,false)
        viewPager.adapter=null
        viewPager.removeCallbacks(autoScrollTask)
        if (rootView != null&& rootView is ViewGroup) {
            rootView.removeView(viewPager)
            rootView.removeView(textView)
        }
    }
}
