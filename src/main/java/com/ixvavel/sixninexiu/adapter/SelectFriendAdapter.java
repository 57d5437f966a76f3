/*
 * Lists UserListBean entries for picking friends. It keeps the caller's list, and each
 * SelectFriendHolder receives the list and its position to bind itself.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.SelectFriendHolder;

import java.util.List;

/**
 * @Description 选择好友列表适配器
 */
public class SelectFriendAdapter extends BaseRecyclerAdapter<UserListBean> {

    public SelectFriendAdapter(List<UserListBean> list) {
        this.mDatas = list;
    }


    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new SelectFriendHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        SelectFriendHolder viewHodel = (SelectFriendHolder) holder;
        // The holder does its own lookup in the list by position.
        viewHodel.setData(mDatas, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_friend;
    }
}
