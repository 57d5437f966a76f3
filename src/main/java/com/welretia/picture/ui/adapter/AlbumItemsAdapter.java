package com.welretia.picture.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welretia.picture.R;

import java.util.ArrayList;

import lib.photopicker.core.album.AlbumItem;
import lib.photopicker.core.selection.SelectorConfig;

/**
 * The album list of the picker: cover, name and photo count of each album, the chosen one
 * marked. The list may hold other entries besides albums (an extra view the app inserted); those
 * are shown as they are and do not count for realPosition, the album's index in the album model.
 */
public class AlbumItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnAlbumItemClickListener {
        void onAlbumItemClick(int position, int realPosition);
    }

    private static final int TYPE_ALBUM = 0;
    private static final int TYPE_EXTRA = 1;

    private final ArrayList<Object> items;
    private int selectedPosition;
    private final OnAlbumItemClickListener listener;

    public AlbumItemsAdapter(ArrayList<Object> items, int selectedPosition, OnAlbumItemClickListener listener) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof AlbumItem ? TYPE_ALBUM : TYPE_EXTRA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ALBUM) {
            return new AlbumViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_easy_photos_album, parent, false));
        }
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ExtraViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof ExtraViewHolder) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            if (item instanceof View) {
                View extra = (View) item;
                if (extra.getParent() instanceof ViewGroup) {
                    ((ViewGroup) extra.getParent()).removeView(extra);
                }
                frame.addView(extra);
            }
            return;
        }
        AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
        AlbumItem album = (AlbumItem) item;
        if (SelectorConfig.imageEngine != null && album.coverImageUri != null) {
            SelectorConfig.imageEngine.loadPhoto(albumHolder.cover.getContext(), album.coverImageUri, albumHolder.cover, true);
        } else {
            Glide.with(albumHolder.cover).load(album.coverImageUri != null ? album.coverImageUri : album.coverImagePath)
                    .centerCrop().into(albumHolder.cover);
        }
        albumHolder.name.setText(album.name);
        albumHolder.count.setText(String.valueOf(album.photos.size()));
        albumHolder.selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        albumHolder.itemView.setOnClickListener(v -> {
            int adapterPosition = albumHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedPosition(adapterPosition);
            if (listener != null) {
                listener.onAlbumItemClick(adapterPosition, realPosition(adapterPosition));
            }
        });
    }

    /** The index among the albums alone. */
    private int realPosition(int position) {
        int extras = 0;
        for (int i = 0; i < position; i++) {
            if (!(items.get(i) instanceof AlbumItem)) {
                extras++;
            }
        }
        return position - extras;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;
        final ImageView selected;

        AlbumViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_album_cover);
            name = itemView.findViewById(R.id.tv_album_name);
            count = itemView.findViewById(R.id.tv_album_photos_count);
            selected = itemView.findViewById(R.id.iv_album_selected);
        }
    }

    static class ExtraViewHolder extends RecyclerView.ViewHolder {
        ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }
}
