/*
 * Feeds a RecyclerView grid with one cell per anchor and passes taps on to the caller. The
 * constructor and setData both replace a null list with an empty one, so getItemCount and binding
 * never see null. setData swaps the list and redraws every cell. getData hands out that same list;
 * a caller that changes it must notify the adapter itself. The click handler reads the holder's
 * position at tap time, not at bind time.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.ArrayList;

import app.fragment.ItemClickListener;
import app.util.GlideImageLoader;

/**
 * Grid cells of the featured anchors (today's selection): the live cover (the hall poster, else
 * the mobile live image), the nickname and the audience count. A tap on a cell reports its
 * position to the caller's ItemClickListener, which opens the room.
 */
public class AnchorGridAdapter extends RecyclerView.Adapter<AnchorGridAdapter.Holder> {

    private final Context context;
    private ArrayList<AnchorInfo> anchors;
    private final ItemClickListener itemClickListener;

    public AnchorGridAdapter(Context context, ArrayList<AnchorInfo> anchors, ItemClickListener itemClickListener) {
        this.context = context;
        // Null becomes an empty list, so a grid built before data arrives shows zero cells.
        this.anchors = anchors != null ? anchors : new ArrayList<AnchorInfo>();
        this.itemClickListener = itemClickListener;
    }

    /** Shows the given anchors (the adapter keeps the list itself). */
    public void setData(ArrayList<AnchorInfo> anchors) {
        this.anchors = anchors != null ? anchors : new ArrayList<AnchorInfo>();
        // A full refresh, since the old and new lists may share no items.
        notifyDataSetChanged();
    }

    public ArrayList<AnchorInfo> getData() {
        return anchors;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_anchor_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        AnchorInfo anchor = anchors.get(position);
        // The hall poster wins when present; a null or empty one falls back to the mobile live
        // image.
        String cover = !TextUtils.isEmpty(anchor.getPhonehallposter()) ? anchor.getPhonehallposter() : anchor.getMobileliveimg();
        GlideImageLoader.loadNormalPic(context, cover, holder.cover);
        holder.nickname.setText(anchor.getNickname() != null ? anchor.getNickname() : "");
        holder.usercount.setText(anchor.getUsercount() != null ? anchor.getUsercount() : "");
        // Each bind installs a fresh listener, replacing the one left by the cell's previous
        // anchor.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is the holder's current place, so after inserts or moves
                    // it still matches the list; it is RecyclerView.NO_POSITION (-1) while the
                    // cell is being removed, and that value reaches the listener unchanged.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView nickname;
        final TextView usercount;

        /**
         * The three views are found once per holder and reused on every bind of it.
         */
        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_anchor_cover);
            nickname = itemView.findViewById(R.id.tv_anchor_nickname);
            usercount = itemView.findViewById(R.id.tv_anchor_usercount);
        }
    }
}
