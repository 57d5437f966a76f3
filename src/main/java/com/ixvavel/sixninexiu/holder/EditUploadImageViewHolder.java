/*
 * Binds one image slot of an upload editor from a list of strings, each of which is a web URL, a
 * local path or empty.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.List;

import app.util.GlideImageLoader;

public class EditUploadImageViewHolder extends BaseRecyclerHolder {
    private RatioImageView mIvSelect;
    private RoundTextView mTvHead;
    private Context mContext;

    public EditUploadImageViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvSelect = (RatioImageView) itemView.findViewById(R.id.iv_select);
        mTvHead = (RoundTextView) itemView.findViewById(R.id.tv_head);
    }

    public void setData(List<String> datas, int position) {
        String url = datas.get(position);
        // The head tag appears only on the first slot, and only when that slot holds an image.
        if(!TextUtils.isEmpty(url) && position == 0) {
            mTvHead.setVisibility(View.VISIBLE);
        } else {
            mTvHead.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(url) && url.contains("https://")) {
            GlideImageLoader.loadNormalPic(mContext, url, mIvSelect);
        } else if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.loadFileSkipCache(mContext, url, mIvSelect);
        } else {
            mIvSelect.setImageResource(R.drawable.icon_personal_img_bg);
        }

    }
}
