/*
 * Drives the picker's photo grid from one mixed list, mapping each entry to a view type: a Photo,
 * null for the take-photo cell, or anything else as an extra cell. Selection state is static, held
 * in PhotoSelectionManager and SelectorConfig. Binding reads it to number and dim cells, and
 * toggle changes it and then redraws the whole grid before notifying the listener. The cached
 * unable flag must be refreshed whenever that state changes, which is why change() exists for
 * changes made outside this adapter.
 */
package com.welretia.picture.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welretia.picture.R;
import com.welretia.picture.entity.Photo;

import java.util.ArrayList;
import java.util.Locale;

import lib.photopicker.core.selection.PhotoSelectionManager;
import lib.photopicker.core.selection.SelectorConfig;

/**
 * The photo grid of the picker. The list holds photos, null for the take-photo cell and possibly
 * extra views the app inserted. A photo cell shows its place in the selection (1, 2, ...) in the
 * corner; tapping the corner selects or unselects it, tapping the picture opens its preview (or,
 * with no listener, does the same as the corner). Once the selection is full
 * ([unable]) the other photos are dimmed and a further pick reports the limit.
 */
public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPhotoClickListener {
        void onCameraClick();

        /**
         * position counts every cell, including the take-photo and extra cells. realPosition
         * counts photos only, so it can index a list of the photos alone.
         */
        void onPhotoClick(int position, int realPosition);

        /** null: the overall cap is reached; -1 / -2: the picture / video cap of the mixed mode. */
        void onSelectorOutOfMax(@Nullable Integer result);

        /**
         * Fired only after a pick or removal succeeded and the grid has been redrawn.
         */
        void onSelectorChanged();
    }

    /**
     * Chosen by getItemViewType: a Photo, a null entry, or any other object.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_EXTRA = 2;

    private final Context context;
    /**
     * The caller's list, shown as it is; after editing it the caller calls change().
     */
    private final ArrayList<Object> items;
    private final OnPhotoClickListener listener;
    /** True while the selection is full. */
    public boolean unable;

    public PhotosAdapter(Context context, ArrayList<Object> items, OnPhotoClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Computed up front so the first bind already dims correctly when the selection arrives
        // full.
        unable = isFull();
    }

    /** The list or the selection changed elsewhere: redraw. */
    public void change() {
        unable = isFull();
        notifyDataSetChanged();
    }

    /**
     * Single mode never counts as full, because toggle clears the old pick before adding the new
     * one. For example, with maxCount 9 and 9 photos selected, this returns true.
     */
    private static boolean isFull() {
        return !SelectorConfig.isSingleMode() && PhotoSelectionManager.count() >= SelectorConfig.maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item == null) {
            return TYPE_CAMERA;
        }
        // Any non-null object that is not a Photo becomes an extra cell, but only a View is
        // actually shown in it.
        return item instanceof Photo ? TYPE_PHOTO : TYPE_EXTRA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_PHOTO) {
            return new PhotoViewHolder(inflater.inflate(R.layout.item_easy_photos_photo, parent, false));
        }
        if (viewType == TYPE_CAMERA) {
            return new SimpleViewHolder(inflater.inflate(R.layout.item_easy_photos_camera, parent, false));
        }
        // Extra cells get a fresh FrameLayout so that whichever holder binds an inserted view can
        // adopt it.
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SimpleViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCameraClick();
                }
            });
            return;
        }
        if (type == TYPE_EXTRA) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A recycled frame may still hold the view from an earlier binding.
            frame.removeAllViews();
            if (item instanceof View) {
                View extra = (View) item;
                // A View can have only one parent, and addView throws if it is still attached to
                // another frame, so it is detached first.
                if (extra.getParent() instanceof ViewGroup) {
                    ((ViewGroup) extra.getParent()).removeView(extra);
                }
                frame.addView(extra);
            }
            return;
        }
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        Photo photo = (Photo) item;
        // The configured engine is used only when the photo has a uri. Otherwise Glide loads the
        // uri, or else the path, center-cropped.
        if (SelectorConfig.imageEngine != null && photo.uri != null) {
            SelectorConfig.imageEngine.loadPhoto(context, photo.uri, photoHolder.photo, true);
        } else {
            Glide.with(photoHolder.photo).load(photo.uri != null ? photo.uri : photo.path).centerCrop().into(photoHolder.photo);
        }
        boolean isVideo = photo.type != null && photo.type.startsWith("video");
        photoHolder.duration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            // The duration is in milliseconds. For example, 125000 ms gives 125 s, shown as
            // "2:05". Locale.ROOT keeps the digits ASCII.
            long seconds = photo.duration / 1000;
            photoHolder.duration.setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
        }
        int index = selectedIndex(photo);
        // The corner shows the place counted from 1, and stays empty for a photo that is not
        // selected.
        photoHolder.selector.setText(index >= 0 ? String.valueOf(index + 1) : "");
        // Only unselected photos are dimmed when the selection is full; selected ones stay fully
        // opaque so they can still be removed.
        photoHolder.photo.setAlpha(unable && index < 0 ? 0.5f : 1f);
        photoHolder.selector.setOnClickListener(v -> toggle(photo));
        photoHolder.photo.setOnClickListener(v -> {
            // The position is read at tap time because it may have shifted since binding.
            // NO_POSITION means the holder is being removed.
            int adapterPosition = photoHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onPhotoClick(adapterPosition, realPosition(adapterPosition));
            } else {
                toggle(photo);
            }
        });
    }

    /**
     * Removes a selected photo; otherwise adds it, unless the overall cap or a cap reported by
     * select refuses it.
     */
    private void toggle(Photo photo) {
        if (selectedIndex(photo) >= 0) {
            PhotoSelectionManager.removePhoto(photo);
        } else {
            // In single mode the new pick replaces the previous one, so the cap check is skipped.
            if (SelectorConfig.isSingleMode()) {
                PhotoSelectionManager.clear();
            } else if (unable) {
                if (listener != null) {
                    listener.onSelectorOutOfMax(null);
                }
                return;
            }
            // Any result other than ADDED is passed to the listener as is, and nothing is redrawn.
            int result = PhotoSelectionManager.select(photo);
            if (result != PhotoSelectionManager.ADDED) {
                if (listener != null) {
                    listener.onSelectorOutOfMax(result);
                }
                return;
            }
        }
        // The whole grid is redrawn because other cells change too. Removing photo 1 renumbers
        // photo 2 as 1, and leaving the full state undims every other photo.
        unable = isFull();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectorChanged();
        }
    }

    /** The photo's place in the selection, or -1 when it is not selected. */
    private static int selectedIndex(Photo photo) {
        ArrayList<Photo> selected = PhotoSelectionManager.selectedPhotos;
        for (int i = 0; i < selected.size(); i++) {
            Photo p = selected.get(i);
            // Matches by identity or by equal path, so a Photo object rebuilt by a later album
            // query still shows as selected.
            if (p == photo || (p != null && p.path != null && p.path.equals(photo.path))) {
                return i;
            }
        }
        return -1;
    }

    /** The index among the photos alone (without the take-photo and extra cells). */
    private int realPosition(int position) {
        // For example, with items [null, photo, photo, photo], position 3 has one non-photo entry
        // before it, so it returns 2.
        int others = 0;
        for (int i = 0; i < position; i++) {
            if (!(items.get(i) instanceof Photo)) {
                others++;
            }
        }
        return position - others;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return items == null ? 0 : items.size();
    }

    /**
     * The three views are looked up once per holder rather than on every bind.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView duration;
        final TextView selector;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            duration = itemView.findViewById(R.id.tv_video_duration);
            selector = itemView.findViewById(R.id.tv_selector);
        }
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
