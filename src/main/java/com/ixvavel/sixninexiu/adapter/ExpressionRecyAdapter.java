/*
 * Binds each expression of the base adapter's data to a face-item holder with its row index, and
 * all rows share one layout.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Expression;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.ExpressionHolder;

public class ExpressionRecyAdapter extends BaseRecyclerAdapter<Expression> {


    /**
     * One holder type serves every view type.
     */
    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new ExpressionHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        ((ExpressionHolder) v).setData(mDatas, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_face_item;
    }
}
