/*
 * Wraps the views of the mv_play_info_layout resource in one object that holds typed, non-null
 * references to its root ConstraintLayout and seven child views. Both inflate overloads end in
 * bind. bind resolves each child by id in a fixed order and either builds the object or throws,
 * naming the first id it could not find. The fields are set once in the private constructor and
 * never change, so callers can read them directly after a successful inflate or bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.TopicTextView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MvPlayInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAnchor;

    @NonNull
    public final FrameLayout livingPlayFrameLayout;

    @NonNull
    public final ImageView playInfoLivingGifIv;

    @NonNull
    public final RoundLinearLayout playInfoLivingLayout;

    @NonNull
    public final RoundTextView playInfoLivingTv;

    @NonNull
    public final TopicTextView tvContent;

    @NonNull
    public final TextView tvName;

    private MvPlayInfoLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivAnchor, @NonNull FrameLayout livingPlayFrameLayout,
            @NonNull ImageView playInfoLivingGifIv, @NonNull RoundLinearLayout playInfoLivingLayout,
            @NonNull RoundTextView playInfoLivingTv, @NonNull TopicTextView tvContent,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAnchor = ivAnchor;
        this.livingPlayFrameLayout = livingPlayFrameLayout;
        this.playInfoLivingGifIv = playInfoLivingGifIv;
        this.playInfoLivingLayout = playInfoLivingLayout;
        this.playInfoLivingTv = playInfoLivingTv;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvPlayInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so layout_
        // attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvPlayInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true the root is added by
        // hand afterwards, so a null parent in that case fails at addView. Passing parent still
        // lets the inflater create layout params for the root.
        View root = inflater.inflate(R.layout.mv_play_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvPlayInfoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so when a lookup returns null and breaks out
        // of the labeled block, id still holds the failing id. For example, if iv_anchor is found
        // but living_play_frame_layout is not, tv_name is never looked up and the message names
        // living_play_frame_layout.
        missingId: {
            id = R.id.iv_anchor;
            AppCompatImageView ivAnchor = rootView.findViewById(id);
            if (ivAnchor == null) {
                break missingId;
            }

            id = R.id.living_play_frame_layout;
            FrameLayout livingPlayFrameLayout = rootView.findViewById(id);
            if (livingPlayFrameLayout == null) {
                break missingId;
            }

            id = R.id.play_info_living_gif_iv;
            ImageView playInfoLivingGifIv = rootView.findViewById(id);
            if (playInfoLivingGifIv == null) {
                break missingId;
            }

            id = R.id.play_info_living_layout;
            RoundLinearLayout playInfoLivingLayout = rootView.findViewById(id);
            if (playInfoLivingLayout == null) {
                break missingId;
            }

            id = R.id.play_info_living_tv;
            RoundTextView playInfoLivingTv = rootView.findViewById(id);
            if (playInfoLivingTv == null) {
                break missingId;
            }

            // This id is read from com.zalvotia.ttad.video.R, not the app's R. The lookup succeeds
            // only if it equals the id the layout gives this view.
            id = com.zalvotia.ttad.video.R.id.tv_content;
            TopicTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, so a root of another type throws
            // ClassCastException here instead of the missing-view error.
            return new MvPlayInfoLayoutBinding((ConstraintLayout) rootView, ivAnchor,
                    livingPlayFrameLayout, playInfoLivingGifIv, playInfoLivingLayout,
                    playInfoLivingTv, tvContent, tvName);
        }
        // getResourceName turns the failing id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
