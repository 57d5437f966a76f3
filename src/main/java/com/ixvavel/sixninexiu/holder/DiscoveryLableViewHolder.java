/*
 * Binds one label from a list to a TextView chip, styling it as selected when its position equals
 * the selected position passed in by the caller.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;

import java.util.List;

public class DiscoveryLableViewHolder extends BaseRecyclerHolder {
    private Context mContext;

    private TextView mTvNewDynamic;

    public DiscoveryLableViewHolder(View view) {
        super(view);
        mContext = view.getContext();

        mTvNewDynamic = (TextView) view.findViewById(R.id.tv_new_dynamic);
    }

    public void setData(List<DynamicTwoTitleBean> list, int position, int mSelectorPosition) {
        DynamicTwoTitleBean mBean = list.get(position);
        // Both branches set text, color and background so a recycled view never keeps the other
        // style. For example, with mSelectorPosition 2 only row 2 is white on the red gradient.
        if (position == mSelectorPosition) {
            mTvNewDynamic.setText(mBean.getName());
            mTvNewDynamic.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvNewDynamic.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_red));
        } else {
            mTvNewDynamic.setText(mBean.getName());
            mTvNewDynamic.setTextColor(ContextCompat.getColor(mContext, R.color.c_393a39));
            mTvNewDynamic.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_gray));
        }
    }
}
