/*
 * Builds the header of the family section: an advertisement carousel in a rounded frame, two entry
 * images and a search icon. setData sets up the carousel the same way as the newest-ads banner. It
 * then gives each of the three views its own FamilyClickListener, carrying the family record and
 * the header flag. That listener routes by view id to the user's family page, the family hall or
 * the family search page, and drops rapid repeat taps.
 */
package com.ixvavel.sixninexiu.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.common.util.listener.ViewPagerListener;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.fragment.FamilySearchFragment;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

import app.core.AppGlobals;
import app.data.Analytics;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.SubPageNavigator;
import app.util.ToastUtil2;

/**
 * 发现--最热家族
 */

public class DiscoveryFamilyBannerViewHolder extends BaseRecyclerHolder {
    private Context mContext;
    private RoundAngleFrameLayout mRaLayout;
    private BGABanner mBanner;
    private RatioImageView mIvLeft;
    private RatioImageView mIvRight;
    private ImageView mIvHallSearch;
    //记录前一个和当前页，监听页卡变化用
    private int mCurrentItem = 0;
    private TextView tv_famlyname;

    public DiscoveryFamilyBannerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        tv_famlyname = itemView.findViewById(R.id.tv_famlyname);
        mBanner = (BGABanner) itemView.findViewById(R.id.banner);
        mRaLayout = (RoundAngleFrameLayout) itemView.findViewById(R.id.ra_layout);
        mIvLeft = (RatioImageView) itemView.findViewById(R.id.iv_left);
        mIvRight = (RatioImageView) itemView.findViewById(R.id.iv_right);
        mIvHallSearch = (ImageView) itemView.findViewById(R.id.iv_hall_search);


    }

    /**
     * Each call builds new listeners that capture familyinfo and isShowHeadview as they are at
     * bind time; a later call replaces them.
     */
    public void setData(List<AdvertiseInfo> advertiseList, FamilyHallInfo familyinfo, boolean isShowHeadview) {
        // Only the carousel depends on advertiseList; the listeners and the title below are set
        // even when the list is null.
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
            // Auto-play turns on only with two or more ads.
            mBanner.setAutoPlayAble(advertiseList.size() > 1);
            mBanner.setAdapter(bannerAdapter);
            mBanner.setData(R.layout.layout_for_banner, advertiseList, null);
            mBanner.setDelegate(new BGABanner.Delegate<View, AdvertiseInfo>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
                    if (DensityUtil3.isFastDoubleClick())
                        return;
                    // The position wraps by the list size: with 5 ads, position 7 maps to index 2.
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
                    // The event is logged only when the page changes from the last one recorded in
                    // mCurrentItem, which starts at 0.
                    if (mCurrentItem != position) {
                        mCurrentItem = position;
                        Analytics.onEventGlobal("91121");
                    }
                }
            });
        }
        mIvLeft.setOnClickListener(new FamilyClickListener(familyinfo, isShowHeadview));
        mIvRight.setOnClickListener(new FamilyClickListener(familyinfo, isShowHeadview));
        mIvHallSearch.setOnClickListener(new FamilyClickListener(familyinfo, isShowHeadview));
        // On the A_sc_huawei channel, compared ignoring case, the section title is replaced; other
        // channels keep the text set by the layout.
        if (ExtKt.isEqualIgnoreCase(AppGlobals.channel, "A_sc_huawei")){
            tv_famlyname.setText("热门家族");
        }
    }


    /**
     * Holds the family record and header flag from one bind. A single class serves all three views
     * and tells them apart by view id.
     */
    public class FamilyClickListener implements View.OnClickListener {
        private boolean showHeadview;
        private FamilyHallInfo hallInfo;

        public FamilyClickListener(FamilyHallInfo familyinfo, boolean isShowHeadview) {
            this.hallInfo = familyinfo;
            this.showHeadview = isShowHeadview;
        }

        @Override
        public void onClick(View v) {
            // The fast-double-click guard runs before the id switch, so it covers all three
            // targets.
            if (DensityUtil3.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_left://我的家族跳转
                    // The own-family entry needs a logged-in user. Without one, a login prompt
                    // opens, and that call casts mContext to Activity, so the holder must sit in
                    // an activity-hosted view.
                    if (AppGlobals.currentUser == null) {
                        AppNavigator.showLoginPrompt((Activity) mContext, mContext.getResources().getString(R.string.live_login_more));
                        return;
                    }
                    // A false header flag shows a toast saying the user has not joined a family.
                    // Otherwise the detail page opens, but only when both the context and the
                    // family record are non-null.
                    if (!showHeadview) {//未加入家族时提示
                        ToastUtil2.showToast(AppGlobals.appContext, "您还没有加入家族哦~");
                    } else {
                        if (mContext != null && hallInfo != null) {
                            SubPageNavigator.INSTANCE.openFamilyDetail(mContext, showHeadview, hallInfo);
                        }
                    }
                    break;
                case R.id.iv_right://家族大厅
                    SubPageNavigator.INSTANCE.openFamilyParent(mContext);
                    break;
                case R.id.iv_hall_search://家族大厅搜索按钮
                    // The search page opens through a generic sub-page activity. The activity gets
                    // the fragment class under CLASSFRAMENT and the myFamily flag inside a bundle.
                    Intent Intent = new Intent(mContext, SubPageActivity.class);
                    Intent.putExtra("CLASSFRAMENT", FamilySearchFragment.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("myFamily", showHeadview);
                    Intent.putExtra("bundle", bundle);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not
                    // an activity context.
                    Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(Intent);
                    break;
            }

        }
    }
}
