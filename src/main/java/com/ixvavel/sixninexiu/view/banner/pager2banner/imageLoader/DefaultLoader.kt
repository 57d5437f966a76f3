/*
 * Builds and fills the pages of a banner pager. onCreateView inflates the same item layout for
 * every page, and onBindView turns the bound ActivityInformation into either a Glide-loaded
 * ImageView (type 0) or a BannerWebView (type 10) inside the item's CardView. If the container's
 * first child is already the needed kind, it is reused. Otherwise any BannerWebView in the
 * container is destroyed, the container is cleared and one new child is added. roomInfo goes to
 * each newly created web view, and any exception during binding is logged and swallowed.
 */
package com.ixvavel.sixninexiu.view.banner.pager2banner.imageLoader

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.banner.live.IBanner
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView

import com.ixvavel.sixninexiu.view.banner.pager2banner.imageLoader.BannerLoader as RequestTracker
import app.util.GlideImageLoader
import app.util.LogUtil

/**
 * banner控制类
 */
class DefaultLoader(var roomInfo: RoomInfo? = null, var goneViewListener: ((ActivityInformation) -> Unit)? = null): RequestTracker (){

    companion object {
        private const val TAG = "DefaultLoader"
    }

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        // Passing parent with attachToRoot false lets the layout's params be built for the parent
        // while the pager attaches the view itself.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_banner_type_web, parent, false)
    }

    /**
     * content must be an IBanner that is also an ActivityInformation. Any other object makes the
     * cast throw, the catch below only logs it, and the view keeps what it showed before.
     */
    override fun onBindView(targetView: View, content: Any, position: Int) {
        try {
            LogUtil.logPrint(TAG, "position-->$position")
            // 当前页
            val mCurrentData = (content as IBanner) as ActivityInformation
            // 轮播图 imageView 的容器
            val imgContainer: CardView = targetView.findViewById(R.id.webContainer)
            // Types other than 0 and 10 leave the container untouched, so a recycled view keeps
            // showing the previous page's content.
            when (mCurrentData.type) {
                0 -> { // 0为图片
                    LogUtil.logPrint(TAG, "posterbg-->${mCurrentData.posterbg}")
                    // Image pages get square corners, while web pages set a 5f radius.
                    imgContainer.radius = 0f
                    val child = imgContainer.getChildAt(0)
                    // 容器里已有 ImageView 时直接复用
                    if (imgContainer.childCount > 0 && child is ImageView) {
                        LogUtil.logPrint(TAG, "display-->imgContainer")
                        // A recycled ImageView may carry another page's size, so its params are
                        // reset to this page's dp size converted to px.
                        val lp = child.layoutParams
                        lp.width = targetView.context.dpIntToPx(mCurrentData.activityWidth)
                        lp.height = targetView.context.dpIntToPx(mCurrentData.activityHeight)
                        child.layoutParams = lp
                        GlideImageLoader.loadNormalImg(targetView.context, mCurrentData.posterbg,imgContainer.getChildAt(0) as ImageView)
                    } else  {
                        val imgView = ImageView(targetView.context)
                        // These MATCH_PARENT sizes are replaced just below by the page's size in
                        // px, so only the gravity has effect.
                        val params = FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT,
                            Gravity.CENTER or Gravity.BOTTOM
                        )
                        params.width = targetView.context.dpIntToPx(mCurrentData.activityWidth)
                        params.height = targetView.context.dpIntToPx(mCurrentData.activityHeight)

                        // 清空之前的 BannerWebView
                        BannerWebView.destroyIn(imgContainer)
                        // Clearing runs after destroyIn so that the call still finds the old child
                        // in the container.
                        imgContainer.removeAllViews()
                        imgContainer.addView(imgView, params)
                        GlideImageLoader.loadNormalImg(targetView.context,
                            mCurrentData.posterbg,
                            imgView
                        )
                    }
                }
                10 -> {//10为web展示
                    LogUtil.logPrint(
                        TAG,
                        "bannerUrl-->${mCurrentData.bannerUrl}"
                    )
                    imgContainer.radius = 5f
                    val webView: BannerWebView
                    // 当容器里有子view （之前的 WebView） 且 类型是 WebView
                    val webChild = imgContainer.getChildAt(0)
                    // A reused web view keeps its earlier state, which is why the listener, size
                    // and URL are all reassigned on every bind.
                    if (imgContainer.childCount > 0 && webChild is BannerWebView) {
                        LogUtil.logPrint(TAG, "复用已有的 BannerWebView")
                        webView = imgContainer.getChildAt(0) as BannerWebView
                    } else {
                        LogUtil.logPrint(TAG, "创建新的 BannerWebView")
                        webView = BannerWebView(targetView.context, roomInfo)
                        val params = FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )
                        params.gravity = Gravity.CENTER or Gravity.BOTTOM
                        // 清空之前的 BannerWebView
                        BannerWebView.destroyIn(imgContainer)
                        imgContainer.removeAllViews()
                        imgContainer.addView(webView, params)
                    }
                    // The lambda captures this bind's data, so the callback reports the page last
                    // bound to this web view. It reads goneViewListener when called, so a later
                    // reassignment of that property is picked up.
                    webView.goneViewListener = { goneViewListener?.invoke (mCurrentData) }
                    webView.setBannerWidthHeight(mCurrentData.activityWidth, mCurrentData.activityHeight)
                    webView.bannerWebViewUrl = mCurrentData.bannerUrl
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // e.message can be null, and that null is passed on to the logger.
            LogUtil.logPrint(TAG, e.message)
        }
    }

}
