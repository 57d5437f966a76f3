/*
 * Builds and shows the banner carousel of a live room from the current user's promotion flags and
 * the room's activity list. initBanner stores the context, room, banner view and click callback,
 * then buildBannerList fills the shared banners list and refreshBannerView binds it to the
 * BGABanner. Activity banners that have a page URL are shown in BannerWebView instances cached by
 * URL, while the others load as rounded images. initBanner must run first, because until context
 * and bannerView are set every rebuild returns without doing anything. releaseWebViews destroys
 * the cached web views.
 */
package app.liveroom.banner

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.core.AppGlobals
import app.live.core.common.util.FaceResources
import app.util.GlideImageLoader
import app.data.Analytics
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.banner.live.BannerBean
import com.ixvavel.sixninexiu.view.banner.live.IBanner
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

/**
 * Holds the items currently shown, so removals and rebuilds all work on the same banners list.
 */
class LiveBannerManager {

    var context: Context? = null
    var roomInfo: RoomInfo? = null
    var bannerView: BGABanner? = null
    var adapter: BGABanner.Adapter<*, *>? = null

    var onBannerClick: ((IBanner) -> Unit)? = null

    /**
     * Display order after a rebuild is first-recharge, pack bag, fpack bag, recharge tip, then
     * activity banners in room order.
     */
    var banners = mutableListOf<IBanner>()
    /**
     * Keyed by banner URL, so two activity items with the same URL share one web view.
     */
    var webViewCache = mutableMapOf<String, BannerWebView?>()

    fun initBanner(context: Context, roomInfo: RoomInfo, bannerView: BGABanner, onBannerClick: (IBanner) -> Unit) {
        this.context = context
        this.roomInfo = roomInfo
        this.bannerView = bannerView
        this.onBannerClick = onBannerClick
        buildBannerList()
    }

    /**
     * Rebuilds the list from scratch each time, so a banner removed by removeBannersOfType comes
     * back if the user or room data still qualifies it.
     */
    private fun buildBannerList() {
        if (context == null || bannerView == null) {
            return
        }
        banners.clear()

        // 首充礼包
        AppGlobals.currentUser?.firstrechargev1?.let {
            // A first-recharge banner is added only when its status is neither 0 nor 4 and its
            // banner_url is not empty.
            if (it.status != 0 && it.status != 4) {
                if (!TextUtils.isEmpty(AppGlobals.currentUser?.firstrechargev1?.banner_url)) {
                    banners.add(BannerBean(2, AppGlobals.currentUser?.firstrechargev1?.banner_url))
                }
            }
        }

        if (AppGlobals.currentUser?.isPackBag == 1) {
            if (!TextUtils.isEmpty(AppGlobals.currentUser?.packBagBanner)) {
                banners.add(BannerBean(4, AppGlobals.currentUser?.packBagBanner))
            }
        }

        if (AppGlobals.currentUser?.isfpackBag == 1) {
            if (!TextUtils.isEmpty(AppGlobals.currentUser?.fpackBagbanner)) {
                banners.add(BannerBean(11, AppGlobals.currentUser?.fpackBagbanner))
            }
        }

        // 充值提示
        if (AppGlobals.currentUser?.isShowRecharge == 1) {
            banners.add(BannerBean(9, FaceResources.RECHARGE_BANNER_URL))
        }

        // 活动Banner
        roomInfo?.bannerIcon?.let { activityList ->
            runCatching {
                // Each non-null activity item is retyped before it is added. With a banner URL it
                // becomes type 10 and renders as a web view. Without one it becomes type 0 and
                // falls to the image branch using posterbg.
                if (!activityList.isNullOrEmpty()) {
                    activityList.forEach {
                        if (it == null) return@forEach
                        if (!TextUtils.isEmpty(it.getBannerUrl())) {
                            it.setType(10)
                        } else {
                            it.setType(0)
                        }
                        banners.add(it)
                    }
                }
            }
        }
        refreshBannerView()
    }

    /**
     * The delegate and data are set again on every call, but the adapter object is created only
     * once and reused.
     */
    private fun refreshBannerView() {
        bannerView?.setDelegate(object : BGABanner.Delegate<View?, IBanner?> {
            override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: IBanner?, position: Int) {
                model?.let {
                    // The analytics event is logged before the caller's callback runs, and only
                    // for a non-null model.
                    Analytics.onEventGlobal("999310")
                    onBannerClick?.invoke(it)
                }
            }
        })
        // Auto-play runs only with two or more banners, so a single banner stays still.
        bannerView?.setAutoPlayAble(banners.size > 1)
        bannerView?.setData(R.layout.item_live_pay_banner, banners, null)

