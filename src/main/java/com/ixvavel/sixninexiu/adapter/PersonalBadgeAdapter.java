/*
 * Shows badge cards from a PersonalInfoBean badge list. Each holder gets the whole list plus its
 * position and picks its own data. The row count is fixed by the constructor rather than by the
 * list size.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.PersonalBadgeCardViewHolder;

public class PersonalBadgeAdapter extends BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> {

    /**
     * The number of rows shown, independent of mDatas. It is set only in the constructor.
     */
    private int mItemCount = 0;

    public PersonalBadgeAdapter(int itemCount) {
        this.mItemCount = itemCount;
    }

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new PersonalBadgeCardViewHolder(view);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        PersonalBadgeCardViewHolder personalBadgeCardViewHolder = (PersonalBadgeCardViewHolder) holder;
        // Passes the full list and the position; indexing into the list is left to
        // PersonalBadgeCardViewHolder.
        personalBadgeCardViewHolder.setData(mDatas, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_personal_badge;
    }

    @Override
    public int getItemCount() {
        // Returns the constructor value even when mDatas is shorter or null, so the holder
        // receives positions past the list's end.
        return mItemCount;
    }

}
