/*
 * Loads a room's wish data, shows or hides a VerticalBannerView to match, and provides a shared
 * helper that turns an image URL into a fixed-width ImageSpan. initData stores the banner and
 * requests the wish through TalmeTorApi.fetchRoomWish. When the callback arrives, it hides the
 * banner for an empty gift list, or shows it and passes the wish and top helper image on to
 * showWish. release clears the banner and adapter, and a response arriving after release or after
 * a newer initData is ignored by an identity check.
 */
package com.ixvavel.sixninexiu.common.wish

import android.content.Context
import android.text.style.ImageSpan
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean
import com.ixvavel.sixninexiu.bean.WishInfo
import com.ixvavel.sixninexiu.common.util.LiveFileManager
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView
import app.core.AppGlobals
import app.util.DanmakuManager
import app.util.DensityUtil2
import app.util.DomainConfigManager
import app.talmetor.TalmeTorApi
import app.talmetor.WishProgressAdapter

class LiveRoomTalmeTorManager constructor(
    val context: Context,
    private var danmakuManager: DanmakuManager?,
    private val bannerClick: () -> Unit,
    private val wishToAchieve: () -> Unit
) {
    /**
     * This is the banner currently owned: initData sets it, release clears it, and the fetch
     * callback compares against it by identity.
     */
    var bannerView: VerticalBannerView? = null
    var adapter: WishProgressAdapter? = null


    companion object {
        const val TAG = "TalmeTor"

        const val INVALID_VALUE = -999999

        //愿望活动页地址
        var wishUrl: String = DomainConfigManager.getInstance().resolveMainUrl(
            "https://www.live-wish.example/activity/ac2022/2022xinyuan/index.html?"
        )

        /**
         * 加载图片
         * @param context   上下文
         * @param url       不为空的话，加载图片并加载ImageSpan
         * @param imageSpan ImageSpan
         */
        fun getImageSpan(context: Context?, url: String?, imageSpan: (ImageSpan) -> Unit) {
            // A null url means the imageSpan callback is never invoked.
            url?.let {
                LiveFileManager.getInstance()
                    .loadDrawable(url) { being, drawable ->
                        drawable?.let { draw ->
                            val intrinsicWidth = draw.intrinsicWidth
                            val intrinsicHeight = draw.intrinsicHeight
                            val width = DensityUtil2.dpToPx(AppGlobals.appContext, 43f)
                            // The drawable is scaled to a fixed width of 43dp while keeping its
                            // aspect ratio; for example, a 100x50 image at 129px width gives a
                            // height of 64.5, which is cut to 64.
                            val height = intrinsicHeight.toFloat() / intrinsicWidth * width
                            draw.setBounds(0, 0, width, height.toInt())
                            val imageSpanIn = ImageSpan(draw)
                            // The imageSpan callback runs only when a drawable was actually
                            // loaded.
                            imageSpan(imageSpanIn)
                        }
                    }
            }
        }
    }

    /**
     * 加载房间愿望信息
     *
     * @param rid        房间ID
     * @param uid        房间所有者uid
     * @param bannerView 显示愿望的布局
     */
    fun initData(
        rid: String,
        uid: String,
        bannerView: VerticalBannerView?
    ) {
        this.bannerView = bannerView
        TalmeTorApi.fetchRoomWish(rid, uid) {
            // A response for a banner that has since been replaced or released is dropped.
            if (this.bannerView !== bannerView) return@fetchRoomWish
            try {
                // Only a gift list of exactly size 0 hides the banner. A null response, null
                // wishInfo or null list goes to the else branch and shows the banner with null
                // wish data.
                if (it?.wishInfo?.giftList?.size == 0) {
                    bannerView.setVisibleOrHidden(false)
                } else {
                    bannerView.setVisibleOrHidden(true)
                    showWish(
                        it?.wishInfo,
                        it?.helpInfo?.top1 ?: ""
                    )
                }
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * 释放愿望信息
     */
    fun release() {
        // The views are removed and the banner hidden before the reference is dropped, so it stays
        // empty after release.
        bannerView?.removeAllViews()
        bannerView?.setVisibleOrHidden(false)
        bannerView = null
        adapter = null
    }


    private fun showWish(wishBean: WishInfo?, headImg: String?) {
    }

    fun bindAnchorInfo(bean: TalmeTorInfoBean?) {
    }
}
