/*
 * Lists a room game's past draws in item_zodiac_history rows, one per entry of the caller's list,
 * reusing convertView. Each row shows the entry's time, then either an icon from the icons array
 * or the entry's win name. iconOf turns the win id into an array index, and the type given at
 * construction decides whether icons are used at all.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;

import java.util.List;

/**
 * A room game's draw history, newest first: each round's time and drawn option. With icons
 * (the zodiac game, one icon per option id 1..n) the option shows as its icon, else by its name.
 */
public class ZodiacHistoryAdapter extends BaseAdapter {

    /** The cupid game's history: drawn options shown by name. */
    public static final int TYPE_CUPID = 2;

    private final Activity activity;
    private final List<ZodiacHistoryItem> items;
    private final LayoutInflater inflater;
    private final int[] icons;
    private final int type;

    public ZodiacHistoryAdapter(Activity activity, List<ZodiacHistoryItem> items, LayoutInflater inflater, int[] icons) {
        // Without a type the adapter uses 1, which is not TYPE_CUPID, so icons show whenever they
        // resolve.
        this(activity, items, inflater, icons, 1);
    }

    public ZodiacHistoryAdapter(Activity activity, List<ZodiacHistoryItem> items, LayoutInflater inflater, int[] icons, int type) {
        this.activity = activity;
        this.items = items;
        this.inflater = inflater != null ? inflater : LayoutInflater.from(activity);
        this.icons = icons;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ZodiacHistoryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zodiac_history, parent, false);
        }
        ZodiacHistoryItem item = items.get(position);
        TextView time = convertView.findViewById(R.id.tv_history_time);
        ImageView icon = convertView.findViewById(R.id.iv_history_icon);
        TextView name = convertView.findViewById(R.id.tv_history_name);
        time.setText(item.getTime());
        int iconRes = iconOf(item.getWinId());
        // A resource id of 0 means no icon, so an unknown win id falls back to the name. The cupid
        // type shows the name in every case. Both views' visibility is set each time because a
        // reused row may hold the other state.
        if (type != TYPE_CUPID && iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            name.setText(item.getWinName());
        }
        return convertView;
    }

    private int iconOf(String winId) {
        if (icons == null || winId == null) {
            return 0;
        }
        try {
            // Win ids are one-based: " 3 " trims to 3 and reads icons[2]. "0" gives index -1, and
            // "9" with eight icons gives 8; both are out of range and return 0. Text that is not a
            // number falls to the catch.
            int index = Integer.parseInt(winId.trim()) - 1;
            return index >= 0 && index < icons.length ? icons[index] : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
