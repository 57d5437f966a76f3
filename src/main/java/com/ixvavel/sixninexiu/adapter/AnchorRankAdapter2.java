package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Anchor;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageLoader;

/**
 * The rows of a rank board below its top three (item_anchor_rank): place, head, nickname and the
 * board's value, which is the room id on the star board (rankType 0) and the user number on the
 * rich board (1), as in the page header. Without includeTopThree the first three entries are left
 * to the page's header, so row 0 shows the fourth entry (place 4).
 */
public class AnchorRankAdapter2 extends BaseAdapter {

    private final Context context;
    private List<Anchor> anchors;
    private final boolean includeTopThree;
    private final int rankType;

    public AnchorRankAdapter2(Context context, List<Anchor> anchors, boolean includeTopThree, int rankType) {
        this.context = context;
        this.anchors = anchors != null ? anchors : new ArrayList<Anchor>();
        this.includeTopThree = includeTopThree;
        this.rankType = rankType;
    }

    /** Shows another period's list. */
    public void setData(List<Anchor> anchors) {
        this.anchors = anchors != null ? anchors : new ArrayList<Anchor>();
        notifyDataSetChanged();
    }

    private int offset() {
        return includeTopThree ? 0 : 3;
    }

    @Override
    public int getCount() {
        return Math.max(0, anchors.size() - offset());
    }

    @Override
    public Object getItem(int position) {
        return anchors.get(position + offset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_anchor_rank, parent, false);
        }
        Anchor anchor = anchors.get(position + offset());
        ((TextView) convertView.findViewById(R.id.tv_rank_num)).setText(String.valueOf(position + offset() + 1));
        GlideImageLoader.loadCircleImg(context, anchor.getAvatar120(), (ImageView) convertView.findViewById(R.id.iv_rank_head));
        ((TextView) convertView.findViewById(R.id.tv_rank_nickname)).setText(anchor.getNickName() != null ? anchor.getNickName() : "");
        convertView.findViewById(R.id.tv_rank_detail).setVisibility(View.GONE);
        TextView value = convertView.findViewById(R.id.tv_rank_score);
        if (rankType == 0) {
            value.setText(anchor.getRoomId());
        } else if (rankType == 1) {
            value.setText(anchor.getUserNum());
        } else {
            value.setText("");
        }
        return convertView;
    }
}
