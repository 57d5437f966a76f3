// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published): the grid of
// greeting stickers offered in an empty chat (each its thumbnail, or its picture).
package com.tencent.qcloud.tim.uikit.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.bean.Emojis;

public class ExpressGreetingGuidanceAdapter extends BaseQuickAdapter<Emojis, BaseViewHolder> {
    public ExpressGreetingGuidanceAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, c.getResources().getDisplayMetrics());
        ImageView image = new ImageView(c);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return createBaseViewHolder(image);
    }

    @Override
    protected void convert(BaseViewHolder helper, Emojis item) {
        if (item == null) return;
        ImageView image = (ImageView) helper.itemView;
        String url = !TextUtils.isEmpty(item.getThumb()) ? item.getThumb() : !TextUtils.isEmpty(item.getGif()) ? item.getGif() : item.getSrc();
        Glide.with(image).load(url).into(image);
    }
}
