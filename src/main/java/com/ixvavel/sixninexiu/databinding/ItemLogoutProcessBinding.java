/*
 * Binds the logout process item layout, a RelativeLayout holding a ProcessView and two TextViews,
 * to typed fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each child by id and builds the instance only when all three are found. Otherwise it throws a
 * NullPointerException naming the id that was missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ProcessView;

public final class ItemLogoutProcessBinding implements ViewBinding {
    @NonNull
    public final ProcessView pv;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final RelativeLayout rootView;

    private ItemLogoutProcessBinding(@NonNull RelativeLayout rootView, @NonNull ProcessView pv, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.pv = pv;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemLogoutProcessBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception names
        // that view. For example, if pv is found but tv_content is not, id holds the tv_content id
        // at the throw.
        int id = R.id.pv;
        ProcessView processView = (ProcessView) view.findViewById(id);
        if (processView != null) {
            // the content view id comes from the ad library's resources
            id = com.zalvotia.ttad.video.R.id.tv_content;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                id = R.id.tv_title;
                TextView textView2 = (TextView) view.findViewById(id);
                if (textView2 != null) {
                    // The root is cast to RelativeLayout, so binding a view whose root is another
                    // type fails with a ClassCastException.
                    return new ItemLogoutProcessBinding((RelativeLayout) view, processView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemLogoutProcessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLogoutProcessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done below by hand, and attachToParent true needs a non-null parent for
        // addView.
        View inflate = layoutInflater.inflate(R.layout.item_logout_process, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
