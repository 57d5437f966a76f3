/*
 * Turns each DynamicAboutMeInfo of the list into a row by reading its Dynamic, that dynamic's
 * author and its photos. getView inflates item_dynamic_about_me only when no recycled view is
 * given and caches the five views in a ViewHolder stored as the view's tag. Every field of the row
 * is set on each bind, with blanks and a hidden photo when data is missing, so a recycled row
 * never keeps what an earlier entry showed. Count, item and view all read the same shared list, so
 * the caller edits it and then calls notifyDataSetChanged.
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
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicAboutMeInfo;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

import app.util.TimeUtils2;

/**
 * ListView adapter for DynamicAboutMeFragment (互动通知): one row for each entry of the
 * getWarnCommentList answer, showing the dynamic it is about: its author, time, text and first
 * photo.
 */
public class DynamicAboutMeAdapter extends BaseAdapter {

    private final Context context;
    private final ConfigHelper displayConfig;
    private final List<DynamicAboutMeInfo> entries;
    private final LayoutInflater inflater;

    /**
     * The caller's list is kept by reference, so removals from it show after notifyDataSetChanged.
     */
    public DynamicAboutMeAdapter(Context context, ConfigHelper displayConfig, List<DynamicAboutMeInfo> entries) {
        this.context = context;
        this.displayConfig = displayConfig;
        this.entries = entries;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows rather than failing.
        return entries == null ? 0 : entries.size();
    }

    @Override
    public DynamicAboutMeInfo getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when an entry above is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic_about_me, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing dynamic leaves author, time and text blank instead of failing; the entry
        // itself must not be null.
        Dynamic dynamic = entries.get(position).getDynamicInfo();
        AnchorInfo author = dynamic == null ? null : dynamic.getInfo();
        if (author != null) {
            ImageLoader.loadHeadImage(context, author.getHeadimage(), holder.avatar);
            holder.nickname.setText(author.getNickname());
        } else {
            // Clearing the drawable keeps a recycled row from showing an earlier author's avatar.
            holder.avatar.setImageDrawable(null);
            holder.nickname.setText("");
        }
        holder.time.setText(dynamic == null ? "" : TimeUtils2.timeAgo(dynamic.getAddtime()));
        holder.content.setText(dynamic == null ? "" : dynamic.getContent());
        List<DynamicPhotoInfo> photos = dynamic == null ? null : dynamic.getPhoto();
        if (photos != null && !photos.isEmpty()) {
            holder.photo.setVisibility(View.VISIBLE);
            // Only the first photo's thumbnail is shown, whatever the photo count; a null or empty
            // list hides the view with GONE so it takes no space.
            ImageLoader.loadImage(context, photos.get(0).getPhotothumburl(), holder.photo);
        } else {
            holder.photo.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views so each bind skips findViewById; one is created per inflated row.
     */
    private static class ViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView time;
        final TextView content;
        final ImageView photo;

        ViewHolder(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.iv_about_me_avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_about_me_nickname);
            time = (TextView) itemView.findViewById(R.id.tv_about_me_time);
            content = (TextView) itemView.findViewById(R.id.tv_about_me_content);
            photo = (ImageView) itemView.findViewById(R.id.iv_about_me_photo);
        }
    }
}
