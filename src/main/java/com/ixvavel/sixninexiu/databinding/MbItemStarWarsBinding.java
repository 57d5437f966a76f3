/*
 * Binds mb_item_star_wars to typed fields for a background image, a head image and a content text
 * view, with consChatGod being the root layout itself. inflate creates the tree, and bind resolves
 * the children one at a time, throwing with the name of the first missing id. The content text id
 * comes from a different R class, as noted below.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemStarWarsBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView chatBg;
    @NonNull
    public final ConstraintLayout consChatGod;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final TextView tvContent;
    @NonNull
    private final ConstraintLayout rootView;

    private MbItemStarWarsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView chatBg, @NonNull ConstraintLayout consChatGod, @NonNull ImageView ivHead, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.chatBg = chatBg;
        this.consChatGod = consChatGod;
        this.ivHead = ivHead;
        this.tvContent = tvContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MbItemStarWarsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MbItemStarWarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the attach below requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.mb_item_star_wars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MbItemStarWarsBinding bind(@NonNull View rootView) {
        // i names the id under lookup so the throw reports it; for example, a missing iv_head
        // leaves i at R.id.iv_head.
        int i = R.id.chat_bg;
        AppCompatImageView chatBg = (AppCompatImageView) rootView.findViewById(R.id.chat_bg);
        if (chatBg != null) {
            // The root cast happens only once chat_bg is found, so a wrong root type shows up
            // after the first lookup.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = R.id.iv_head;
            ImageView ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
            if (ivHead != null) {
                // The tv_content id is taken from com.zalvotia.ttad.video.R, not this app's R. The
                // lookup and the error message both use that constant, so they stay in step.
                i = com.zalvotia.ttad.video.R.id.tv_content;
                TextView tvContent = (TextView) rootView.findViewById(com.zalvotia.ttad.video.R.id.tv_content);
                if (tvContent != null) {
                    // constraintLayout fills both rootView and consChatGod, so the two refer to
                    // one view.
                    return new MbItemStarWarsBinding(constraintLayout, chatBg, constraintLayout, ivHead, tvContent);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
