/*
 * Fills a grid from two parallel lists that are read by position, icon ids and titles, and routes
 * every tap to one OnMenuClickListener. The icon list alone decides the count and the item. A
 * title missing at a position shows as empty text.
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
import com.ixvavel.sixninexiu.view.ScaleLinearLayout;

import java.util.List;

/**
 * The entries of the live room's "more" panel in a grid (item_live_more_menu): icon and title.
 * Each entry carries its icon id under R.id.tag_live_more, and a tap hands the entry's view to
 * the OnMenuClickListener, which tells the entries apart by that id.
 */
public class LiveMoreAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> iconIds;
    private final List<String> titles;
    private ScaleLinearLayout.OnMenuClickListener onMenuClickListener;

    public LiveMoreAdapter(Context context, List<Integer> iconIds, List<String> titles) {
        this.context = context;
        this.iconIds = iconIds;
        this.titles = titles;
    }

    public void setOnMenuClickListener(ScaleLinearLayout.OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    public int getCount() {
        // Only the icon list sets the count; a shorter or null title list never limits it.
        return iconIds == null ? 0 : iconIds.size();
    }

    @Override
    public Object getItem(int position) {
        return iconIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_more_menu, parent, false);
        }
        // The icon resource id serves twice: as the image and as the view's tag.
        int iconId = iconIds.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_live_more_icon)).setImageResource(iconId);
        ((TextView) convertView.findViewById(R.id.tv_live_more_title)).setText(
                titles != null && position < titles.size() ? titles.get(position) : "");
        // The tag sits under a fixed key. This lets the listener learn which entry it got from the
        // clicked view itself, with no position passed along.
        convertView.setTag(R.id.tag_live_more, iconId);
        // The field is read at tap time, so a listener set after the grid is drawn still gets
        // taps. With none set, taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(v);
                }
            }
        });
        return convertView;
    }
}
