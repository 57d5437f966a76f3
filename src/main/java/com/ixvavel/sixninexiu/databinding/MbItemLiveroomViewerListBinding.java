/*
 * Binds the mb_item_liveroom_viewer_list layout, whose root is a RelativeLayout, to typed fields
 * for its crown image and avatar view. inflate builds the tree and passes it to bind, which looks
 * up both children in order and throws naming the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class MbItemLiveroomViewerListBinding implements ViewBinding {
    @NonNull
    public final ImageView ivCrown;
    @NonNull
    public final CircleImageFrameView ivViewerAvatar;
    @NonNull
    private final RelativeLayout rootView;

    private MbItemLiveroomViewerListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCrown, @NonNull CircleImageFrameView ivViewerAvatar) {
        this.rootView = rootView;
        this.ivCrown = ivCrown;
        this.ivViewerAvatar = ivViewerAvatar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MbItemLiveroomViewerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MbItemLiveroomViewerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is consulted only for layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mb_item_liveroom_viewer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MbItemLiveroomViewerListBinding bind(@NonNull View rootView) {
        // i follows the current lookup so the exception reports the missing id; if the crown is
        // found but the avatar is absent, the message names iv_viewer_avatar.
        int i = R.id.iv_crown;
        ImageView ivCrown = (ImageView) rootView.findViewById(R.id.iv_crown);
        if (ivCrown != null) {
            i = R.id.iv_viewer_avatar;
            CircleImageFrameView ivViewerAvatar = (CircleImageFrameView) rootView.findViewById(R.id.iv_viewer_avatar);
            if (ivViewerAvatar != null) {
                // The RelativeLayout cast happens only after both children are found, so a root of
                // another type surfaces here as ClassCastException.
                return new MbItemLiveroomViewerListBinding((RelativeLayout) rootView, ivCrown, ivViewerAvatar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
