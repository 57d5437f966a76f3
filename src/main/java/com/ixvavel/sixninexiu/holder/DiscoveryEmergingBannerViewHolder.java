/*
 * Shows an auto-scrolling carousel of advertisements inside a rounded frame, and hides the frame
 * when there is no list. setData builds an adapter that loads each slide's picture and hands the
 * list to the banner. It also installs a click delegate that opens the advertisement page and
 * records analytics, and a page listener that logs each change of page. mCurrentItem lives on the
 * holder, so it carries over between setData calls on the same holder.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.listener.ViewPagerListener;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

import app.data.Analytics;
import app.util.DensityUtil3;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 发现--最新广告
 */

public class DiscoveryEmergingBannerViewHolder extends BaseRecyclerHolder {
    private Context mContext;
    private RoundAngleFrameLayout mRaLayout;
    private BGABanner mBanner;

    //记录前一个和当前页，监听页卡变化用
    private int mCurrentItem = 0;


    public DiscoveryEmergingBannerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mBanner = (BGABanner) itemView.findViewById(R.id.banner);
        mRaLayout = (RoundAngleFrameLayout) itemView.findViewById(R.id.ra_layout);
    }

    public void setData(List<AdvertiseInfo> advertiseList) {
        // A null list hides the whole frame, while an empty list still shows it.
        if (advertiseList == null) {
            mRaLayout.setVisibility(View.GONE);
        } else {
            mRaLayout.setVisibility(View.VISIBLE);
            BGABanner.Adapter<View, AdvertiseInfo> bannerAdapter = new BGABanner.Adapter<View, AdvertiseInfo>() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
                    if (model != null) {
                        ImageView imageView = itemView.findViewById(R.id.iv_show);
                        ImageLoader.loadBannerPic(mContext, model.getFocus_pic_url(), imageView);
                    }
                }
            };
            // Auto-play turns on only with two or more ads, so a single slide stays still.
            mBanner.setAutoPlayAble(advertiseList.size() > 1);
            mBanner.setAdapter(bannerAdapter);
            // Each slide is inflated from layout_for_banner, and the adapter set just above loads
            // the slide's picture into iv_show.
            mBanner.setData(R.layout.layout_for_banner, advertiseList, null);
            mBanner.setDelegate(new BGABanner.Delegate<View, AdvertiseInfo>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
                    // Clicks inside the fast-double-click window are dropped, so a double tap does
                    // not open the page twice.
                    if (DensityUtil3.isFastDoubleClick())
                        return;
                    // The position is taken modulo the list size before the lookup, so an index
                    // past the end wraps around: with 3 ads, position 4 maps to index 1.
                    AdvertiseInfo info = advertiseList.get(position % advertiseList.size());
                    if (info != null) {
                        Intent intent = new Intent(mContext, AdvertiseActivity.class);
                        intent.putExtra("url", info.getFocus_link_url());
                        intent.putExtra("title", info.getFocus_title());
                        intent.putExtra("desc", info.getFocus_desc());
                        mContext.startActivity(intent);
                        Analytics.onEventGlobal("91101");
                        Analytics.submitAdClick(2, info.getId(), 1);
                    }
                }
            });
            mBanner.setOnPageChangeListener(new ViewPagerListener() {
                @Override
                public void onPageSelected(int position) {
                    // mCurrentItem starts at 0 and is kept across rebinding. The page event fires
                    // only when the selected page differs from the last one seen, so selecting
                    // page 0 first logs nothing.
                    if (mCurrentItem != position) {
                        mCurrentItem = position;
                        Analytics.onEventGlobal("91121");
                    }
                }
            });
        }
    }

}
