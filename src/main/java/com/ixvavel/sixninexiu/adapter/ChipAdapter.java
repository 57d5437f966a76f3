/*
 * Lists the cupid game's chips in an AdapterView, binding each CupidView.ChipInfo's icon resource
 * and name into an item_gm_chip row. Rows are reused without a holder, so the icon and name views
 * are looked up on every bind.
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
import com.ixvavel.sixninexiu.view.game.CupidView;

import java.util.ArrayList;

/** The cupid game's chip list: each chip's gift icon and name. */
public class ChipAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<CupidView.ChipInfo> chips;

    public ChipAdapter(Context context, ArrayList<CupidView.ChipInfo> chips) {
        this.context = context;
        this.chips = chips;
    }

    @Override
    public int getCount() {
        // The count is read from the caller's list on each call, so chips added to it show after
        // notifyDataSetChanged.
        return chips.size();
    }

    @Override
    public CupidView.ChipInfo getItem(int position) {
        return chips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gm_chip, parent, false);
        }
        // Fetched by position on each bind, so a recycled row takes the icon and name of the chip
        // it now stands for.
        CupidView.ChipInfo chip = chips.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_chip_icon)).setImageResource(chip.iconRes);
        ((TextView) convertView.findViewById(R.id.tv_chip_name)).setText(chip.chipName);
        return convertView;
    }
}
