/*
 * Gives typed access to eight child views of the layout_mb_live_small_video layout, whose root is
 * an MbLiveSmallDragLayout. The two inflate overloads differ only in whether a parent is supplied,
 * and both end in bind. bind resolves the children in a fixed order and stops at the first one
 * that is missing. The binding holds only final references and adds no state or listeners of its
 * own.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.MbLiveSmallDragLayout;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * tree it was bound to, and a newly inflated layout needs a new bind call.
 */
public final class LayoutMbLiveSmallVideoBinding implements ViewBinding {
    @NonNull
    private final MbLiveSmallDragLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivPartyVideoClose;

    @NonNull
    public final ImageView ivVideoBorder;

    @NonNull
    public final ImageView ivVideoBottom;

    @NonNull
    public final CardView livePlayFrameLayout;

    @NonNull
    public final TextView tvPartyCountdown;

    @NonNull
    public final TextView tvPartyCountdownText;

    @NonNull
    public final View vDragTouch;

    private LayoutMbLiveSmallVideoBinding(@NonNull final MbLiveSmallDragLayout rootView,
            @NonNull final ImageView ivCover, @NonNull final ImageView ivPartyVideoClose,
            @NonNull final ImageView ivVideoBorder, @NonNull final ImageView ivVideoBottom,
            @NonNull final CardView livePlayFrameLayout, @NonNull final TextView tvPartyCountdown,
            @NonNull final TextView tvPartyCountdownText, @NonNull final View vDragTouch) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivPartyVideoClose = ivPartyVideoClose;
        this.ivVideoBorder = ivVideoBorder;
        this.ivVideoBottom = ivVideoBottom;
        this.livePlayFrameLayout = livePlayFrameLayout;
        this.tvPartyCountdown = tvPartyCountdown;
        this.tvPartyCountdownText = tvPartyCountdownText;
        this.vDragTouch = vDragTouch;
    }

    @Override
    @NonNull
    public MbLiveSmallDragLayout getRoot() {
        // The return type is narrowed from ViewBinding's View to MbLiveSmallDragLayout, so callers
        // can use that class's own methods without a cast.
        return rootView;
    }

    @NonNull
    public static LayoutMbLiveSmallVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMbLiveSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root pick up parent-typed layout
        // params. The attach happens separately so the method returns the inflated root rather
        // than the parent.
        View root = inflater.inflate(R.layout.layout_mb_live_small_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMbLiveSmallVideoBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names exactly the first child that
        // was null, and the children after it are never searched.
        int id;
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_party_video_close;
            ImageView ivPartyVideoClose = rootView.findViewById(id);
            if (ivPartyVideoClose == null) {
                break missingId;
            }

            id = R.id.ivVideoBorder;
            ImageView ivVideoBorder = rootView.findViewById(id);
            if (ivVideoBorder == null) {
                break missingId;
            }

            id = R.id.ivVideoBottom;
            ImageView ivVideoBottom = rootView.findViewById(id);
            if (ivVideoBottom == null) {
                break missingId;
            }

            id = R.id.live_play_frame_layout;
            CardView livePlayFrameLayout = rootView.findViewById(id);
            if (livePlayFrameLayout == null) {
                break missingId;
            }

            id = R.id.tv_party_countdown;
            TextView tvPartyCountdown = rootView.findViewById(id);
            if (tvPartyCountdown == null) {
                break missingId;
            }

            id = R.id.tv_party_countdown_text;
            TextView tvPartyCountdownText = rootView.findViewById(id);
            if (tvPartyCountdownText == null) {
                break missingId;
            }

            // vDragTouch is typed as a plain View, so any view class with that ID satisfies it,
            // while the other assignments throw ClassCastException if the found view has a
            // different class.
            id = R.id.vDragTouch;
            View vDragTouch = rootView.findViewById(id);
            if (vDragTouch == null) {
                break missingId;
            }

            // The cast requires the root of the bound tree to be an MbLiveSmallDragLayout. Any
            // other root view throws ClassCastException here, after all eight lookups have
            // succeeded.
            return new LayoutMbLiveSmallVideoBinding((MbLiveSmallDragLayout) rootView, ivCover,
                    ivPartyVideoClose, ivVideoBorder, ivVideoBottom, livePlayFrameLayout,
                    tvPartyCountdown, tvPartyCountdownText, vDragTouch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
