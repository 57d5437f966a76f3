/*
 * Binds one item_danmu_general_style layout, whose root is a ConstraintLayout, to a LinearLayout,
 * three ImageViews, and the root again as parentView. inflate and bind share the
 * item_danmu_general layout's id names for the three image views, but resolve them only within
 * this tree. bind throws a NullPointerException naming the first of the four looked-up views that
 * is missing, and a returned binding has every field non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemDanmuGeneralStyleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView danmuBgEnd;

    @NonNull
    public final ImageView danmuBgHead;

    @NonNull
    public final ImageView danmuBgMiddle;

    /**
     * Refers to the root view itself, not to a separate child.
     */
    @NonNull
    public final ConstraintLayout parentView;

    private ItemDanmuGeneralStyleBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ImageView danmuBgEnd,
            @NonNull ImageView danmuBgHead, @NonNull ImageView danmuBgMiddle,
            @NonNull ConstraintLayout parentView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.danmuBgEnd = danmuBgEnd;
        this.danmuBgHead = danmuBgHead;
        this.danmuBgMiddle = danmuBgMiddle;
        this.parentView = parentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDanmuGeneralStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmuGeneralStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off so the parent only shapes layout params; attaching is done
        // on the next lines.
        View root = inflater.inflate(R.layout.item_danmu_general_style, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmuGeneralStyleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Four lookups run in this order; e.g. if contentLayout and danmuBgEnd are found but
            // danmuBgHead is not, the message names danmuBgHead and danmuBgMiddle is never
            // searched.
            id = R.id.contentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.danmuBgEnd;
            ImageView danmuBgEnd = rootView.findViewById(id);
            if (danmuBgEnd == null) {
                break missingId;
            }

            id = R.id.danmuBgHead;
            ImageView danmuBgHead = rootView.findViewById(id);
            if (danmuBgHead == null) {
                break missingId;
            }

            id = R.id.danmuBgMiddle;
            ImageView danmuBgMiddle = rootView.findViewById(id);
            if (danmuBgMiddle == null) {
                break missingId;
            }

            // Comes after all lookups and involves none, so it can only fail by ClassCastException
            // if the root is not a ConstraintLayout.
            ConstraintLayout parentView = (ConstraintLayout) rootView;

            // The same root object fills both rootView and parentView.
            return new ItemDanmuGeneralStyleBinding((ConstraintLayout) rootView, contentLayout,
                    danmuBgEnd, danmuBgHead, danmuBgMiddle, parentView);
        }
        // id is still set to the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
