/*
 * Binds the more-dialog item, a LinearLayout with an icon ImageView and a label TextView, to typed
 * fields. inflate builds the layout and passes its root to bind. bind finds the icon and then the
 * label by id. It throws naming the first missing one rather than returning a partial binding.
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

public final class ItemMoreDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView tvMore;
    @NonNull
    private final LinearLayout rootView;

    private ItemMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvMore = tvMore;
    }

    @NonNull
    public static ItemMoreDialogBinding bind(@NonNull View view) {
        // If iv_more is missing, the lookup of tv_more is never tried, so only one missing id is
        // reported even when both are absent.
        int id = R.id.iv_more;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_more;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                return new ItemMoreDialogBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMoreDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMoreDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is applied here by addView rather than by the inflater, so bind always
        // receives the inflated root. A value of true needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_more_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
