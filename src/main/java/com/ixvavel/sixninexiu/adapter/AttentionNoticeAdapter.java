/*
 * Feeds a ListView with attention notices, one row per DynamicNoticeInfo.Extra, showing the
 * sender's head image and name. Rows are reused through a ViewHolder kept as the row view's tag,
 * so the two child views are looked up only when a row is first inflated. Apart from the caller's
 * list, the adapter keeps no state of its own.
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
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * ListView adapter for DynamicAttentionNoticeFragment: one row for each attention notice, showing
 * the user who followed.
 */
public class AttentionNoticeAdapter extends BaseAdapter {

    private final Context context;
    private final List<DynamicNoticeInfo.Extra> notices;
    /**
     * Made once in the constructor and reused for every row inflation, so each bind does not build
     * a new inflater.
     */
    private final LayoutInflater inflater;

    /** The caller's list is kept by reference, so notices added to it show after notifyDataSetChanged. */
    public AttentionNoticeAdapter(List<DynamicNoticeInfo.Extra> notices, Context context) {
        this.context = context;
        this.notices = notices;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return notices == null ? 0 : notices.size();
    }

    @Override
    public DynamicNoticeInfo.Extra getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null convertView means there is no recycled row to reuse; the new row carries its
            // holder as tag so later reuse skips findViewById.
            convertView = inflater.inflate(R.layout.item_attention_notice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read from the shared list on each bind, so a recycled row always shows the notice now at
        // this position.
        DynamicNoticeInfo.Extra notice = notices.get(position);
        ImageLoader.loadHeadImage(context, notice.getFromheadimage(), holder.avatar);
        holder.name.setText(notice.getFromname());
        return convertView;
    }

    private static class ViewHolder {
        final ImageView avatar;
        final TextView name;

        ViewHolder(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.iv_attention_notice_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_attention_notice_name);
        }
    }
}
