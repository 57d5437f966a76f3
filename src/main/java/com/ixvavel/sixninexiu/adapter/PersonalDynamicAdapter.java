/*
 * Shows up to three LabelBean entries as personal dynamic items. Each PersonalDynamicViewHolder
 * receives the full list and its position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.PersonalDynamicViewHolder;

public class PersonalDynamicAdapter extends BaseRecyclerAdapter<LabelBean> {

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new PersonalDynamicViewHolder(view);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        PersonalDynamicViewHolder personalDynamicViewHolder = (PersonalDynamicViewHolder) holder;
        personalDynamicViewHolder.setData(mDatas, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_personal_dynamic;
    }

    @Override
    public int getItemCount() {
        // Null data gives no rows.
        if (mDatas == null) {
            return 0;
        }
        // Caps the rows at three: a list of 5 shows 3 rows, a list of 2 shows 2.
        if (mDatas.size() > 3) {
            return 3;
        }
        return mDatas.size();
    }

}
