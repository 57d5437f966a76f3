/*
 * Binds the dynamic picture item, whose layout is a single PressedImageView with no children. bind
 * casts the given view itself and uses it both as the root and as ivDynamicPic. So there are no id
 * lookups and no missing-view error, only a null check.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.welretia.picture.ui.widget.PressedImageView;

import java.util.Objects;

public final class ItemMsgDynamicPicBinding implements ViewBinding {
    @NonNull
    public final PressedImageView ivDynamicPic;
    @NonNull
    private final PressedImageView rootView;

    private ItemMsgDynamicPicBinding(@NonNull PressedImageView rootView, @NonNull PressedImageView ivDynamicPic) {
        this.rootView = rootView;
        this.ivDynamicPic = ivDynamicPic;
    }

    @NonNull
    public static ItemMsgDynamicPicBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException carrying the message rootView, before
        // the cast is reached.
        Objects.requireNonNull(view, "rootView");
        PressedImageView pressedImageView = (PressedImageView) view;
        // The same instance fills both fields, so getRoot() and ivDynamicPic are one view.
        return new ItemMsgDynamicPicBinding(pressedImageView, pressedImageView);
    }

    @NonNull
    public static ItemMsgDynamicPicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public PressedImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMsgDynamicPicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_msg_dynamic_pic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
