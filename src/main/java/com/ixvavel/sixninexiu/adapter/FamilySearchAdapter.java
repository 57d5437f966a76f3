/*
 * Binds family search results to rows with one layout, giving each holder the whole list and its
 * row index so the holder picks its own entry.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.FamilySearchViewHolder;

public class FamilySearchAdapter extends BaseRecyclerAdapter<FamilyHallInfo> {
    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new FamilySearchViewHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        ((FamilySearchViewHolder) v).setData(mDatas, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_family_search;
    }
}
