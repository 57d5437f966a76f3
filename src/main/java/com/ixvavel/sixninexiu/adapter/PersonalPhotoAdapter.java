/*
 * Shows personal photo strings in a grid of PersonalPhotoViewHolder rows. Every row is told the
 * currently selected position so it can style itself. Changing the selection redraws all rows.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.PersonalPhotoViewHolder;

public class PersonalPhotoAdapter extends BaseRecyclerAdapter<String> {


    /**
     * Starts at 0, so position 0 counts as selected until setSelectorPosition is called.
     */
    private int mSelectorPosition;

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new PersonalPhotoViewHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        PersonalPhotoViewHolder viewHolder = (PersonalPhotoViewHolder) holder;
        viewHolder.setData(mDatas, position, mSelectorPosition);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_for_personal_photo;
    }

    public void setSelectorPosition(int position) {
        this.mSelectorPosition = position;
        // A full refresh makes every visible holder rebind, so both the old and the new selected
        // rows update.
        notifyDataSetChanged();
    }

}
