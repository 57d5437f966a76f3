/*
 * Shows an anchor's wish list as a vertical banner, built from a TalmeTorInfoBean passed in the
 * "data" argument. initData hands the bean to setWishBannerData. That method either refreshes the
 * existing WishProgressAdapter or builds a new one and attaches it to verticalBannerView. It then
 * sets an item click handler that opens the anchor or user H5 page. onDestroyView detaches the
 * adapter and drops the reference, so the next call builds a fresh adapter.
 */
package com.ixvavel.sixninexiu.common.wish

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean
import com.ixvavel.sixninexiu.fragment.base.BaseLiveFragment
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView
import app.core.AppGlobals
import app.data.Analytics
import app.util.CommonUtils
import app.util.openLiveRoomWeb
import app.talmetor.WishProgressAdapter

class TalmeTorFragment : BaseLiveFragment() {

    /**
     * Kept between calls so later data can refresh the adapter instead of rebuilding it; it is
     * null before the first build and after onDestroyView.
     */
    private var talmeTorBarAdapter: WishProgressAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_anchor_wish


    override fun initView(rootView: View?) {
        super.initView(rootView)
    }

    override fun initData() {
        arguments?.getParcelable<TalmeTorInfoBean>("data")?.let {
            setWishBannerData(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val wishView = requireView().findViewById<VerticalBannerView>(R.id.verticalBannerView)
        wishView?.setAdapter(null)
        talmeTorBarAdapter = null
    }

    /**
     * 设置愿望墙数据
     */
    fun setWishBannerData(bean: TalmeTorInfoBean?) {
        if (bean == null) return
        try {
            val context = context ?: return
            // noData stays true unless at least one wish has a minProgress above 0; progresses 0,
            // 0 and 2 make it false, while a null or empty list keeps it true.
            var noData = true
            bean.wishList?.forEach {
                if (it.minProgress > 0) noData = false
            }
            var adapter = talmeTorBarAdapter
            // The adapter is reused only when one exists and some wish has progress. Otherwise a
            // new adapter replaces it, including when every progress is 0.
            if (adapter != null && !noData) {
                adapter.refreshWishes(
                    bean.wishList,
                    bean.topOneHeadImage,
                    bean.isComplete,
                    requireView().findViewById(R.id.verticalBannerView)
                )
            } else {
                // A null wishList leaves the adapter null, so the banner is given a null adapter.
                adapter = bean.wishList?.let {
                    WishProgressAdapter(context, it, bean.isComplete)
                }
                talmeTorBarAdapter = adapter
                // On the rebuild path, the top-one head image is carried in the adapter's tag; the
                // refresh path passes it as an argument instead.
                adapter?.tag = bean.topOneHeadImage
                requireView().findViewById<VerticalBannerView>(R.id.verticalBannerView)?.let {
                    it.setVisibleOrHidden(true)
                }
                requireView().findViewById<VerticalBannerView>(R.id.verticalBannerView)?.setAdapter(
                    talmeTorBarAdapter
                )
            }
            // The click listener is set on both paths and replaces any earlier one, so it always
            // uses the latest bean.
            requireView().findViewById<VerticalBannerView>(R.id.verticalBannerView)
                ?.setOnBulletinItemClickListener(object :
                    VerticalBannerView.OnBulletinItemClickListener {
                    override fun onItemClick(position: Int) {
                        // Rapid repeat taps are dropped before any analytics event is sent.
                        if (CommonUtils.isRapidClick()) {
                            return
                        }
                        Analytics.onEventGlobal("999311")
                        // No page opens without a current user; anchors (is_anchor == 1) get
                        // anchorH5Url, and everyone else gets userH5Url.
                        AppGlobals.currentUser?.let {
                            if (it.is_anchor == 1) {
                                openLiveRoomWeb(bean.anchorH5Url)
                            } else {
                                openLiveRoomWeb(bean.userH5Url)
                            }
                        }
                    }

                })
        } catch (t: Throwable) {
        }
    }

}
