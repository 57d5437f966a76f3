/*
 * Gives a typed reference to the root ConstraintLayout and the single VerticalBannerView of the
 * fragment_anchor_wish resource. Both inflate overloads inflate that layout and pass it to bind.
 * bind returns a binding only if the banner view is found, and throws otherwise.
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
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

public final class FragmentTalmeTorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VerticalBannerView verticalBannerView;

    private FragmentTalmeTorBinding(@NonNull ConstraintLayout rootView,
            @NonNull VerticalBannerView verticalBannerView) {
        this.rootView = rootView;
        this.verticalBannerView = verticalBannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTalmeTorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTalmeTorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens through addView so that bind gets the new root rather than the
        // parent. attachToParent true with a null parent throws NullPointerException here.
        View root = inflater.inflate(R.layout.fragment_anchor_wish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTalmeTorBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // With one lookup, the only failure that can be reported is verticalBannerView. bind also
        // needs the root to be a ConstraintLayout, or the cast below throws ClassCastException.
        missingId: {
            id = R.id.verticalBannerView;
            VerticalBannerView verticalBannerView = rootView.findViewById(id);
            if (verticalBannerView == null) {
                break missingId;
            }

            return new FragmentTalmeTorBinding((ConstraintLayout) rootView, verticalBannerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
