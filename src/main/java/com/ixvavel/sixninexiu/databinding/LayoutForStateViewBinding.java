/*
 * Binds the layout_for_state_view layout, a LinearLayout root holding an image, two text views and
 * a ConstraintLayout. bind finds the children by ID, using a second R class for tv_content and
 * this package's R for the rest. It builds the instance only when all children are found. The root
 * doubles as llTotal, so that field and getRoot() return the same view. A missing child ends
 * binding with a NullPointerException naming its ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutForStateViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivShow;
    @NonNull
    public final LinearLayout llTotal;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContentClick;
    @NonNull
    public final ConstraintLayout tvLayout;

    private LayoutForStateViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShow, @NonNull LinearLayout llTotal, @NonNull TextView tvContent, @NonNull TextView tvContentClick, @NonNull ConstraintLayout tvLayout) {
        this.rootView = rootView;
        this.ivShow = ivShow;
        this.llTotal = llTotal;
        this.tvContent = tvContent;
        this.tvContentClick = tvContentClick;
        this.tvLayout = tvLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutForStateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutForStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_for_state_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutForStateViewBinding bind(@NonNull View rootView) {
        int i = R.id.iv_show;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            // The root is cast only after iv_show is found. It is then passed twice to the
            // constructor, as rootView and as llTotal, so no lookup is made for llTotal.
            LinearLayout linearLayout = (LinearLayout) rootView;
            // tv_content is resolved through com.zalvotia.ttad.video.R, not this app's R. i is set
            // before the lookup so a missing view is reported by that ID.
            i = com.zalvotia.ttad.video.R.id.tv_content;
            TextView textView = (TextView) rootView.findViewById(i);
            if (textView != null) {
                // From here on, the IDs come from this package's R again.
                i = R.id.tv_content_click;
                TextView textView2 = (TextView) rootView.findViewById(i);
                if (textView2 != null) {
                    i = R.id.tv_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(i);
                    if (constraintLayout != null) {
                        // The arguments follow the constructor's order, and rootView and llTotal
                        // both receive linearLayout.
                        return new LayoutForStateViewBinding(linearLayout, imageView, linearLayout, textView, textView2, constraintLayout);
                    }
                }
            }
        }
        // If tv_content_click is missing, i still holds the ID assigned just before that lookup,
        // so the message names tv_content_click.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
