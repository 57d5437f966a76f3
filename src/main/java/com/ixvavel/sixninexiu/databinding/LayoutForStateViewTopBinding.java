/*
 * Binds the layout_for_state_view_top layout, a LinearLayout root with an ImageView and a
 * TextView. bind finds iv_show through this package's R and tv_content through a second R class.
 * The root serves as both rootView and llTotal. A missing child raises a NullPointerException
 * naming its ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutForStateViewTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivShow;
    @NonNull
    public final LinearLayout llTotal;
    @NonNull
    public final TextView tvContent;

    private LayoutForStateViewTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShow, @NonNull LinearLayout llTotal, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivShow = ivShow;
        this.llTotal = llTotal;
        this.tvContent = tvContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutForStateViewTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutForStateViewTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_for_state_view_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutForStateViewTopBinding bind(@NonNull View rootView) {
        // i starts as R.id.iv_show; if that lookup fails, control goes straight to the throw with
        // this ID.
        int i = R.id.iv_show;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) rootView;
            // The ID comes from com.zalvotia.ttad.video.R and is used directly, without first
            // being stored in i.
            TextView textView = (TextView) rootView.findViewById(com.zalvotia.ttad.video.R.id.tv_content);
            if (textView != null) {
                // rootView and llTotal both receive the cast root, so they are one object.
                return new LayoutForStateViewTopBinding(linearLayout, imageView, linearLayout, textView);
            }
            // Runs only when tv_content was not found. Assigning i here, after the lookup,
            // replaces the iv_show ID so the exception names tv_content instead.
            i = com.zalvotia.ttad.video.R.id.tv_content;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
