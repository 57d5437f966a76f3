/*
 * Binds the sound room's mic queue into reused item_anchor_rank rows, reading the caller's list at
 * each getView call. To redraw, the caller changes the list and notifies the adapter. Every row
 * gets its place, head and nickname. Only the first row gets countdown text, and the caller
 * refreshes it by updating outtime and notifying again.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * The mic order of a sound room (item_anchor_rank): place, head, nickname, and for the first
 * entry (the one on the mic) its remaining time as m:ss, which the caller counts down. The list
 * is the caller's own.
 */
public class SoundsRoomRankAdapter extends BaseAdapter {

    private final Context context;
    private final List<SoundsRoomRankInfo.DataBean> list;

    public SoundsRoomRankAdapter(Context context, List<SoundsRoomRankInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as no rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
        SoundsRoomRankInfo.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_rank_num)).setText(String.valueOf(position + 1));
        GlideImageLoader.loadCircleImg(context, bean.getHeadimage(), (ImageView) convertView.findViewById(R.id.iv_rank_head));
        ((TextView) convertView.findViewById(R.id.tv_rank_nickname)).setText(bean.getNickname() != null ? bean.getNickname() : "");
        convertView.findViewById(R.id.tv_rank_detail).setVisibility(View.GONE);
        TextView time = convertView.findViewById(R.id.tv_rank_score);
        // Example: outtime 125 gives 125 / 60 = 2 and 125 % 60 = 5, shown as 2:05. An outtime of
        // zero or below leaves the text empty.
        if (position == 0 && bean.getOuttime() > 0) {
            int left = bean.getOuttime();
            time.setText(String.format("%d:%02d", left / 60, left % 60));
        } else {
            // Cleared because a reused row that was once first would otherwise keep its old
            // countdown.
            time.setText("");
        }
        return convertView;
    }
}
