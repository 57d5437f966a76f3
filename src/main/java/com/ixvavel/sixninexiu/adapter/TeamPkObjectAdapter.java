/*
 * Shows one PK seat per MicBean. Every TeamPkObjectViewHolder receives the list, the hat info, its
 * position, the gender and the PK result stored on the adapter. Neither setter refreshes the list,
 * so their values apply when rows are next bound.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.TeamPkObjectViewHolder;

/**
 * @Description PK麦位对象适配器
 */
public class TeamPkObjectAdapter extends BaseRecyclerAdapter<MicBean> {

    /**
     * Hat info shared by all rows; null until the one-argument setGender is called.
     */
    private GrapHatInfoBean mHatInfo;
    private int mGender;
    /**
     * Gender and PK result start at 0 until setGender(int, int) sets them.
     */
    private int mPkResult;

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new TeamPkObjectViewHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        TeamPkObjectViewHolder viewHolder = (TeamPkObjectViewHolder) holder;
        viewHolder.setData(mDatas, mHatInfo, position, mGender, mPkResult);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_team_pk_object;
    }

    /**
     * Stores both values without notifying, so a refresh must follow for visible rows to change.
     */
    public void setGender(int gender, int pkResult) {
        this.mGender = gender;
        this.mPkResult = pkResult;
    }

    /**
     * Despite the shared name, this overload only stores the hat info.
     */
    public void setGender(GrapHatInfoBean hatInfoBean) {
        this.mHatInfo = hatInfoBean;
    }
}
