/*
 * Gives typed access to three children of the layout_mblive_room_bg layout, two ImageViews and a
 * RoundTextView, under a ConstraintLayout root. The inflate overloads create the tree and delegate
 * to bind. bind looks the children up in order and throws with the resource name of the first one
 * that is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutMbliveRoomBgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRoomBg;

    @NonNull
    public final ImageView ivRoomBgChecked;

    @NonNull
    public final RoundTextView tvDeadline;

    private LayoutMbliveRoomBgBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView ivRoomBg, @NonNull final ImageView ivRoomBgChecked,
            @NonNull final RoundTextView tvDeadline) {
        this.rootView = rootView;
        this.ivRoomBg = ivRoomBg;
        this.ivRoomBgChecked = ivRoomBgChecked;
        this.tvDeadline = tvDeadline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMbliveRoomBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMbliveRoomBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by an explicit addView rather than by the inflater, so the
        // binding's root is always the inflated layout, even when it was attached.
        View root = inflater.inflate(R.layout.layout_mblive_room_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMbliveRoomBgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_room_bg;
            ImageView ivRoomBg = rootView.findViewById(id);
            if (ivRoomBg == null) {
                break missingId;
            }

            id = R.id.iv_room_bg_checked;
            ImageView ivRoomBgChecked = rootView.findViewById(id);
            if (ivRoomBgChecked == null) {
                break missingId;
            }

            id = R.id.tv_deadline;
            // tvDeadline is declared as the custom RoundTextView, so a plain TextView with the
            // tv_deadline ID fails the implicit cast with ClassCastException rather than raising
            // the missing-view exception.
            RoundTextView tvDeadline = rootView.findViewById(id);
            if (tvDeadline == null) {
                break missingId;
            }

            return new LayoutMbliveRoomBgBinding((ConstraintLayout) rootView, ivRoomBg, ivRoomBgChecked, tvDeadline);
        }
        // getResourceName turns the int ID into a readable package:type/entry form. For example,
        // when only the second lookup failed, the name ends in id/iv_room_bg_checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