        if (adapter == null) {
            adapter = object : BGABanner.Adapter<View, IBanner> {
                override fun fillBannerItem(banner: BGABanner?, itemView: View?, model: IBanner?, position: Int) {
                    itemView?.let { view ->
                        model?.let { item ->
                            val ivImg = view.findViewById<ImageView>(R.id.iv_img)
                            val webContainer: FrameLayout = view.findViewById<CardView>(R.id.webContainer)

                            // Both views start hidden so that only the branch matching the item's
                            // type shows one of them.
                            ivImg.setVisibleOrHidden(false)
                            webContainer.setVisibleOrHidden(false)

                            when (item?.type) {
                                // 网页Banner，WebView按链接缓存复用
                                10 -> {
                                    try {
                                        val activityInformation = item as? ActivityInformation
                                        webContainer.setVisibleOrHidden(true)
                                        activityInformation?.bannerUrl?.let { bannerUrl ->
                                            var bannerWebView = if (!TextUtils.isEmpty(bannerUrl)) webViewCache[bannerUrl] else null
                                            if (bannerWebView == null) {
                                                bannerWebView = context?.let { BannerWebView(it, roomInfo) }
                                                webViewCache[bannerUrl] = bannerWebView
                                            }

                                            bannerWebView?.let { bannerWebView ->
                                                bannerWebView.parent?.let { (it as ViewGroup).removeView(bannerWebView) }
                                                webContainer.removeView(bannerWebView)
                                                webContainer.addView(bannerWebView)

                                                bannerWebView.bannerWebViewUrl = bannerUrl
                                                // The arguments work out to 84 and 32.
                                                bannerWebView.setBannerWidthHeight(80 + 4, 40 - 8)
                                            }
                                        }
                                    } catch (e: Exception) {

                                    }
                                }
                                2 -> {
                                    loadBannerImage(ivImg, item as BannerBean)
                                }
                                else -> {
                                    // Types 0, 4, 9 and 11 all end up here. A BannerBean supplies
                                    // bannerUrl and an ActivityInformation supplies posterbg. If
                                    // the URL is empty, the image stays hidden.
                                    var imgUrl = ""
                                    if (item is BannerBean) {
                                        imgUrl = item.bannerUrl
                                    } else if (item is ActivityInformation) {
                                        imgUrl = item.posterbg
                                    }

                                    if (!TextUtils.isEmpty(imgUrl)) {
                                        ivImg.setVisibleOrHidden(true)
                                        ivImg?.let { img ->
                                            GlideImageLoader.loadBannerRoundPic(context, imgUrl, context.dpIntToPx(5), img)
                                        }
                                    } else Unit
                                }
                            }
                        }
                    }
                }
            }
        }
        bannerView?.setAdapter(adapter)
    }

    /**
     * Shows the image view and loads the model's URL with 5 dp rounded corners.
     */
    private fun loadBannerImage(imageView: ImageView?, model: BannerBean?) {
        imageView?.let {
            it.setVisibleOrHidden(true)
            GlideImageLoader.loadBannerRoundPic(context, model?.bannerUrl, context.dpIntToPx(5), it)
        }
    }

    /**
     * Removes only the first item whose type matches, because the loop breaks after one hit. When
     * that empties the list, the carousel is hidden.
     */
    fun removeBannersOfType(type: Int) {
        if (banners.size > 0) {
            var itemToRemove: IBanner? = null
            val iterator = banners.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.type == type) {
                    itemToRemove = item
                    iterator.remove()
                    break
                }
            }

            if (itemToRemove == null) {
                return
            }
            banners.remove(itemToRemove)
            if (banners.size == 0) {
                // Hidden once the last banner is gone; the room's head view shows it again when
                // banners come back.
                bannerView?.visibility = View.GONE
            }
            refreshBannerView()
        }
    }

    /**
     * Does nothing while the list is empty, so an emptied carousel stays empty until the activity
     * banners are set or updated.
     */
    fun refreshBanners() {
        if (banners.size > 0) {
            buildBannerList()
            refreshBannerView()
        }
    }

    /**
     * Detaches and destroys every cached web view and then clears the cache, so any later type-10
     * bind creates fresh ones.
     */
    fun releaseWebViews() {
        webViewCache.values.forEach { webView ->
            webView?.let { view ->
                view.parent?.let { (it as ViewGroup).removeView(view) }
                (view as? BannerWebView)?.destroyWebView()
            }
        }
        webViewCache.clear()
    }

    /**
     * Replaces the room's activity list with a copy of the given one, then rebuilds. When roomInfo
     * is null, only the rebuild happens.
     */
    fun setActivityBanners(newActivityBanners: List<ActivityInformation?>?) {
        roomInfo?.bannerIcon = newActivityBanners?.toMutableList() as MutableList<ActivityInformation>?
        buildBannerList()
        refreshBannerView()
    }

    /**
     * bannerType 1 deletes the last entry with the same bannerId, and bannerType 2 appends data
     * unless an equal item is already present. For example, with ids [5, 7, 5], a type-1 update
     * for id 5 removes the third entry. Any other bannerType leaves the list unchanged but still
     * triggers a rebuild.
     */
    fun updateActivityBanner(data: ActivityInformation?) {
        val bannerIcon = roomInfo?.bannerIcon
        if (bannerIcon != null && data != null) {
            if (data.bannerType == 1) {
                val oldBanner = bannerIcon.findLast { it.bannerId == data.bannerId }
                oldBanner?.let { bannerIcon.remove(it) }
            } else if (data.bannerType == 2) {
                if (!bannerIcon.contains(data)) {
                    bannerIcon.add(data)
                }
            }
        }

        buildBannerList()
        refreshBannerView()
    }
}
