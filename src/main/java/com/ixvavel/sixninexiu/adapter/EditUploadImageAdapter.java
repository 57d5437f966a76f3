/*
 * Lists image strings, binding each holder with the full list and its row index, and shows at most
 * six rows.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;
import com.ixvavel.sixninexiu.holder.EditUploadImageViewHolder;

public class EditUploadImageAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View v, int viewType) {
        return new EditUploadImageViewHolder(v);
    }

    @Override
    public void getHolder(BaseRecyclerHolder v, int position) {
        ((EditUploadImageViewHolder) v).setData(mDatas, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_for_edit_upload_image;
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // Rows past the sixth are never bound: 8 strings give 6 rows, 4 give 4, and null data
        // gives 0.
        if (mDatas.size() > 6) {
            return 6;
        } else {
            return mDatas.size();
        }
    }
}
