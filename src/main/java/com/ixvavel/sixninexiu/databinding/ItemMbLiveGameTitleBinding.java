/*
 * Binds the live game title item, a ConstraintLayout holding a title TextView and a plain View
 * line, to typed fields. Inflation passes the layout root to bind. bind finds the title first and
 * then the line view, and throws naming whichever id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemMbLiveGameTitleBinding implements ViewBinding {
    @NonNull
    public final TextView tvGameTitle;
    /**
     * Held as a plain View, so no cast is made and any view type with this id is accepted.
     */
    @NonNull
    public final View viewShowMoreLine;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemMbLiveGameTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGameTitle, @NonNull View viewShowMoreLine) {
        this.rootView = rootView;
        this.tvGameTitle = tvGameTitle;
        this.viewShowMoreLine = viewShowMoreLine;
    }

    @NonNull
    public static ItemMbLiveGameTitleBinding bind(@NonNull View view) {
        int id = R.id.tv_game_title;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.view_show_more_line;
            View findViewById = view.findViewById(id);
            if (findViewById != null) {
                // The root is cast to ConstraintLayout, and getRoot returns this same view.
                return new ItemMbLiveGameTitleBinding((ConstraintLayout) view, textView, findViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMbLiveGameTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMbLiveGameTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The single-argument inflate passes a null parent and false, so the root is neither given
        // parent layout params nor attached.
        View inflate = layoutInflater.inflate(R.layout.item_mb_live_game_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
