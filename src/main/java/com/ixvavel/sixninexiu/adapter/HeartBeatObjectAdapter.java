/*
 * Binds mic entries to rows, passing each holder the hat info, its row index, the selected index
 * and a gender value, and the holder decides how to mark each row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.HeartBeatObjectViewHolder;

public class HeartBeatObjectAdapter extends BaseRecyclerAdapter<MicBean> {

    /**
     * Starts at −1, which matches no row index.
     */
    private int mSelectorPosition = -1;
    private int mGender;
    private GrapHatInfoBean mHatInfo;

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        return new HeartBeatObjectViewHolder(view);
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        ((HeartBeatObjectViewHolder) v).setData(mDatas, mHatInfo, position, mSelectorPosition, mGender);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_heart_object;
    }

    public int getSelectorPosition() {
        return mSelectorPosition;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    /**
     * Stores the index and rebinds every row; the setGender overloads only store their values and
     * redraw nothing.
     */
    public void setSelectorPosition(int position) {
        mSelectorPosition = position;
        notifyDataSetChanged();
    }

    /**
     * This overload stores the hat info, not a gender.
     */
    public void setGender(GrapHatInfoBean hatInfo) {
        mHatInfo = hatInfo;
    }
}
