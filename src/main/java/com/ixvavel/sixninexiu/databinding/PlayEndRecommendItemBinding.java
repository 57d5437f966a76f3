/*
 * Binds the play_end_recommend_item layout, a RelativeLayout root with a TextView, a CardView and
 * an ImageView. Both inflate overloads build the tree and hand it to bind. bind looks up the three
 * children and returns a holder, or throws naming the first one that is absent. The parent field
 * is the root view itself, so it is the same object getRoot() returns.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PlayEndRecommendItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView anchorCount;

    @NonNull
    public final CardView flIcon;

    @NonNull
    public final ImageView icon;

    /**
     * Holds the root view under another name; it is not the ViewGroup passed to inflate.
     */
    @NonNull
    public final RelativeLayout parent;

    private PlayEndRecommendItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView anchorCount,
                                        @NonNull CardView flIcon, @NonNull ImageView icon,
                                        @NonNull RelativeLayout parent) {
        this.rootView = rootView;
        this.anchorCount = anchorCount;
        this.flIcon = flIcon;
        this.icon = icon;
        this.parent = parent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayEndRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayEndRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only shapes layout params; attaching is done by hand below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.play_end_recommend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayEndRecommendItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            TextView anchorCount = rootView.findViewById(R.id.anchor_count);
            if (anchorCount == null) {
                // Here id is set only on the failing path, while fl_icon sets it before its
                // lookup; both ways leave the right id in place whenever a break is taken.
                id = R.id.anchor_count;
                break missingId;
            }

            id = R.id.fl_icon;
            CardView flIcon = rootView.findViewById(R.id.fl_icon);
            if (flIcon == null) {
                break missingId;
            }

            // If anchor_count and fl_icon are present but icon is absent, id becomes R.id.icon and
            // the error names icon.
            ImageView icon = rootView.findViewById(R.id.icon);
            if (icon == null) {
                id = R.id.icon;
                break missingId;
            }

            // The root is reused instead of looked up, so there is no null check; a root that is
            // not a RelativeLayout throws ClassCastException here.
            RelativeLayout parent = (RelativeLayout) rootView;

            return new PlayEndRecommendItemBinding((RelativeLayout) rootView, anchorCount, flIcon, icon,
                    parent);
        }
        // Reached only through a break; getResourceName supplies the readable name of the missing
        // id for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
