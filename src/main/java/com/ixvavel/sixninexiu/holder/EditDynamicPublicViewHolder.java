/*
 * Binds one photo slot of a publish editor grid and reports delete taps through OnDeleteListener,
 * which the owner registers with setOnClickDelete. A photo with a path shows its file and a delete
 * button, while an empty path shows a placeholder image and no delete button.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.welretia.picture.entity.Photo;

import java.util.List;

import app.util.GlideImageLoader;

public class EditDynamicPublicViewHolder extends BaseRecyclerHolder {
    private RatioImageView mIvSelect;
    private ImageView mIvDelete;
    private Context mContext;
    private OnDeleteListener mOnClickDelete;

    public EditDynamicPublicViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvSelect = (RatioImageView) itemView.findViewById(R.id.iv_select);
        mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
    }

    public void setData(List<Photo> datas, int position) {
        Photo photo = datas.get(position);
        mIvDelete.setVisibility(TextUtils.isEmpty(photo.getPath()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(photo.getPath())) {
            mIvSelect.setImageResource(R.drawable.icon_personal_img_bg);
        } else {
            GlideImageLoader.loadFileSkipCache(mContext, photo.getPath(), mIvSelect);
        }
        // A new listener is set on every bind and captures this bind's position, so the callback
        // reports the index last bound here; if no listener is registered, the tap does nothing.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickDelete == null) {
                    return;
                }

                mOnClickDelete.onDelete(position);
            }
        });
    }

    public void setOnClickDelete(OnDeleteListener onClickDelete) {
        mOnClickDelete = onClickDelete;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
