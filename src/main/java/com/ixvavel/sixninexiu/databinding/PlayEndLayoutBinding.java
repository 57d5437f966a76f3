/*
 * Binds the play_end_layout layout, a RelativeLayout root with eleven child views. Among them are
 * a CircleImageFrameView and a VpgRecyclerView from the app's own view package, plus TextViews,
 * ImageViews, a FrameLayout and a LinearLayout. Both inflate overloads build the tree and pass it
 * to bind. bind resolves each child by id in a fixed order and returns a holder whose public final
 * fields point at them, or throws naming the first absent child. The playEndBackground field is
 * the root view itself, so it and getRoot() return the same object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.VpgRecyclerView;

public final class PlayEndLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The declared type is the app's CircleImageFrameView, so bind casts the found view to it.
     */
    @NonNull
    public final CircleImageFrameView anchorIcon;

    @NonNull
    public final TextView anchorName;

    @NonNull
    public final FrameLayout backBtn;

    @NonNull
    public final TextView exitBtn;

    @NonNull
    public final TextView fansCount;

    @NonNull
    public final TextView payAttentionBtn;

    @NonNull
    public final ImageView pkEndLeaveBtn;

    @NonNull
    public final ImageView pkEndTalkBtn;

    /**
     * Holds the root view itself, not a child; it is the same instance getRoot() returns.
     */
    @NonNull
    public final RelativeLayout playEndBackground;

    @NonNull
    public final LinearLayout playEndCentent;

    @NonNull
    public final TextView playEndLayoutTitleTv;

    /**
     * Typed as the app's VpgRecyclerView, so the view under rv_recommend_anchor must be that class
     * or bind throws ClassCastException.
     */
    @NonNull
    public final VpgRecyclerView rvRecommendAnchor;

    private PlayEndLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageFrameView anchorIcon,
                                 @NonNull TextView anchorName, @NonNull FrameLayout backBtn, @NonNull TextView exitBtn,
                                 @NonNull TextView fansCount, @NonNull TextView payAttentionBtn,
                                 @NonNull ImageView pkEndLeaveBtn, @NonNull ImageView pkEndTalkBtn,
                                 @NonNull RelativeLayout playEndBackground, @NonNull LinearLayout playEndCentent,
                                 @NonNull TextView playEndLayoutTitleTv,
                                 @NonNull VpgRecyclerView rvRecommendAnchor) {
        this.rootView = rootView;
        this.anchorIcon = anchorIcon;
        this.anchorName = anchorName;
        this.backBtn = backBtn;
        this.exitBtn = exitBtn;
        this.fansCount = fansCount;
        this.payAttentionBtn = payAttentionBtn;
        this.pkEndLeaveBtn = pkEndLeaveBtn;
        this.pkEndTalkBtn = pkEndTalkBtn;
        this.playEndBackground = playEndBackground;
        this.playEndCentent = playEndCentent;
        this.playEndLayoutTitleTv = playEndLayoutTitleTv;
        this.rvRecommendAnchor = rvRecommendAnchor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root's layout_ attributes unresolved and the view
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayEndLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done explicitly below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.play_end_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayEndLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // id is set before each lookup so a null result can break with the right id already
            // stored; for example, if back_btn is missing, id holds R.id.back_btn and later views
            // are never checked.
            id = R.id.anchor_icon;
            // Each lookup's declared type acts as a cast, so a view of the wrong class under an id
            // throws ClassCastException instead of the missing-view error.
            CircleImageFrameView anchorIcon = rootView.findViewById(R.id.anchor_icon);
            if (anchorIcon == null) {
                break missingId;
            }

            id = R.id.anchor_name;
            TextView anchorName = rootView.findViewById(R.id.anchor_name);
            if (anchorName == null) {
                break missingId;
            }

            id = R.id.back_btn;
            FrameLayout backBtn = rootView.findViewById(R.id.back_btn);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.exit_btn;
            TextView exitBtn = rootView.findViewById(R.id.exit_btn);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.fans_count;
            TextView fansCount = rootView.findViewById(R.id.fans_count);
            if (fansCount == null) {
                break missingId;
            }

            id = R.id.pay_attention_btn;
            TextView payAttentionBtn = rootView.findViewById(R.id.pay_attention_btn);
            if (payAttentionBtn == null) {
                break missingId;
            }

            id = R.id.pk_end_leave_btn;
            ImageView pkEndLeaveBtn = rootView.findViewById(R.id.pk_end_leave_btn);
            if (pkEndLeaveBtn == null) {
                break missingId;
            }

            id = R.id.pk_end_talk_btn;
            ImageView pkEndTalkBtn = rootView.findViewById(R.id.pk_end_talk_btn);
            if (pkEndTalkBtn == null) {
                break missingId;
            }

            // The background is the root itself, so there is no lookup or null check and id is
            // left as it was; a non-RelativeLayout root throws ClassCastException here, before the
            // remaining children are checked.
            RelativeLayout playEndBackground = (RelativeLayout) rootView;

            id = R.id.play_end_centent;
            LinearLayout playEndCentent = rootView.findViewById(R.id.play_end_centent);
            if (playEndCentent == null) {
                break missingId;
            }

            id = R.id.play_end_layout_title_tv;
            TextView playEndLayoutTitleTv = rootView.findViewById(R.id.play_end_layout_title_tv);
            if (playEndLayoutTitleTv == null) {
                break missingId;
            }

            id = R.id.rv_recommend_anchor;
            VpgRecyclerView rvRecommendAnchor = rootView.findViewById(R.id.rv_recommend_anchor);
            if (rvRecommendAnchor == null) {
                break missingId;
            }

            // rootView and playEndBackground are passed as the same object, once as the root and
            // once as a named field.
            return new PlayEndLayoutBinding((RelativeLayout) rootView, anchorIcon, anchorName, backBtn, exitBtn,
                    fansCount, payAttentionBtn, pkEndLeaveBtn, pkEndTalkBtn, playEndBackground, playEndCentent,
                    playEndLayoutTitleTv, rvRecommendAnchor);
        }
        // Reached only through a break; the numeric id becomes its resource name so the exception
        // text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
