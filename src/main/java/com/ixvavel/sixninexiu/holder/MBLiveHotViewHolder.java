/*
 * Binds one text row of a list. The row shows the string at the given position, with a divider
 * line above every row except the first. A null or empty string shows as blank text.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvotia.ttad.video.R;

import java.util.List;

public class MBLiveHotViewHolder extends BaseRecyclerHolder {

    private Context mContext;
    private View mViewLine;
    private TextView mTvContent;

    public MBLiveHotViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mViewLine = itemView.findViewById(R.id.view_line);
        mTvContent = itemView.findViewById(R.id.tv_content);
    }


    public void setData(List<String> list, int position) {
        String s = list.get(position);

        // The divider is removed (GONE) on position 0, so the list starts without a line at the
        // top.
        mViewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        mTvContent.setText(TextUtils.isEmpty(s) ? "" : s);
    }
}
