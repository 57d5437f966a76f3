/*
 * Feeds a RecyclerView with cards built from the caller's video list. Each holder inflates
 * item_video_attention once, and each bind fills it again. The Holder looks up its views once when
 * created, so binding only sets text, images and listeners. Taps and attachment go to the
 * VideoItemListener, which may be null; cards then still show but report nothing. clearData
 * empties the same list the caller passed in, so the caller refills that list with the first page.
 */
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
 * One-column list of the followed users' short videos (item_video_attention): the author's head
 * and name, the text, the cover, the like and comment counts. Tapping a card opens the video,
 * tapping the comment count opens it with its comments; a card coming on screen is reported as
 * the page selected. The list is the caller's own.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    public interface VideoItemListener {
        void onPageSelected(int position);

        void onVideoClick(int position, VideoRoomBean.VideoInfo vi, Boolean isComment);
    }

    private final List<VideoRoomBean.VideoInfo> videos;
    private final VideoItemListener listener;
    private final Activity activity;

    public VideoAdapter(List<VideoRoomBean.VideoInfo> videos, VideoItemListener listener, Activity activity) {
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
        return videos.get(position).getVideoid();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_attention, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final VideoRoomBean.VideoInfo info = videos.get(position);
        GlideImageLoader.loadCircleImg(holder.itemView.getContext(), info.getHeadimage(), holder.head);
        holder.nickname.setText(info.getNickname());
        holder.title.setText(info.getDesc());
        GlideImageLoader.loadPlaceholderPic(holder.itemView.getContext(), info.getImageurl(),
                holder.cover, R.drawable.dynamic_square);
        holder.likeNum.setText(CommonUtils.formatCount(info.getLikenum()));
        holder.commentNum.setText(CommonUtils.formatCount(info.getReplynum()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it follows inserts and removals made
                    // since binding. The info argument is the item captured at bind time, and
                    // false marks a plain card tap.
                    listener.onVideoClick(holder.getAdapterPosition(), info, false);
                }
            }
        });
        holder.commentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Same call with true for a comment tap. The comment count view takes its own
                    // click, so a tap there does not also fire the card's listener.
                    listener.onVideoClick(holder.getAdapterPosition(), info, true);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull Holder holder) {
        super.onViewAttachedToWindow(holder);
        if (listener != null) {
            // Runs each time a card is attached as it comes into view, so several cards can report
            // in turn on first layout. If the holder has no adapter position at that moment,
            // RecyclerView.NO_POSITION (-1) is passed on.
            listener.onPageSelected(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView nickname;
        final TextView title;
        final ImageView cover;
        final TextView likeNum;
        final TextView commentNum;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_video_head);
            nickname = itemView.findViewById(R.id.tv_video_nickname);
            title = itemView.findViewById(R.id.tv_video_title);
            cover = itemView.findViewById(R.id.iv_video_cover);
            likeNum = itemView.findViewById(R.id.tv_video_likenum);
            commentNum = itemView.findViewById(R.id.tv_video_comment);
        }
    }
}
