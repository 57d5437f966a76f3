/*
 * Holds typed references to the twelve child views of the layout_pk_chat_mode_user resource; its
 * ConstraintLayout root is also kept as userRootLayout. inflate builds the view tree and hands it
 * to bind, which resolves the ids in a fixed order with one nested null check each. A complete set
 * goes to the private constructor, and the first missing id becomes a NullPointerException
 * carrying its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CustomTwoDotTextView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutPkChatModeUserBinding implements ViewBinding {
    @NonNull
    public final ImageView danImg;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final RoundTextView maxModeCountDown;
    @NonNull
    public final ImageView muteMicIv;
    /**
     * Typed as a plain View, so bind takes it without a cast and accepts any view class under that
     * id.
     */
    @NonNull
    public final View rankAnchorBlackCover;
    @NonNull
    public final CustomTwoDotTextView rankAnchorNameTv;
    @NonNull
    public final ImageView rankFollowIv;
    @NonNull
    public final RoundLinearLayout rankLayout;
    @NonNull
    public final TextView rankNumTv;
    @NonNull
    public final TextView rankingIv;
    /**
     * An SVGAImageView from the svgaplayer library. bind casts to exactly that class, so the
     * layout must declare it, or a subclass, under this id.
     */
    @NonNull
    public final SVGAImageView resultEmojiSVGA;
    @NonNull
    public final ImageView topDanImg;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not looked up by id: bind passes the root itself, so this field and getRoot return the same
     * object.
     */
    @NonNull
    public final ConstraintLayout userRootLayout;

    private LayoutPkChatModeUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView danImg, @NonNull LinearLayout infoLayout, @NonNull RoundTextView maxModeCountDown, @NonNull ImageView muteMicIv, @NonNull View rankAnchorBlackCover, @NonNull CustomTwoDotTextView rankAnchorNameTv, @NonNull ImageView rankFollowIv, @NonNull RoundLinearLayout rankLayout, @NonNull TextView rankNumTv, @NonNull TextView rankingIv, @NonNull SVGAImageView resultEmojiSVGA, @NonNull ImageView topDanImg, @NonNull ConstraintLayout userRootLayout) {
        this.rootView = rootView;
        this.danImg = danImg;
        this.infoLayout = infoLayout;
        this.maxModeCountDown = maxModeCountDown;
        this.muteMicIv = muteMicIv;
        this.rankAnchorBlackCover = rankAnchorBlackCover;
        this.rankAnchorNameTv = rankAnchorNameTv;
        this.rankFollowIv = rankFollowIv;
        this.rankLayout = rankLayout;
        this.rankNumTv = rankNumTv;
        this.rankingIv = rankingIv;
        this.resultEmojiSVGA = resultEmojiSVGA;
        this.topDanImg = topDanImg;
        this.userRootLayout = userRootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPkChatModeUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no container
        // LayoutParams applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPkChatModeUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams at this point; attaching is left to the explicit
        // addView below, keyed on the flag.
        View root = inflater.inflate(R.layout.layout_pk_chat_mode_user, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because addView is
            // called on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPkChatModeUserBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved, so that after any failed check it identifies
        // exactly the view that was missing.
        int id;
        id = R.id.danImg;
        ImageView danImg = (ImageView) rootView.findViewById(id);
        if (danImg != null) {
            id = R.id.infoLayout;
            LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
            if (infoLayout != null) {
                id = R.id.maxModeCountDown;
                RoundTextView maxModeCountDown = (RoundTextView) rootView.findViewById(id);
                if (maxModeCountDown != null) {
                    id = R.id.muteMicIv;
                    ImageView muteMicIv = (ImageView) rootView.findViewById(id);
                    if (muteMicIv != null) {
                        id = R.id.rankAnchorBlackCover;
                        View rankAnchorBlackCover = rootView.findViewById(id);
                        if (rankAnchorBlackCover != null) {
                            id = R.id.rankAnchorNameTv;
                            CustomTwoDotTextView rankAnchorNameTv = (CustomTwoDotTextView) rootView.findViewById(id);
                            if (rankAnchorNameTv != null) {
                                id = R.id.rankFollowIv;
                                ImageView rankFollowIv = (ImageView) rootView.findViewById(id);
                                if (rankFollowIv != null) {
                                    id = R.id.rankLayout;
                                    RoundLinearLayout rankLayout = (RoundLinearLayout) rootView.findViewById(id);
                                    if (rankLayout != null) {
                                        id = R.id.rankNumTv;
                                        TextView rankNumTv = (TextView) rootView.findViewById(id);
                                        if (rankNumTv != null) {
                                            id = R.id.rankingIv;
                                            TextView rankingIv = (TextView) rootView.findViewById(id);
                                            if (rankingIv != null) {
                                                id = R.id.resultEmojiSVGA;
                                                SVGAImageView resultEmojiSVGA = (SVGAImageView) rootView.findViewById(id);
                                                if (resultEmojiSVGA != null) {
                                                    id = R.id.topDanImg;
                                                    ImageView topDanImg = (ImageView) rootView.findViewById(id);
                                                    if (topDanImg != null) {
                                                        // The root is cast only after all twelve lookups, so
                                                        // a root of another type fails with
                                                        // ClassCastException once every child has resolved.
                                                        // The same object is passed twice below, as rootView
                                                        // and as userRootLayout.
                                                        ConstraintLayout userRootLayout = (ConstraintLayout) rootView;
                                                        return new LayoutPkChatModeUserBinding((ConstraintLayout) rootView, danImg, infoLayout, maxModeCountDown, muteMicIv, rankAnchorBlackCover, rankAnchorNameTv, rankFollowIv, rankLayout, rankNumTv, rankingIv, resultEmojiSVGA, topDanImg, userRootLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if danImg through rankLayout resolve and rankNumTv is absent, id holds
        // R.id.rankNumTv, the three later lookups never run, and the message reports rankNumTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
