/*
 * Lists anchors under one banner row: position 0 is always the banner, built from the ad list set
 * by setAdData, and every later position shows an anchor. getItemViewType picks the type,
 * getLayoutId and getCreateViewHolder map it to a layout and holder, and getHolder shifts
 * positions back by one to index the anchor list.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryEmergingBannerViewHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryEmergingListViewHolder;

import java.util.List;

public class DiscoveryEmergingAdapter extends BaseRecyclerAdapter<AnchorInfo> {
	private final int ITEM_TYPE_BANNER_IMAGE = 1;
	private final int ITEM_TYPE_ITEM_IMAGE = 2;

	private List<AdvertiseInfo> mAdInfo;

	@Override
	public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
		if (viewType == ITEM_TYPE_BANNER_IMAGE) {
			return new DiscoveryEmergingBannerViewHolder(view);
		} else {
			return new DiscoveryEmergingListViewHolder(view);
		}
	}

	@Override
	public void getHolder(BaseRecyclerHolder holder, int position) {
		if (holder instanceof DiscoveryEmergingBannerViewHolder) {
			((DiscoveryEmergingBannerViewHolder) holder).setData(mAdInfo);
		} else if (holder instanceof DiscoveryEmergingListViewHolder) {
			((DiscoveryEmergingListViewHolder) holder).setData(mDatas, position - 1);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? ITEM_TYPE_BANNER_IMAGE : ITEM_TYPE_ITEM_IMAGE;
	}

	@Override
	public int getLayoutId(final int viewType) {
		return viewType == ITEM_TYPE_BANNER_IMAGE ? R.layout.item_for_discovery_emerging_ad : R.layout.item_for_discovery_emerging_item;
	}

	@Override
	public int getItemCount() {
		// Without ads or anchors there are no rows, with only ads there is the banner row, and
		// otherwise anchors plus the banner: 5 anchors give 6 rows.
		if (mAdInfo == null && mDatas == null) {
			return 0;
		}
		if (mAdInfo != null && mDatas == null) {
			return 1;
		}
		return mDatas.size() + 1;
	}


	/**
	 * Only stores the list; the banner row reads it the next time it is bound.
	 */
	public void setAdData(List<AdvertiseInfo> infos) {
		mAdInfo = infos;
	}

}
