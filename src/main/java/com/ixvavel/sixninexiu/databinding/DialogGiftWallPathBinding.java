/*
 * Binds the dialog_gift_wall_path layout, rooted in a RoundConstraintLayout, to four typed child
 * fields. inflate inflates the layout detached, adds it to the parent only when asked, and hands
 * the root to bind. bind looks up all four ids from this app's R class in field order and builds
 * the instance only when each is found. The first missing view ends in a NullPointerException that
 * names its resource.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Holds the root and four child views from one inflated tree; the references are fixed once
 * construction finishes.
 */
public final class DialogGiftWallPathBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind's cast requires the received root to be a RoundConstraintLayout.
     */
    @NonNull
    private final RoundConstraintLayout rootView;

    /**
     * Typed as AppCompatImageView, so the view in the layout must be an instance of that class for
     * the typed lookup to hold it.
     */
    @NonNull
    public final AppCompatImageView dialogGiftWallIv;

    @NonNull
    public final RoundTextView dialogGiftWallKnowTv;

    @NonNull
    public final AppCompatImageView dialogGiftWallPath;

    @NonNull
    public final TextView dialogGiftWallPathTv;

    /**
     * Private, so only bind creates instances, and only after all four lookups succeed.
     */
    private DialogGiftWallPathBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull AppCompatImageView dialogGiftWallIv,
            @NonNull RoundTextView dialogGiftWallKnowTv,
            @NonNull AppCompatImageView dialogGiftWallPath,
            @NonNull TextView dialogGiftWallPathTv) {
        this.rootView = rootView;
        this.dialogGiftWallIv = dialogGiftWallIv;
        this.dialogGiftWallKnowTv = dialogGiftWallKnowTv;
        this.dialogGiftWallPath = dialogGiftWallPath;
        this.dialogGiftWallPathTv = dialogGiftWallPathTv;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftWallPathBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root's XML layout params unapplied until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftWallPathBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a non-null parent still
        // supplies layout params for it.
        View root = inflater.inflate(R.layout.dialog_gift_wall_path, parent, false);
        // attachToParent true requires a non-null parent; the root becomes its last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftWallPathBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out with id still holding the failed value; success returns from
        // inside the block.
        missingId: {
            // Field order sets the reporting order: with both dialog_gift_wall_iv and
            // dialog_gift_wall_path_tv missing, only dialog_gift_wall_iv is named.
            id = R.id.dialog_gift_wall_iv;
            AppCompatImageView dialogGiftWallIv = rootView.findViewById(id);
            if (dialogGiftWallIv == null) {
                break missingId;
            }

            id = R.id.dialog_gift_wall_know_tv;
            RoundTextView dialogGiftWallKnowTv = rootView.findViewById(id);
            if (dialogGiftWallKnowTv == null) {
                break missingId;
            }

            id = R.id.dialog_gift_wall_path;
            AppCompatImageView dialogGiftWallPath = rootView.findViewById(id);
            if (dialogGiftWallPath == null) {
                break missingId;
            }

            id = R.id.dialog_gift_wall_path_tv;
            TextView dialogGiftWallPathTv = rootView.findViewById(id);
            if (dialogGiftWallPathTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // RoundConstraintLayout.
            return new DialogGiftWallPathBinding((RoundConstraintLayout) rootView, dialogGiftWallIv,
                    dialogGiftWallKnowTv, dialogGiftWallPath, dialogGiftWallPathTv);
        }
        // getResourceName yields the package:type/entry name of the failed id, or throws
        // Resources.NotFoundException for an id these resources lack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
