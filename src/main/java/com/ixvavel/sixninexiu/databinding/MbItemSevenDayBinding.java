/*
 * Binds mb_item_seven_day, which has one required child image under a ConstraintLayout root.
 * inflate builds the tree and bind looks up that image, returning a binding or throwing with the
 * id's resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemSevenDayBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivPublicChatSevenDay;
    @NonNull
    private final ConstraintLayout rootView;

    private MbItemSevenDayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPublicChatSevenDay) {
        this.rootView = rootView;
        this.ivPublicChatSevenDay = ivPublicChatSevenDay;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MbItemSevenDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MbItemSevenDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled separately below; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.mb_item_seven_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MbItemSevenDayBinding bind(@NonNull View rootView) {
        // With a single child no tracking variable is needed; the same id constant serves both the
        // lookup and the error message.
        AppCompatImageView ivPublicChatSevenDay = (AppCompatImageView) rootView.findViewById(R.id.iv_public_chat_seven_day);
        if (ivPublicChatSevenDay != null) {
            // The root is cast only after the lookup succeeds, so a root that is not a
            // ConstraintLayout gives ClassCastException here.
            return new MbItemSevenDayBinding((ConstraintLayout) rootView, ivPublicChatSevenDay);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_public_chat_seven_day)));
    }
}
