/*
 * Shows the caller's track list and reports taps as positions through IntEventListener. The
 * playing row is the only state the adapter owns. inThePlay redraws just the old and new playing
 * rows, and both click handlers read the row's current position when tapped.
 */
package com.zalvotia.agorapush.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvotia.agorapush.R;

import java.util.List;

import app.util.IntEventListener;
import app.util.MusicTrack;

/**
 * The anchor's accompaniment play list: one row per track with its title and singer. Tapping a
 * row plays it (listener's onEnterEnd), its remove control takes it off the list (onEnterStart);
 * the row being played shows the playing icon. The adapter shows the caller's own list, so the
 * caller removes entries and notifies.
 */
public class TTSelectMusicAdapter extends RecyclerView.Adapter<TTSelectMusicAdapter.MusicHolder> {

    /**
     * Read on every bind and every count, so edits by the caller show after they notify.
     */
    private final List<MusicTrack> musics;
    private final Context context;
    private final IntEventListener listener;
    /**
     * -1 means no row is playing.
     */
    private int playingIndex = -1;

    public TTSelectMusicAdapter(List<MusicTrack> musics, Context context, IntEventListener listener) {
        this.musics = musics;
        this.context = context;
        this.listener = listener;
    }

    /** Marks the row at index as the one being played. */
    public void inThePlay(int index) {
        // Keeping the old index lets both rows redraw. For example, going from 2 to 5 clears the
        // icon on row 2 and shows it on row 5. An index outside the list, including -1, is stored
        // but not notified.
        int old = playingIndex;
        playingIndex = index;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (index >= 0 && index < getItemCount()) {
            notifyItemChanged(index);
        }
    }

    @NonNull
    @Override
    public MusicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_musics_item, parent, false);
        return new MusicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MusicHolder holder, int position) {
        MusicTrack track = musics.get(position);
        holder.title.setText(track.getTitle());
        holder.composer.setText(track.getArtist());
        // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout whether
        // or not they are playing.
        holder.playIcon.setVisibility(position == playingIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since rows can shift after a removal without
                // being rebound.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && listener != null) {
                    listener.onEnterEnd(current);
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && listener != null) {
                    // Only reports the tap; the caller removes the track and notifies.
                    listener.onEnterStart(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return musics == null ? 0 : musics.size();
    }

    static class MusicHolder extends RecyclerView.ViewHolder {
        final View remove;
        final ImageView playIcon;
        final TextView title;
        final TextView composer;

        MusicHolder(@NonNull View itemView) {
            super(itemView);
            remove = itemView.findViewById(R.id.remove_music);
            playIcon = itemView.findViewById(R.id.iv_play_ico);
            title = itemView.findViewById(R.id.tv_filename);
            composer = itemView.findViewById(R.id.tv_music_composer);
        }
    }
}
