/*
 * Shows a game list with one banner row on top. Position 0 is typed as the banner and bound to the
 * advert list from setAdData. Every later position binds game entry position − 1 from the base
 * adapter's data. getItemCount, getItemViewType and getHolder must all keep this one-row offset.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryGameBannerViewHolder;
import com.ixvavel.sixninexiu.holder.DiscoveryGameListViewHolder;

import java.util.List;

public class DiscoveryGameAdapter extends BaseRecyclerAdapter<Version> {

    /**
     * Banner view-type id that getCreateViewHolder and getLayoutId both test; every other type
     * gets the game-item holder and layout.
     */
    private final int ITEM_TYPE_BANNER_IMAGE = 1;
    private final int ITEM_TYPE_ITEM_IMAGE = 2;

    private List<AdvertiseInfo> mAdInfo;

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        if (viewType == ITEM_TYPE_BANNER_IMAGE) {
            return new DiscoveryGameBannerViewHolder(view);
        } else {
            return new DiscoveryGameListViewHolder(view);
        }
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        // The banner takes position 0, so position 3 binds game entry 2.
        if (v instanceof DiscoveryGameBannerViewHolder) {
            ((DiscoveryGameBannerViewHolder) v).setData(mAdInfo);
        } else if (v instanceof DiscoveryGameListViewHolder) {
            ((DiscoveryGameListViewHolder) v).setData(mDatas, position - 1);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == ITEM_TYPE_BANNER_IMAGE) {
            return R.layout.item_for_discovery_game_ad;
        } else {
            return R.layout.item_for_discovery_game_item;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the banner row plus the games: no data gives 0, adverts alone give 1, and 5 games
        // give 6 even while mAdInfo is null.
        if (mAdInfo == null && mDatas == null) {
            return 0;
        } else if (mAdInfo != null && mDatas == null) {
            return 1;
        } else {
            return mDatas.size() + 1;
        }
    }

    /**
     * Only stores the list; nothing is redrawn here until the rows are bound again.
     */
    public void setAdData(List<AdvertiseInfo> adInfo) {
        mAdInfo = adInfo;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_BANNER_IMAGE;
        } else {
            return ITEM_TYPE_ITEM_IMAGE;
        }
    }
}
