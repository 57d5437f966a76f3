package com.ixvavel.sixninexiu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;

import java.util.List;

import app.util.CommonUtils;
import app.util.GlideImageLoader;

/**
 * Grid of one user's short videos (item_video_list): each cell shows the cover and the view
 * count. The list is the caller's own, so the caller changes it in place and notifies; a tap
 * hands the position and the video to the listener.
 */
public class MicroVideoAdapter extends RecyclerView.Adapter<MicroVideoAdapter.Holder> {

    public interface OnItemClickListener {
        void onVideoClick(int pos, VideoRoomBean.VideoInfo videoInfo);

        void onRetry(int pos);
    }

    private final List<VideoRoomBean.VideoInfo> videos;
    private final OnItemClickListener listener;

    public MicroVideoAdapter(List<VideoRoomBean.VideoInfo> videos, OnItemClickListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    /** Empties the list shown, before it is loaded again from the first page. */
    public void reset() {
        videos.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final VideoRoomBean.VideoInfo videoInfo = videos.get(position);
        GlideImageLoader.loadPlaceholderPic(holder.itemView.getContext(), videoInfo.getImageurl(),
                holder.cover, R.drawable.dynamic_square);
        holder.viewCount.setText(CommonUtils.formatCount(videoInfo.getViewnum()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClick(holder.getAdapterPosition(), videoInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView viewCount;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_video_list_iv);
            viewCount = itemView.findViewById(R.id.item_video_list_tv);
        }
    }
}
