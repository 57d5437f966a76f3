/*
 * Fills a ListView with comment notices from a list the caller owns and keeps adding pages to.
 * Each row shows the commenter's head image, nickname, comment text and a time text made from the
 * add time. Rows are recycled through a ViewHolder kept as the row's tag. clearData empties that
 * same shared list, so on refresh the caller adds the new first page to the list it already passed
 * in, then notifies.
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
import com.ixvavel.sixninexiu.bean.DynamicNoticeComment;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

import app.util.TimeUtils2;

/**
 * ListView adapter for DynamicCommentNoticeFragment: one row for each comment on the user's
 * dynamics, showing who commented, what and when.
 */
public class CommentNoticeAdapter extends BaseAdapter {

    private final Context context;
    private final List<DynamicNoticeComment.CommentInfo> comments;
    private final LayoutInflater inflater;

    /** The caller's list is kept by reference, so pages added to it show after notifyDataSetChanged. */
    public CommentNoticeAdapter(Context context, List<DynamicNoticeComment.CommentInfo> comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    /** Drops the rows shown, before a refreshed first page is added to the list. */
    public void clearData() {
        // The list is cleared in place rather than replaced, so the caller's reference and this
        // one stay on the same object. A null list is left alone and only the view is notified.
        if (comments != null) {
            comments.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view stays empty rather than failing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public DynamicNoticeComment.CommentInfo getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_notice, parent, false);
            // The holder caches the four child views once per inflated row; later binds reuse them
            // through the tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DynamicNoticeComment.CommentInfo comment = comments.get(position);
        ImageLoader.loadHeadImage(context, comment.getHeadimage(), holder.avatar);
        holder.nickname.setText(comment.getNickname());
        holder.content.setText(comment.getContent());
        // The raw add time goes through TimeUtils2.timeAgo on each bind, so the shown text only
        // changes when the row is bound again.
        holder.time.setText(TimeUtils2.timeAgo(comment.getAddtime()));
        return convertView;
    }

    private static class ViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView content;
        final TextView time;

        ViewHolder(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.iv_comment_notice_avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_comment_notice_nickname);
            content = (TextView) itemView.findViewById(R.id.tv_comment_notice_content);
            time = (TextView) itemView.findViewById(R.id.tv_comment_notice_time);
        }
    }
}
