/*
 * Shows a ranking as a top block followed by list rows. Position 0 binds the separate anchor list
 * from setTopData, and position n binds entry n − 1 of the base adapter's data. Both row kinds get
 * the show type stored with the top list, which stays 0 until setTopData runs.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryRankingListViewHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryRankingTopViewHolder;

import java.util.List;

public class DiscoveryRankingAdapter extends BaseRecyclerAdapter<AnchorBean> {

    /**
     * View-type ids for the top block and the list rows; only ITEM_TYPE_TOP_IMAGE is tested, so
     * any other type gets the list holder and layout.
     */
    private final int ITEM_TYPE_TOP_IMAGE = 3;
    private final int ITEM_TYPE_ITEM_IMAGE = 4;
    private List<AnchorBean> mAnchor;
    private int mShowType;

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        if (viewType == ITEM_TYPE_TOP_IMAGE) {
            return new DiscoveryRankingTopViewHolder(view);
        } else {
            return new DiscoveryRankingListViewHolder(view);
        }
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        // Position 4 is the fourth list row after the top block, so it binds entry 3.
        if (v instanceof DiscoveryRankingTopViewHolder) {
            ((DiscoveryRankingTopViewHolder) v).setData(mAnchor, mShowType);
        } else if (v instanceof DiscoveryRankingListViewHolder) {
            ((DiscoveryRankingListViewHolder) v).setData(mDatas, mShowType, position - 1);
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        if (viewType == ITEM_TYPE_TOP_IMAGE) {
            return R.layout.item_for_discovery_ranking_top;
        } else {
            return R.layout.item_for_discovery_ranking_list;
        }
    }

    @Override
    public int getItemCount() {
        // Top block plus entries: nothing gives 0, a top list alone gives 1, and 10 entries give
        // 11 whether or not mAnchor is set.
        if (mAnchor == null && mDatas == null) {
            return 0;
        } else if (mAnchor != null && mDatas == null) {
            return 1;
        } else {
            return mDatas.size() + 1;
        }
    }

    /**
     * Returns the list last passed to setTopData, or null before any call.
     */
    public List<AnchorBean> getTopData(){
        return mAnchor;
    }

    /**
     * Only stores both values; no notify call is made here.
     */
    public void setTopData(List<AnchorBean> anchor, int showType) {
        mAnchor = anchor;
        mShowType = showType;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_TOP_IMAGE;
        } else {
            return ITEM_TYPE_ITEM_IMAGE;
        }
    }
}
