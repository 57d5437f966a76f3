/*
 * Sizes and fills one cell of an expression grid. The cell edge is derived from the screen's
 * shorter side, and the list's last position always draws the delete key instead of an expression
 * image.
 */
package com.ixvavel.sixninexiu.holder;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Expression;

import java.util.List;

import app.util.AppUtils;
import app.util.CommonUtils;

public class ExpressionHolder extends BaseRecyclerHolder {

    private ImageView face;
    private Context mContext;

    public ExpressionHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        face = (ImageView) itemView;
    }

    public void setData(List<Expression> expressions, int position) {
        // The context is cast to Activity here and below, so the item view must belong to an
        // Activity.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int minWandH = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (AppUtils.isFlatDisplay((Activity) mContext)) {
            // 平板上按一半宽度计算
            minWandH /= 2;
        }
        // Fits seven cells across with eight 12dp gaps. For example, a shorter side of 1080px at
        // 3x density gives (1080 - 8*36) / 7 = 113px with 113/7 = 16px padding per side, and on a
        // tablet, halved to 540, it gives 36px.
        int ic_item_w_h = (minWandH - CommonUtils.dpToPx(mContext, 12.f) * 8) / 7;
        face.setPadding(ic_item_w_h / 7, ic_item_w_h / 7, ic_item_w_h / 7, ic_item_w_h / 7);
        face.setLayoutParams(new AbsListView.LayoutParams(ic_item_w_h, ic_item_w_h));
        //最后一个为删除键
        if (position == (expressions.size() - 1)) {
            face.setImageResource(R.drawable.live_face_del);
        } else {
            face.setImageResource(expressions.get(position).getRes());
        }
    }

}
