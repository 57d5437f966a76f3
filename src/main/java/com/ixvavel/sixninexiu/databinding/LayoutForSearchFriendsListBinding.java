/*
 * Binds the layout_for_search_friends_list layout, whose root is a LinearLayout, to five typed
 * child fields. inflate produces the view and passes it to bind, which looks the children up by ID
 * one after another. An instance is built only when all five are present; otherwise bind throws a
 * NullPointerException naming the first missing ID.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutForSearchFriendsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final RoundTextView tvRedPoint;

    private LayoutForSearchFriendsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead, @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvNickname, @NonNull RoundTextView tvRedPoint) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvNickname = tvNickname;
        this.tvRedPoint = tvRedPoint;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutForSearchFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutForSearchFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout's own root; addView
        // then attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_for_search_friends_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutForSearchFriendsListBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so if tv_nickname is the first view absent, the
        // exception reports R.id.tv_nickname.
        int i = R.id.iv_head;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.tv_label;
            TextView textView = (TextView) rootView.findViewById(i);
            if (textView != null) {
                i = R.id.tv_name;
                TextView textView2 = (TextView) rootView.findViewById(i);
                if (textView2 != null) {
                    i = R.id.tv_nickname;
                    TextView textView3 = (TextView) rootView.findViewById(i);
                    if (textView3 != null) {
                        i = R.id.tv_red_point;
                        RoundTextView roundTextView = (RoundTextView) rootView.findViewById(i);
                        if (roundTextView != null) {
                            // The cast to LinearLayout happens only once all children are found; a
                            // root of another type raises ClassCastException here.
                            return new LayoutForSearchFriendsListBinding((LinearLayout) rootView, imageView, textView, textView2, textView3, roundTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
