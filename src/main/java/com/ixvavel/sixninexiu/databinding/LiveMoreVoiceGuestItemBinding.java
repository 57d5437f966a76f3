/*
 * Wraps one inflated live_more_voice_guest_item layout and exposes its views as typed, final
 * fields. Both inflate overloads produce the root view and pass it to bind. bind looks up each
 * child id in a fixed order and stops at the first id it does not find, throwing a
 * NullPointerException that carries that id's resource name. A binding returned from bind
 * therefore has a non-null reference in every field. The root must be a ConstraintLayout, because
 * bind casts it before any lookup.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

/**
 * Only bind creates instances, since the constructor is private. The fields never change
 * afterwards, so one binding stays tied to one inflated view tree.
 */
public final class LiveMoreVoiceGuestItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root itself rather than a child: bind fills it from the same cast as rootView, so
     * clRoot is the same object that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView guestBg;

    @NonNull
    public final ImageView guestName;

    @NonNull
    public final ImageView iconBg;

    @NonNull
    public final ImageView ivUserKeqiang;

    @NonNull
    public final ConstraintLayout rlRoot;

    @NonNull
    public final TextView tvBomName;

    @NonNull
    public final ImageView userEmptyIcon;

    @NonNull
    public final CircleImageFrameView userIcon;

    @NonNull
    public final ImageView userNotVoiceIcon;

    /**
     * Copies the references without checking them. The non-null promise rests on bind, which calls
     * this only after every lookup has succeeded.
     */
    private LiveMoreVoiceGuestItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull ImageView guestBg, @NonNull ImageView guestName, @NonNull ImageView iconBg,
            @NonNull ImageView ivUserKeqiang, @NonNull ConstraintLayout rlRoot, @NonNull TextView tvBomName,
            @NonNull ImageView userEmptyIcon, @NonNull CircleImageFrameView userIcon,
            @NonNull ImageView userNotVoiceIcon) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.guestBg = guestBg;
        this.guestName = guestName;
        this.iconBg = iconBg;
        this.ivUserKeqiang = ivUserKeqiang;
        this.rlRoot = rlRoot;
        this.tvBomName = tvBomName;
        this.userEmptyIcon = userEmptyIcon;
        this.userIcon = userIcon;
        this.userNotVoiceIcon = userNotVoiceIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveMoreVoiceGuestItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent, so
        // the caller adds it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveMoreVoiceGuestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed here and attaching is handled below, because inflating with true
        // returns the parent rather than the layout root, and bind would then search from the
        // wrong view. Passing parent still lets the inflater build layout params for it.
        View root = inflater.inflate(R.layout.live_more_voice_guest_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException after inflation has already run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveMoreVoiceGuestItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // A root that is not a ConstraintLayout throws ClassCastException here, before any
            // child id is checked.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.guestBg;
            // findViewById checks the root and then its descendants, and the assignment casts the
            // match, so a view with this id but another class throws ClassCastException instead of
            // reaching the null check.
            ImageView guestBg = rootView.findViewById(id);
            if (guestBg == null) {
                break missingId;
            }

            id = R.id.guestName;
            ImageView guestName = rootView.findViewById(id);
            if (guestName == null) {
                break missingId;
            }

            id = R.id.iconBg;
            ImageView iconBg = rootView.findViewById(id);
            if (iconBg == null) {
                break missingId;
            }

            id = R.id.iv_user_keqiang;
            ImageView ivUserKeqiang = rootView.findViewById(id);
            if (ivUserKeqiang == null) {
                break missingId;
            }

            id = R.id.rl_root;
            ConstraintLayout rlRoot = rootView.findViewById(id);
            if (rlRoot == null) {
                break missingId;
            }

            id = R.id.tv_bom_name;
            TextView tvBomName = rootView.findViewById(id);
            if (tvBomName == null) {
                break missingId;
            }

            id = R.id.user_empty_icon;
            ImageView userEmptyIcon = rootView.findViewById(id);
            if (userEmptyIcon == null) {
                break missingId;
            }

            id = R.id.user_icon;
            CircleImageFrameView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_not_voice_icon;
            ImageView userNotVoiceIcon = rootView.findViewById(id);
            if (userNotVoiceIcon == null) {
                break missingId;
            }

            return new LiveMoreVoiceGuestItemBinding((ConstraintLayout) rootView, clRoot, guestBg, guestName, iconBg,
                    ivUserKeqiang, rlRoot, tvBomName, userEmptyIcon, userIcon, userNotVoiceIcon);
        }
        // id still holds the last id tried, which is the one that failed: if guestBg and guestName
        // are found but iconBg is not, the message names iconBg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
