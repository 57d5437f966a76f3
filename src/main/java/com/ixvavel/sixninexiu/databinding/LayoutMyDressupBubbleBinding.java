/*
 * Wraps the inflated layout_my_dressup_bubble root as a binding: both inflate overloads inflate
 * the layout detached, add it to the parent only on request, and pass the root to bind, which
 * casts it to FrameLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * Binding for layout_my_dressup_bubble (the chat-bubble preview of a dress-up item), with a
 * FrameLayout root; ItemDressUpBinding binds it for its included layout_bubble.
 */
public final class LayoutMyDressupBubbleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutMyDressupBubbleBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMyDressupBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMyDressupBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent; the root is
        // then added by hand only when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_my_dressup_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMyDressupBubbleBinding bind(@NonNull View rootView) {
        // The explicit check is there because @NonNull is not enforced on Java callers.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutMyDressupBubbleBinding((FrameLayout) rootView);
    }
}
