/*
 * Shows family rank rows in a RecyclerView, one layout per row, where each holder receives the
 * whole family list and its position and binds its own entry.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryFamilyRankViewHolder;

public class DiscoveryFamilyRankAdapter extends BaseRecyclerAdapter<Family> {
	@Override
	public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
		return new DiscoveryFamilyRankViewHolder(view);
	}

	/**
	 * The holder does the indexing, so the adapter passes the list unchanged.
	 */
	@Override
	public void getHolder(BaseRecyclerHolder holder, int position) {
		((DiscoveryFamilyRankViewHolder) holder).setData(mDatas, position);
	}

	@Override
	public int getLayoutId(final int viewType) {
		return R.layout.layout_for_family_rank;
	}

}
