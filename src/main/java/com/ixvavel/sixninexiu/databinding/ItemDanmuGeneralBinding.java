/*
 * Binds one item_danmu_general layout, whose root is a ConstraintLayout, to its views: three
 * ImageViews, a CircleImageFrameView, two TextViews, an inner ConstraintLayout, and the root
 * itself again as parentView. inflate builds the tree and hands it to bind. bind finds each child
 * by id in field order and stops at the first one missing. parentView needs no lookup and can
 * never be the cause of that exception.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class ItemDanmuGeneralBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final ImageView danmuBgEnd;

    @NonNull
    public final ImageView danmuBgHead;

    @NonNull
    public final ImageView danmuBgMiddle;

    @NonNull
    public final CircleImageFrameView ivPosterAvatar;

    /**
     * Always the same object as rootView, so parentView and getRoot() return one view.
     */
    @NonNull
    public final ConstraintLayout parentView;

    @NonNull
    public final TextView tvSendContent;

    @NonNull
    public final TextView tvSenderName;

    private ItemDanmuGeneralBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentView, @NonNull ImageView danmuBgEnd,
            @NonNull ImageView danmuBgHead, @NonNull ImageView danmuBgMiddle,
            @NonNull CircleImageFrameView ivPosterAvatar, @NonNull ConstraintLayout parentView,
            @NonNull TextView tvSendContent, @NonNull TextView tvSenderName) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.danmuBgEnd = danmuBgEnd;
        this.danmuBgHead = danmuBgHead;
        this.danmuBgMiddle = danmuBgMiddle;
        this.ivPosterAvatar = ivPosterAvatar;
        this.parentView = parentView;
        this.tvSendContent = tvSendContent;
        this.tvSenderName = tvSenderName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDanmuGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmuGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is added to it below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_danmu_general, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmuGeneralBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups follow field order, so a layout missing both danmuBgHead and tv_sender_name
            // reports danmuBgHead, the first one checked.
            id = R.id.contentView;
            ConstraintLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.danmuBgEnd;
            ImageView danmuBgEnd = rootView.findViewById(id);
            if (danmuBgEnd == null) {
                break missingId;
            }

            id = R.id.danmuBgHead;
            ImageView danmuBgHead = rootView.findViewById(id);
            if (danmuBgHead == null) {
                break missingId;
            }

            id = R.id.danmuBgMiddle;
            ImageView danmuBgMiddle = rootView.findViewById(id);
            if (danmuBgMiddle == null) {
                break missingId;
            }

            // The same id is bound as an ImageView in ItemDanmuBinding; here the view must be a
            // CircleImageFrameView, or the assignment throws ClassCastException.
            id = R.id.iv_poster_avatar;
            CircleImageFrameView ivPosterAvatar = rootView.findViewById(id);
            if (ivPosterAvatar == null) {
                break missingId;
            }

            // Taken by casting the root rather than by lookup, and id is left unchanged, so this
            // step cannot trigger the missing-view exception.
            ConstraintLayout parentView = (ConstraintLayout) rootView;

            id = R.id.tv_send_content;
            TextView tvSendContent = rootView.findViewById(id);
            if (tvSendContent == null) {
                break missingId;
            }

            id = R.id.tv_sender_name;
            TextView tvSenderName = rootView.findViewById(id);
            if (tvSenderName == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as parentView.
            return new ItemDanmuGeneralBinding((ConstraintLayout) rootView, contentView, danmuBgEnd,
                    danmuBgHead, danmuBgMiddle, ivPosterAvatar, parentView, tvSendContent,
                    tvSenderName);
        }
        // Reached only by a break, so id holds the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
