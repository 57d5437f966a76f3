/*
 * Gives typed, non-null references to the root ConstraintLayout and seven child views of the
 * fragment_attenttion_user resource: two ImageViews, a RoundTextView, a RecyclerView, a
 * RelativeLayout, a SmartRefreshLayout and a TextView. Either inflate overload builds the tree and
 * hands it to bind. bind is the only caller of the private constructor, so a returned binding
 * always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentAttenttionUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPushLeft;

    @NonNull
    public final ImageView messagecenterTvClosePush;

    @NonNull
    public final RoundTextView messagecenterTvOpenpush;

    @NonNull
    public final RecyclerView recy;

    @NonNull
    public final RelativeLayout rlPushNotification;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvPushInfo;

    /**
     * Stores views already checked by bind, without any validation of its own.
     */
    private FragmentAttenttionUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPushLeft, @NonNull ImageView messagecenterTvClosePush,
            @NonNull RoundTextView messagecenterTvOpenpush, @NonNull RecyclerView recy,
            @NonNull RelativeLayout rlPushNotification,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvPushInfo) {
        this.rootView = rootView;
        this.ivPushLeft = ivPushLeft;
        this.messagecenterTvClosePush = messagecenterTvClosePush;
        this.messagecenterTvOpenpush = messagecenterTvOpenpush;
        this.recy = recy;
        this.rlPushNotification = rlPushNotification;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvPushInfo = tvPushInfo;
    }

    /**
     * Returns the view passed to bind, which is also the view inflate adds to the parent when
     * attachToParent is true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAttenttionUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAttenttionUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, because with attach set to true it would return the parent
        // and bind would search from the wrong view. A non-null parent still supplies the root's
        // layout params. When attachToParent is true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_attenttion_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAttenttionUserBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Checks run in field order, from iv_push_left to tv_push_info, and the first null breaks
        // out with its id. With recy and tv_push_info both absent, the exception names recy.
        missingId: {
            id = R.id.iv_push_left;
            ImageView ivPushLeft = rootView.findViewById(id);
            if (ivPushLeft == null) {
                break missingId;
            }

            id = R.id.messagecenter_tv_close_push;
            ImageView messagecenterTvClosePush = rootView.findViewById(id);
            if (messagecenterTvClosePush == null) {
                break missingId;
            }

            id = R.id.messagecenter_tv_openpush;
            RoundTextView messagecenterTvOpenpush = rootView.findViewById(id);
            if (messagecenterTvOpenpush == null) {
                break missingId;
            }

            id = R.id.recy;
            RecyclerView recy = rootView.findViewById(id);
            if (recy == null) {
                break missingId;
            }

            id = R.id.rl_push_notification;
            RelativeLayout rlPushNotification = rootView.findViewById(id);
            if (rlPushNotification == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_push_info;
            TextView tvPushInfo = rootView.findViewById(id);
            if (tvPushInfo == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout, otherwise
            // ClassCastException is thrown after every lookup has passed.
            return new FragmentAttenttionUserBinding((ConstraintLayout) rootView, ivPushLeft,
                    messagecenterTvClosePush, messagecenterTvOpenpush, recy, rlPushNotification,
                    smartRefreshLayout, tvPushInfo);
        }
        // getResourceName gives the package:id/entry form. For an id that is not a known resource,
        // it throws Resources.NotFoundException instead of the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
