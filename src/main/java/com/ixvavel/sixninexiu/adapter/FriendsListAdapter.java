/*
 * Binds user rows with one layout, passing each holder the list, its row index and a show flag
 * fixed when the adapter is built.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.FriendsListViewHolder;

import java.util.List;

public class FriendsListAdapter extends BaseRecyclerAdapter<UserListBean> {

    private boolean mIsShow;

    /**
     * Uses the given list directly as the adapter's data; with this constructor mIsShow stays
     * false.
     */
    public FriendsListAdapter(List<UserListBean> familyList) {
        mDatas = familyList;
    }

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new FriendsListViewHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        ((FriendsListViewHolder) v).setData(mDatas, position,mIsShow);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_friends_list;
    }

    /**
     * Same as the one-argument constructor, but also sets the show flag for every row.
     */
    public FriendsListAdapter(List<UserListBean> familyList,boolean isShow) {
        mDatas = familyList;
        mIsShow = isShow;
    }
}
