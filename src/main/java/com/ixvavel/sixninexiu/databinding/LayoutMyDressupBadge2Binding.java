/*
 * Gives typed access to the single TextView of the layout_my_dressup_badge_2 layout, kept
 * alongside its ConstraintLayout root. Inflation goes through bind, which looks up
 * tv_my_dressup_badge and throws with its resource name if it is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutMyDressupBadge2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMyDressupBadge;

    private LayoutMyDressupBadge2Binding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView tvMyDressupBadge) {
        this.rootView = rootView;
        this.tvMyDressupBadge = tvMyDressupBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMyDressupBadge2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMyDressupBadge2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching, and the addView below performs the
        // attach, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_my_dressup_badge_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMyDressupBadge2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_my_dressup_badge;
            TextView tvMyDressupBadge = rootView.findViewById(id);
            if (tvMyDressupBadge == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the badge lookup succeeds. A wrong
            // root type surfaces as ClassCastException, while a missing badge surfaces as the
            // NullPointerException below.
            return new LayoutMyDressupBadge2Binding((ConstraintLayout) rootView, tvMyDressupBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
