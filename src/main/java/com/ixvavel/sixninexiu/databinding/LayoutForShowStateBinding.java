/*
 * Binds the layout_for_show_state layout, which is a single StateView root with no child lookups.
 * bind casts the given view to StateView and uses it for both the root and svStateView, so the two
 * fields refer to one object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.Objects;

public final class LayoutForShowStateBinding implements ViewBinding {
    @NonNull
    private final StateView rootView;
    @NonNull
    public final StateView svStateView;

    private LayoutForShowStateBinding(@NonNull StateView rootView, @NonNull StateView svStateView) {
        this.rootView = rootView;
        this.svStateView = svStateView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public StateView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutForShowStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutForShowStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the StateView itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.layout_for_show_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutForShowStateBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is rootView, before
        // the cast; a root that is not a StateView fails the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        StateView stateView = (StateView) rootView;
        return new LayoutForShowStateBinding(stateView, stateView);
    }
}
