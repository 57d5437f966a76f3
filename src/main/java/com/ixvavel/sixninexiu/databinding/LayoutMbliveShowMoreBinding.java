/*
 * Gives typed access to the children of the layout_mblive_show_more layout: an ImageView, a
 * LinearLayout and a TextView under a RelativeLayout root. Both inflate overloads reach bind. bind
 * finds the three children by ID in a fixed order and throws on the first one that is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutMbliveShowMoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivState;

    /**
     * Unlike in LayoutMbliveShowGameBinding, llTotal here is a separate child found by the
     * ll_total ID, not the root.
     */
    @NonNull
    public final LinearLayout llTotal;

    @NonNull
    public final TextView tvName;

    private LayoutMbliveShowMoreBinding(@NonNull final RelativeLayout rootView,
            @NonNull final ImageView ivState, @NonNull final LinearLayout llTotal,
            @NonNull final TextView tvName) {
        this.rootView = rootView;
        this.ivState = ivState;
        this.llTotal = llTotal;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMbliveShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMbliveShowMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating keeps the returned root as the inflated
        // RelativeLayout. A true attachToParent needs a non-null parent, since addView is then
        // called on it.
        View root = inflater.inflate(R.layout.layout_mblive_show_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMbliveShowMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_state;
            ImageView ivState = rootView.findViewById(id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.ll_total;
            LinearLayout llTotal = rootView.findViewById(id);
            if (llTotal == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The RelativeLayout cast is the only check on the root's type. bind accepts any view
            // tree whose root is a RelativeLayout and which contains the three IDs.
            return new LayoutMbliveShowMoreBinding((RelativeLayout) rootView, ivState, llTotal,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
