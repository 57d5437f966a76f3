/*
 * Binds a layout whose root is itself a single TextView and exposes that view both as the root and
 * as text1. The inflate overloads inflate the layout and hand the root to bind, which does no id
 * lookups.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

import java.util.Objects;

public final class NsMblivePopChatToItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private NsMblivePopChatToItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NsMblivePopChatToItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NsMblivePopChatToItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds to parent only when asked, so the parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ns_mblive_pop_chat_to_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NsMblivePopChatToItemBinding bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException whose message is rootView; the cast below then
        // throws ClassCastException if the view is not a TextView.
        Objects.requireNonNull(rootView, "rootView");

        TextView text1 = (TextView) rootView;

        return new NsMblivePopChatToItemBinding((TextView) rootView, text1);
    }
}
