/*
 * Binds the pk_share_popup_item layout, a RelativeLayout root holding one ImageView with id
 * iv_item. Both inflate overloads feed the inflated root into bind. bind finds the image and
 * returns a holder with it and the root, or throws naming the absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PkSharePopupItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivItem;

    private PkSharePopupItemBinding(@NonNull RelativeLayout rootView,
                                    @NonNull ImageView ivItem) {
        this.rootView = rootView;
        this.ivItem = ivItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkSharePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkSharePopupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; adding happens below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.pk_share_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkSharePopupItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            ImageView ivItem = rootView.findViewById(R.id.iv_item);
            if (ivItem == null) {
                // id is assigned only here because it is read only after a break, which this is
                // the sole source of.
                id = R.id.iv_item;
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new PkSharePopupItemBinding((RelativeLayout) rootView, ivItem);
        }
        // Turns the numeric id into its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
