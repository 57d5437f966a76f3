/*
 * Binds mb_item_valentine to typed fields for two circular head views, two images and two text
 * views, with consValentine being the root layout itself. inflate creates the tree and calls bind.
 * bind walks six child ids in a fixed order, looking each up once. It either returns a binding
 * with every field set or throws naming the first id it could not find.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class MbItemValentineBinding implements ViewBinding {
    @NonNull
    public final CircleImageFrameView circleImgLeftHead;
    @NonNull
    public final CircleImageFrameView circleImgRightHead;
    @NonNull
    public final ConstraintLayout consValentine;
    @NonNull
    public final AppCompatImageView ivPublicChatValentine;
    @NonNull
    public final ImageView ivValentineTopBg;
    @NonNull
    public final TextView tvValentineMessage;
    @NonNull
    public final TextView tvValentineTitle;
    /**
     * Same view as consValentine; returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private MbItemValentineBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageFrameView circleImgLeftHead, @NonNull CircleImageFrameView circleImgRightHead, @NonNull ConstraintLayout consValentine, @NonNull AppCompatImageView ivPublicChatValentine, @NonNull ImageView ivValentineTopBg, @NonNull TextView tvValentineMessage, @NonNull TextView tvValentineTitle) {
        this.rootView = rootView;
        this.circleImgLeftHead = circleImgLeftHead;
        this.circleImgRightHead = circleImgRightHead;
        this.consValentine = consValentine;
        this.ivPublicChatValentine = ivPublicChatValentine;
        this.ivValentineTopBg = ivValentineTopBg;
        this.tvValentineMessage = tvValentineMessage;
        this.tvValentineTitle = tvValentineTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MbItemValentineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MbItemValentineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attaching to the addView below; parent then must be non-null, while a null
        // parent with attachToParent false is allowed.
        View root = inflater.inflate(R.layout.mb_item_valentine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MbItemValentineBinding bind(@NonNull View rootView) {
        // i tracks the current id so the throw reports the right one; for example, if both heads
        // and the chat image exist but iv_valentine_top_bg does not, i holds
        // R.id.iv_valentine_top_bg.
        int i = R.id.circle_img_left_head;
        CircleImageFrameView circleImgLeftHead = (CircleImageFrameView) rootView.findViewById(R.id.circle_img_left_head);
        if (circleImgLeftHead != null) {
            i = R.id.circle_img_right_head;
            CircleImageFrameView circleImgRightHead = (CircleImageFrameView) rootView.findViewById(R.id.circle_img_right_head);
            if (circleImgRightHead != null) {
                // The cast waits until both head views are found, so a root that is not a
                // ConstraintLayout fails only after those two lookups.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i = R.id.iv_public_chat_valentine;
                AppCompatImageView ivPublicChatValentine = (AppCompatImageView) rootView.findViewById(R.id.iv_public_chat_valentine);
                if (ivPublicChatValentine != null) {
                    i = R.id.iv_valentine_top_bg;
                    ImageView ivValentineTopBg = (ImageView) rootView.findViewById(R.id.iv_valentine_top_bg);
                    if (ivValentineTopBg != null) {
                        i = R.id.tv_valentine_message;
                        TextView tvValentineMessage = (TextView) rootView.findViewById(R.id.tv_valentine_message);
                        if (tvValentineMessage != null) {
                            i = R.id.tv_valentine_title;
                            TextView tvValentineTitle = (TextView) rootView.findViewById(R.id.tv_valentine_title);
                            if (tvValentineTitle != null) {
                                // constraintLayout is passed as both the binding root and
                                // consValentine.
                                return new MbItemValentineBinding(constraintLayout, circleImgLeftHead, circleImgRightHead, constraintLayout, ivPublicChatValentine, ivValentineTopBg, tvValentineMessage, tvValentineTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup in the chain; getResourceName converts the stored int
        // into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
