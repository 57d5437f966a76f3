package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.common.util.CommentInputListener;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

import app.util.TimeUtils2;

/**
 * ListView adapter for the dynamic lists of AnchorDynamicFragment and AttentionDynamicFragment.
 * Each row shows the author (when showAuthor), the time, the text, the first photo and the praise
 * and comment counts. A tap on a row makes its dynamic the current one, which the screens update
 * or remove on their broadcasts; a tap on the photo opens it large inside the row until
 * hidePhotoView or releaseMedia; a tap on the comment count opens the host's comment input.
 */
public class DynamicAdapter extends BaseAdapter {

    private final Context context;
    private final List<Dynamic> dynamics;
    private final ConfigHelper displayConfig;
    private final LayoutInflater inflater;
    /** The author row is shown only in lists that mix authors (the followed anchors' dynamics). */
    private final boolean showAuthor;
    /** Second flag of the callers; both lists of the app pass false. */
    private final boolean secondFlag;
    /** Position of the dynamic last tapped, -1 before any tap. */
    private int currentPosition = -1;
    /** The dynamic last tapped, null before any tap. */
    private Dynamic currentDynamic;
    /** Position whose photo is shown large, -1 when none. */
    private int photoShownPosition = -1;
    /** Opens the host's comment input when a row's comment count is tapped; may be null. */
    private CommentInputListener commentInputListener;

    /**
     * The caller's list is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    public DynamicAdapter(Context context, List<Dynamic> dynamics, ConfigHelper displayConfig, boolean showAuthor, boolean secondFlag) {
        this.context = context;
        this.dynamics = dynamics;
        this.displayConfig = displayConfig;
        this.showAuthor = showAuthor;
        this.secondFlag = secondFlag;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dynamics == null ? 0 : dynamics.size();
    }

    @Override
    public Dynamic getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The dynamic last tapped, or null when none was tapped or it has left the list. */
    public Dynamic getCurrentDynamic() {
        if (currentDynamic == null || dynamics == null) {
            return null;
        }
        for (Dynamic dynamic : dynamics) {
            if (dynamic == currentDynamic) {
                return dynamic;
            }
        }
        return null;
    }

    /** Same as getCurrentDynamic: the item the screen removes when the dynamic was deleted. */
    public Dynamic getCurrentItem() {
        return getCurrentDynamic();
    }

    public void setCommentInputListener(CommentInputListener listener) {
        this.commentInputListener = listener;
    }

    /** Closes the large photo, if one is open. */
    public void hidePhotoView() {
        if (photoShownPosition != -1) {
            photoShownPosition = -1;
            notifyDataSetChanged();
        }
    }

    /** Stops what the rows play (audio flags) and closes the large photo. */
    public void releaseMedia() {
        if (dynamics != null) {
            for (Dynamic dynamic : dynamics) {
                dynamic.isPlayAudio = false;
            }
        }
        photoShownPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Dynamic dynamic = dynamics.get(position);
        AnchorInfo author = dynamic.getInfo();
        if (showAuthor && author != null) {
            holder.authorLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(context, author.getHeadimage(), holder.avatar);
            holder.nickname.setText(author.getNickname());
        } else {
            holder.authorLayout.setVisibility(View.GONE);
        }
        holder.time.setText(TimeUtils2.timeAgo(dynamic.getAddtime()));
        holder.content.setText(dynamic.getContent());
        holder.content.setVisibility(TextUtils.isEmpty(dynamic.getContent()) ? View.GONE : View.VISIBLE);

        List<DynamicPhotoInfo> photos = dynamic.getPhoto();
        final DynamicPhotoInfo photo = photos != null && !photos.isEmpty() ? photos.get(0) : null;
        if (photo != null) {
            holder.photo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, photo.getPhotothumburl(), holder.photo);
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPosition = position;
                    currentDynamic = dynamic;
                    photoShownPosition = position;
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.photo.setVisibility(View.GONE);
        }
        if (photo != null && photoShownPosition == position) {
            holder.largePhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, photo.getPicturelargeurl(), holder.largePhoto);
            holder.largePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePhotoView();
                }
            });
        } else {
            holder.largePhoto.setVisibility(View.GONE);
        }

        holder.praise.setText(dynamic.getUpnum() == 0 ? "喜欢" : String.valueOf(dynamic.getUpnum()));
        holder.praise.setSelected(dynamic.getIspraise() == 1);
        holder.comment.setText(dynamic.getReplynum() == 0 ? "评论" : String.valueOf(dynamic.getReplynum()));
        final Dynamic tapped = dynamic;
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = position;
                currentDynamic = tapped;
                if (commentInputListener != null) {
                    commentInputListener.showCommentInput(tapped, null);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = position;
                currentDynamic = dynamic;
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        final View authorLayout;
        final ImageView avatar;
        final TextView nickname;
        final TextView time;
        final TextView content;
        final ImageView photo;
        final ImageView largePhoto;
        final TextView praise;
        final TextView comment;

        ViewHolder(View itemView) {
            authorLayout = itemView.findViewById(R.id.ll_dynamic_author);
            avatar = (ImageView) itemView.findViewById(R.id.iv_dynamic_avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_dynamic_nickname);
            time = (TextView) itemView.findViewById(R.id.tv_dynamic_time);
            content = (TextView) itemView.findViewById(R.id.tv_dynamic_content);
            photo = (ImageView) itemView.findViewById(R.id.iv_dynamic_photo);
            largePhoto = (ImageView) itemView.findViewById(R.id.iv_dynamic_photo_large);
            praise = (TextView) itemView.findViewById(R.id.tv_dynamic_praise);
            comment = (TextView) itemView.findViewById(R.id.tv_dynamic_comment);
        }
    }
}
