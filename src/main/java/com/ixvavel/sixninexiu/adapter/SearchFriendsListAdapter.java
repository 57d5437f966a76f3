/*
 * Shows friend search results. Each SearchFriendsListViewHolder receives the result list, its
 * position and the current search text. The holder may use that text when rendering the row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.SearchFriendsListViewHolder;

import java.util.List;

/**
 * @Description 搜索好友列表适配器
 */
public class SearchFriendsListAdapter extends BaseRecyclerAdapter<SearchFriendDataBean.DataBean> {

    /**
     * Search text forwarded to every holder on bind; null until setSearchContent is called.
     */
    private String mSearchContent;

    public SearchFriendsListAdapter(List<SearchFriendDataBean.DataBean> list) {
        // Keeps the caller's list by reference, so results added to it appear after a notify.
        this.mDatas = list;
    }


    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new SearchFriendsListViewHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        SearchFriendsListViewHolder searchFriendsListViewHolder = (SearchFriendsListViewHolder) holder;
        searchFriendsListViewHolder.setData(mDatas, position, mSearchContent);
    }

    /**
     * Stores the text without notifying, so rows pick it up only when they are next bound.
     */
    public void setSearchContent(String searchContent) {
        mSearchContent = searchContent;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_search_friends_list;
    }
}
