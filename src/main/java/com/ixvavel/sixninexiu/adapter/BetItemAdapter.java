/*
 * Binds the cupid game's bet options (CupidView.BetItem) into a RecyclerView, one item_gm_bet row
 * each. The caller's list is read again on every bind, and the adapter keeps no state of its own.
 * To redraw, the caller changes an item's fields and notifies. Taps pass on the row's current
 * adapter position, and the listener decides what a tap does.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.game.CupidView;

import java.util.ArrayList;

/**
 * The cupid game's bet options: icon, title and subtitle, the chip already bet on it (none when
 * resultIconRes is -1) and whether it is the selected one. A tap goes to the listener.
 */
public class BetItemAdapter extends RecyclerView.Adapter<BetItemAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private final Context context;
    private final ArrayList<CupidView.BetItem> items;
    private final OnItemClickListener listener;

    public BetItemAdapter(Context context, ArrayList<CupidView.BetItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_gm_bet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CupidView.BetItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        // -1 marks an option with no chip bet on it. INVISIBLE rather than GONE keeps the icon's
        // space, so rows line up whether or not a chip shows.
        if (item.resultIconRes == -1) {
            holder.betIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.betIcon.setImageResource(item.resultIconRes);
            holder.betIcon.setVisibility(View.VISIBLE);
        }
        // The selection is drawn through the row's selected state, so any state-based drawables in
        // the row react to it.
        holder.itemView.setSelected(item.selected);
        // The listener is set again on each bind, and the position is read from the holder at tap
        // time rather than captured, so a row that moved since binding still reports where it is
        // now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;
        final ImageView betIcon;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_bet_icon);
            title = itemView.findViewById(R.id.tv_bet_title);
            subtitle = itemView.findViewById(R.id.tv_bet_subtitle);
            betIcon = itemView.findViewById(R.id.iv_bet_on_gold);
        }
    }
}
