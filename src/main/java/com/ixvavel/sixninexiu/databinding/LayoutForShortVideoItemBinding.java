/*
 * Gives typed access to the views of the layout_for_short_video_item layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind. bind resolves five required children by ID
 * in declaration order and passes them to the private constructor. A missing child stops binding
 * with a NullPointerException that names its ID.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;

public final class LayoutForShortVideoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * bind casts the view found under iv_cover to RatioImageView, an app view class, so the layout
     * must declare that type or a subclass there.
     */
    @NonNull
    public final RatioImageView ivCover;
    @NonNull
    public final ImageView ivVideoHead;
    @NonNull
    public final TextView tvAnchorCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;

    private LayoutForShortVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull RatioImageView ivCover, @NonNull ImageView ivVideoHead, @NonNull TextView tvAnchorCount, @NonNull TextView tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivVideoHead = ivVideoHead;
        this.tvAnchorCount = tvAnchorCount;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root is inflated without a container's layout params and is not
     * attached.
     */
    @NonNull
    public static LayoutForShortVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutForShortVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_for_short_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutForShortVideoItemBinding bind(@NonNull View rootView) {
        // i tracks the ID of the current lookup; if iv_video_head comes back null, i is
        // R.id.iv_video_head when control reaches the throw.
        int i = R.id.iv_cover;
        RatioImageView ratioImageView = (RatioImageView) rootView.findViewById(i);
        if (ratioImageView != null) {
            i = R.id.iv_video_head;
            ImageView imageView = (ImageView) rootView.findViewById(i);
            if (imageView != null) {
                i = R.id.tv_anchor_count;
                TextView textView = (TextView) rootView.findViewById(i);
                if (textView != null) {
                    i = R.id.tv_name;
                    TextView textView2 = (TextView) rootView.findViewById(i);
                    if (textView2 != null) {
                        i = R.id.tv_title;
                        TextView textView3 = (TextView) rootView.findViewById(i);
                        if (textView3 != null) {
                            return new LayoutForShortVideoItemBinding((RelativeLayout) rootView, ratioImageView, imageView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, because a successful bind returns from inside the
        // nested checks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
