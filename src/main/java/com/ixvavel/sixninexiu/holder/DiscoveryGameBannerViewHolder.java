/*
 * Fills an auto-scrolling advertisement banner from a list of AdvertiseInfo, or hides the rounded
 * container when the list is null. setData builds three parts. An adapter loads each item's focus
 * picture. A click delegate opens AdvertiseActivity with the ad's link, title and description and
 * records analytics. A page listener logs page changes. The mCurrentItem field lives on the
 * holder, so it keeps its value across setData calls.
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
import app.util.CommonUtils;
import app.util.GlideImageLoader;

public class DiscoveryGameBannerViewHolder extends BaseRecyclerHolder {
    /**
     * Last page index seen by the page listener; it starts at 0, so a first report of page 0 logs
     * nothing.
     */
    private int mCurrentItem = 0;
    private Context mContext;
    private BGABanner mBanner;
    private RoundAngleFrameLayout mRaLayout;

    public DiscoveryGameBannerViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        mBanner = (BGABanner) view.findViewById(R.id.banner_guide_content);
        mRaLayout = (RoundAngleFrameLayout) view.findViewById(R.id.ra_layout);
    }

    public void setData(List<AdvertiseInfo> list) {
        if (list != null) {
            mRaLayout.setVisibility(View.VISIBLE);
            BGABanner.Adapter mBannerAdapter = new BGABanner.Adapter<View, AdvertiseInfo>() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
                    if (model != null) {
                        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_show);
                        GlideImageLoader.loadBannerPic(mContext, model.getFocus_pic_url(), imageView);
                    }
                }
            };
            // Auto-play is on only with two or more items; a single ad or an empty list stays
            // still.
            mBanner.setAutoPlayAble(list.size() > 1 ? true : false);
            mBanner.setAdapter(mBannerAdapter);
            mBanner.setData(R.layout.layout_for_banner, list, null);
            mBanner.setDelegate(new BGABanner.Delegate<View, AdvertiseInfo>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
                    // Taps that CommonUtils.isFastDoubleClick flags are dropped, so one tap does
                    // not open the page twice.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }

                    // The modulo maps the delegate's position into the list range, e.g. position 5
                    // with 3 ads picks index 2.
                    AdvertiseInfo mBeens = list.get(position % list.size());
                    if (mBeens != null) {
                        Intent mIntent = new Intent(mContext, AdvertiseActivity.class);
                        mIntent.putExtra("url", mBeens.getFocus_link_url());
                        mIntent.putExtra("title", mBeens.getFocus_title());
                        mIntent.putExtra("desc", mBeens.getFocus_desc());
                        mContext.startActivity(mIntent);
                        Analytics.onEventGlobal("91101");
                        Analytics.submitAdClick(2, mBeens.getId(), 1);
                    }
                }
            });
            mBanner.setOnPageChangeListener(new ViewPagerListener() {
                @Override
                public void onPageSelected(int position) {
                    // Only a change of page sends the event, so repeated callbacks for the same
                    // page log once.
                    if (mCurrentItem != position) {
                        mCurrentItem = position;

                        Analytics.onEventGlobal("91121");
                    }
                }
            });
        } else {
            // Only a null list hides the banner area; an empty, non-null list still shows it.
            mRaLayout.setVisibility(View.GONE);
        }
    }
}
