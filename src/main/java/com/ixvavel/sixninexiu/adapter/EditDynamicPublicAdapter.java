/*
 * Shows picked photos for an editor, at most nine, and forwards each row's delete tap to one
 * outside listener. Each holder gets a callback when it is created. That callback reads
 * mOnClickDelete at tap time, so the listener can be set before or after rows exist.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.EditDynamicPublicViewHolder;
import com.welretia.picture.entity.Photo;

public class EditDynamicPublicAdapter extends BaseRecyclerAdapter<Photo> {

    private OnDeleteClickListener mOnClickDelete;

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        EditDynamicPublicViewHolder holder = new EditDynamicPublicViewHolder(v);
        holder.setOnClickDelete(new EditDynamicPublicViewHolder.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // With no listener set, delete taps are dropped.
                if (mOnClickDelete == null) {
                    return;
                }
                mOnClickDelete.onItemDelete(position);
            }
        });
        return holder;
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        ((EditDynamicPublicViewHolder) v).setData(mDatas, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_edit_dynamic_public;
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // Caps the rows at nine: 12 photos show only the first 9, and null data shows none.
        if (mDatas.size() > 9) {
            return 9;
        } else {
            return mDatas.size();
        }
    }

    public void setOnClickDelete(OnDeleteClickListener onClickDelete) {
        mOnClickDelete = onClickDelete;
    }

    public interface OnDeleteClickListener{

        void onItemDelete(int position);

    }
}
