/*
 * Wraps the layout_for_show_state_top layout, whose only view is a StateView root. No IDs are
 * looked up. bind casts the root and passes it twice, so getRoot() and svStateView return the same
 * instance.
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

public final class LayoutForShowStateTopBinding implements ViewBinding {
    @NonNull
    private final StateView rootView;
    @NonNull
    public final StateView svStateView;

    private LayoutForShowStateTopBinding(@NonNull StateView rootView, @NonNull StateView svStateView) {
        this.rootView = rootView;
        this.svStateView = svStateView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public StateView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutForShowStateTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutForShowStateTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the StateView; attachToParent then adds it
        // to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_for_show_state_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutForShowStateTopBinding bind(@NonNull View rootView) {
        // Checking before the cast makes a null argument throw, instead of producing a binding
        // whose root is null.
        Objects.requireNonNull(rootView, "rootView");
        StateView stateView = (StateView) rootView;
        return new LayoutForShowStateTopBinding(stateView, stateView);
    }
}
