package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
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
 * The short-video hall's two-column list (item_video_hot): each cell shows the cover, the text and
 * the author with the like count. A cell with isAct 1 is an activity's banner, showing the
 * activity's title; tapping it opens that activity (its topic id), tapping a video hands its
 * position and the video to the listener. The list is the caller's own.
 */
public class VideoHotAdapter extends RecyclerView.Adapter<VideoHotAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(int position, VideoRoomBean.VideoInfo selectInfo);

        void onActivityClick(int actid);
    }

    private final List<VideoRoomBean.VideoInfo> videos;
    private final ItemClickListener listener;
    private final Activity activity;

    public VideoHotAdapter(List<VideoRoomBean.VideoInfo> videos, ItemClickListener listener, Activity activity) {
        this.videos = videos;
        this.listener = listener;
        this.activity = activity;
    }

    /** Empties the list shown, before it is loaded again from the first page. */
    public void clearData() {
        videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        VideoRoomBean.VideoInfo info = videos.get(position);
        // Videos and activity banners count their ids apart, so the two never share one.
        return info.getIsAct() == 1 ? -2L - info.getTopicid() : info.getVideoid();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_hot, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final VideoRoomBean.VideoInfo info = videos.get(position);
        GlideImageLoader.loadPlaceholderPic(holder.itemView.getContext(), info.getImageurl(),
                holder.cover, R.drawable.dynamic_square);
        if (info.getIsAct() == 1) {
            holder.title.setText(info.getActitle());
            holder.nickname.setVisibility(View.GONE);
            holder.likeNum.setVisibility(View.GONE);
        } else {
            holder.title.setText(info.getDesc());
            holder.nickname.setVisibility(View.VISIBLE);
            holder.nickname.setText(info.getNickname());
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(CommonUtils.formatCount(info.getLikenum()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (info.getIsAct() == 1) {
                    listener.onActivityClick(info.getTopicid());
                } else {
                    listener.onItemClick(holder.getAdapterPosition(), info);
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
        final TextView title;
        final TextView nickname;
        final TextView likeNum;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_video_cover);
            title = itemView.findViewById(R.id.tv_video_title);
            nickname = itemView.findViewById(R.id.tv_video_nickname);
            likeNum = itemView.findViewById(R.id.tv_video_likenum);
        }
    }
}
