/*
 * Binds one item_danmu_noble layout, whose root is a ConstraintLayout, to an inner
 * ConstraintLayout, a CircleImageFrameView, an ImageView, two TextViews, and the root itself as
 * parentView. Both inflate overloads build the tree and pass it to bind. bind finds the five
 * children by id in field order and throws a NullPointerException naming the first missing one.
 * parentView comes from a cast of the root, not a lookup. A returned binding therefore never holds
 * a null view.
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

public final class ItemDanmuNobleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final CircleImageFrameView ivPosterAvatar;

    @NonNull
    public final ImageView nobleDanmuBg;

    /**
     * Always the same object as the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout parentView;

    @NonNull
    public final TextView tvSendContent;

    @NonNull
    public final TextView tvSenderName;

    private ItemDanmuNobleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentView, @NonNull CircleImageFrameView ivPosterAvatar,
            @NonNull ImageView nobleDanmuBg, @NonNull ConstraintLayout parentView,
            @NonNull TextView tvSendContent, @NonNull TextView tvSenderName) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.ivPosterAvatar = ivPosterAvatar;
        this.nobleDanmuBg = nobleDanmuBg;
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
    public static ItemDanmuNobleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmuNobleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off here so the inflater only derives layout params from parent; adding
        // the view is done below.
        View root = inflater.inflate(R.layout.item_danmu_noble, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmuNobleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so with contentView and the avatar present but
            // nobleDanmuBg missing, the exception names nobleDanmuBg and the two text views are
            // not searched.
            id = R.id.contentView;
            ConstraintLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.iv_poster_avatar;
            // A view with this id that is not a CircleImageFrameView throws ClassCastException on
            // this assignment.
            CircleImageFrameView ivPosterAvatar = rootView.findViewById(id);
            if (ivPosterAvatar == null) {
                break missingId;
            }

            id = R.id.nobleDanmuBg;
            ImageView nobleDanmuBg = rootView.findViewById(id);
            if (nobleDanmuBg == null) {
                break missingId;
            }

            // No lookup and no change to id, so this step cannot be named in the missing-view
            // message.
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

            // The root is cast again and passed twice, as rootView and as parentView.
            return new ItemDanmuNobleBinding((ConstraintLayout) rootView, contentView,
                    ivPosterAvatar, nobleDanmuBg, parentView, tvSendContent, tvSenderName);
        }
        // id still holds the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
