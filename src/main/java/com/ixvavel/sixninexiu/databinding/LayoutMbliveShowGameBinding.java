/*
 * Gives typed access to the children of the layout_mblive_show_game layout under a
 * ConstraintLayout root. These are three ImageViews, a RelativeLayout and two TextViews, plus
 * llTotal, which is not looked up but is the root itself. Inflation funnels through bind, which
 * resolves the children in order and throws at the first missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutMbliveShowGameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGame;

    @NonNull
    public final ImageView ivGameNew;

    @NonNull
    public final ImageView ivMarker;

    /**
     * llTotal refers to the same object that getRoot returns, so a change made through either one,
     * such as to visibility or padding, affects the whole layout.
     */
    @NonNull
    public final ConstraintLayout llTotal;

    @NonNull
    public final RelativeLayout rlGameConver;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvName;

    private LayoutMbliveShowGameBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView ivGame, @NonNull final ImageView ivGameNew,
            @NonNull final ImageView ivMarker, @NonNull final ConstraintLayout llTotal,
            @NonNull final RelativeLayout rlGameConver, @NonNull final TextView tvCountDown,
            @NonNull final TextView tvName) {
        this.rootView = rootView;
        this.ivGame = ivGame;
        this.ivGameNew = ivGameNew;
        this.ivMarker = ivMarker;
        this.llTotal = llTotal;
        this.rlGameConver = rlGameConver;
        this.tvCountDown = tvCountDown;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMbliveShowGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMbliveShowGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params, and the following addView does the
        // attach, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_mblive_show_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMbliveShowGameBinding bind(@NonNull View rootView) {
        // id records each ID just before its lookup. If iv_game and iv_game_new exist but
        // iv_marker does not, the message ends in id/iv_marker and no later child is searched.
        int id;
        missingId: {
            id = R.id.iv_game;
            ImageView ivGame = rootView.findViewById(id);
            if (ivGame == null) {
                break missingId;
            }

            id = R.id.iv_game_new;
            ImageView ivGameNew = rootView.findViewById(id);
            if (ivGameNew == null) {
                break missingId;
            }

            id = R.id.iv_marker;
            ImageView ivMarker = rootView.findViewById(id);
            if (ivMarker == null) {
                break missingId;
            }

            // The root layout itself is the llTotal view
            ConstraintLayout llTotal = (ConstraintLayout) rootView;

            // The llTotal cast just above runs before the remaining lookups. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException, even when rl_game_conver
            // or a later child is also missing.
            id = R.id.rl_game_conver;
            RelativeLayout rlGameConver = rootView.findViewById(id);
            if (rlGameConver == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = rootView.findViewById(id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reaching this line means all six looked-up children were non-null, which is what
            // lets every field carry @NonNull.
            return new LayoutMbliveShowGameBinding((ConstraintLayout) rootView, ivGame, ivGameNew,
                    ivMarker, llTotal, rlGameConver, tvCountDown, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
