/*
 * Shows the steps of the account-cancellation process. Each step has a title, content text with an
 * optional coloured range, and a ProcessView whose connecting line is hidden only on the last
 * step.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LogoutProcessBean;
import com.ixvavel.sixninexiu.common.recycler.NSCommonAdapter;
import com.ixvavel.sixninexiu.common.recycler.NSViewHolder;
import com.ixvavel.sixninexiu.view.ProcessView;

import java.util.List;

/**
 * 注销流程适配器
 */
public class LogoutProcessAdapter extends NSCommonAdapter<LogoutProcessBean> {

    /**
     * Colour applied to the highlighted range of each step's content.
     */
    private int color = Color.parseColor("#1A1A1A");

    public LogoutProcessAdapter(List<LogoutProcessBean> datas, Context context) {
        super(datas, context);

    }

    @Override
    public void showItemContent(NSViewHolder holder, int position, LogoutProcessBean data) {
        TextView titleTv = (TextView) holder.findViewById(R.id.tv_title);
        ProcessView processView = (ProcessView) holder.findViewById(R.id.pv);
        TextView contentTv = (TextView) holder.findViewById(com.zalvotia.ttad.video.R.id.tv_content);
        titleTv.setText(data.getTitle());
        SpannableStringBuilder sp = new SpannableStringBuilder(data.getContent());
        // Highlighting applies only when end is above 0. start and end must lie within the content
        // length, or setSpan throws. For example, start 2 and end 5 colour characters 2 to 4; the
        // inclusive flag only affects text later inserted at those edges.
        if(data.getEnd()>0){
            ForegroundColorSpan highColor = new ForegroundColorSpan(color);//设置高亮颜色
            sp.setSpan(highColor,data.getStart(),data.getEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }


        contentTv.setText(sp);

        // Set in both branches, so a recycled view that once held the last step shows its line
        // again.
        if (position == getDatas().size() - 1) {
            processView.setHideLine(true);
        }else{
            processView.setHideLine(false);
        }

    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_logout_process;
    }
}
