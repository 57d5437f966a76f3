/*
 * Shows a row of avatar images in a RecyclerView, one row per string in the supplied list.
 * onCreateViewHolder inflates item_overlapping_avatar and caches its avatar_image view in an
 * AvatarViewHolder. onBindViewHolder then passes the string at that position to GlideImageLoader
 * for that view. The list is kept by reference, so the caller's later edits show up after a notify
 * call.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * @Description 重叠头像（RecyclerView）
 */
public class OverlappingAvatarAdapter extends RecyclerView.Adapter<OverlappingAvatarAdapter.AvatarViewHolder> {

    /**
     * Holds the image address strings handed to GlideImageLoader; the same list object the caller
     * passed in.
     */
    private final List<String> avatarResIds; // 头像地址列表
    private final Context context;

    public OverlappingAvatarAdapter(Context context, List<String> avatarResIds) {
        this.avatarResIds = avatarResIds;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return avatarResIds != null ? avatarResIds.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        // 设置头像
        String avatarUrl = avatarResIds.get(position);
        // Row views are recycled, so every bind must load the image again, or a reused view would
        // keep the previous row's avatar.
        GlideImageLoader.loadNormalImg(context, avatarUrl, holder.avatarImageView);
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_overlapping_avatar, parent, false);
        // The view is inflated with attachToRoot false, so RecyclerView can attach it itself.
        return new AvatarViewHolder(view);
    }

    // ViewHolder 类，负责管理每个item的视图
    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImageView;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImageView = itemView.findViewById(R.id.avatar_image); // 获取头像ImageView
        }
    }
}
