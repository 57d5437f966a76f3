/*
 * Lists family halls under one header row: position 0 is always the banner holder, which gets the
 * ad list, a hall entry and a header flag from setAdData, and every later position shows a hall
 * from mDatas. getItemViewType picks the type, getLayoutId and getCreateViewHolder map it to a
 * layout and holder, and getHolder shifts positions back by one to index the list.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryFamilyBannerViewHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryFamilyListViewHolder;

import java.util.List;

/**
 * 简介：家族Adapter
 */
public class DiscoveryFamilyAdapter extends BaseRecyclerAdapter<FamilyHallInfo> {
	private final int ITEM_TYPE_BANNER_IMAGE = 1;
	private final int ITEM_TYPE_ITEM_IMAGE = 2;
	private boolean mIsShowHeadview;
	private FamilyHallInfo mFamilyinfo;
	private List<AdvertiseInfo> mAdInfo;

	@Override
	public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
		if (viewType == ITEM_TYPE_BANNER_IMAGE) {
			return new DiscoveryFamilyBannerViewHolder(view);
		} else {
			return new DiscoveryFamilyListViewHolder(view);
		}
	}

	@Override
	public void getHolder(BaseRecyclerHolder holder, int position) {
		if (holder instanceof DiscoveryFamilyBannerViewHolder) {
			((DiscoveryFamilyBannerViewHolder) holder).setData(mAdInfo, mFamilyinfo, mIsShowHeadview);
		} else if (holder instanceof DiscoveryFamilyListViewHolder) {
			((DiscoveryFamilyListViewHolder) holder).setData(mDatas, position - 1);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? ITEM_TYPE_BANNER_IMAGE : ITEM_TYPE_ITEM_IMAGE;
	}

	@Override
	public int getLayoutId(final int viewType) {
		return viewType == ITEM_TYPE_BANNER_IMAGE ? R.layout.item_for_discovery_family_ad : R.layout.item_for_discovery_family_item;
	}

	@Override
	public int getItemCount() {
		// Without ads or halls there are no rows, with only ads there is the banner row, and
		// otherwise halls plus the banner: 3 halls give 4 rows.
		if (mAdInfo == null && mDatas == null) {
			return 0;
		}
		if (mAdInfo != null && mDatas == null) {
			return 1;
		}
		return mDatas.size() + 1;
	}

	/**
	 * Stores all three values together; the banner row reads them the next time it is bound.
	 */
	public void setAdData(List<AdvertiseInfo> infos, FamilyHallInfo hallInfo, boolean isShowHeadview) {
		mAdInfo = infos;
		mFamilyinfo = hallInfo;
		mIsShowHeadview = isShowHeadview;
	}
}
