/*
 * Binds the nearby hot title item, a ConstraintLayout that exposes no child views. bind only
 * checks for null and casts. It never looks up ids or throws the missing-view error used by the
 * bindings that have children.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

import java.util.Objects;

public final class ItemNearbyHotTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemNearbyHotTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemNearbyHotTitleBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView.
        Objects.requireNonNull(view, "rootView");
        return new ItemNearbyHotTitleBinding((ConstraintLayout) view);
    }

    @NonNull
    public static ItemNearbyHotTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNearbyHotTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With no children to check, bind succeeds for any ConstraintLayout root. attachToParent
        // true needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_nearby_hot_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
