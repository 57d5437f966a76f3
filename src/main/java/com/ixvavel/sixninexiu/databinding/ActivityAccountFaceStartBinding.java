/*
 * Binds the activity_account_face_start layout to a ConstraintLayout root and twelve typed child
 * views. The children include a nested ConstraintLayout, an AccountSetStatusView, a
 * RippleImageButton, two ImageViews, a RelativeLayout and six TextViews. Callers get an instance
 * from either inflate overload, or from bind on a view that already exists. Bind checks the ids in
 * a fixed order and throws at the first absent one, naming it.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.AccountSetStatusView;

/**
 * Instances come only from bind, so every field holds a view that was found under the root.
 */
public final class ActivityAccountFaceStartBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout separate from rootView. Because bind finds it by id, it can sit
     * anywhere below the root, or be the root itself if the root carries that id.
     */
    @NonNull
    public final ConstraintLayout accountFaceView;

    @NonNull
    public final AccountSetStatusView accountStatusView;

    @NonNull
    public final TextView btStart;

    @NonNull
    public final TextView faceTitle;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final ImageView ivFace;

    @NonNull
    public final RippleImageButton leftBtnFinish;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final TextView tvUserInfo;

    /**
     * Stores the views bind found, with no checks of its own.
     */
    private ActivityAccountFaceStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout accountFaceView,
            @NonNull AccountSetStatusView accountStatusView, @NonNull TextView btStart,
            @NonNull TextView faceTitle, @NonNull ImageView ivAgree, @NonNull ImageView ivFace,
            @NonNull RippleImageButton leftBtnFinish, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvAgree, @NonNull TextView tvContact, @NonNull TextView tvTop,
            @NonNull TextView tvUserInfo) {
        this.rootView = rootView;
        this.accountFaceView = accountFaceView;
        this.accountStatusView = accountStatusView;
        this.btStart = btStart;
        this.faceTitle = faceTitle;
        this.ivAgree = ivAgree;
        this.ivFace = ivFace;
        this.leftBtnFinish = leftBtnFinish;
        this.rlTitle = rlTitle;
        this.tvAgree = tvAgree;
        this.tvContact = tvContact;
        this.tvTop = tvTop;
        this.tvUserInfo = tvUserInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountFaceStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout params for the root. Passing true for attachToParent then
     * adds the root to parent, and in that case parent must not be null.
     */
    @NonNull
    public static ActivityAccountFaceStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_face_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets id before every lookup, so a break leaves id naming the view that was not found. The
     * root is cast to ConstraintLayout only once all twelve lookups have succeeded.
     */
    @NonNull
    public static ActivityAccountFaceStartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.account_face_view;
            ConstraintLayout accountFaceView = rootView.findViewById(id);
            if (accountFaceView == null) {
                break missingId;
            }

            id = R.id.account_status_view;
            AccountSetStatusView accountStatusView = rootView.findViewById(id);
            if (accountStatusView == null) {
                break missingId;
            }

            id = R.id.bt_start;
            TextView btStart = rootView.findViewById(id);
            if (btStart == null) {
                break missingId;
            }

            id = R.id.face_title;
            TextView faceTitle = rootView.findViewById(id);
            if (faceTitle == null) {
                break missingId;
            }

            id = R.id.iv_agree;
            ImageView ivAgree = rootView.findViewById(id);
            if (ivAgree == null) {
                break missingId;
            }

            // If both iv_agree and ivFace were absent, the message would name iv_agree, because it
            // is checked first.
            id = R.id.ivFace;
            ImageView ivFace = rootView.findViewById(id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.left_btn_finish;
            RippleImageButton leftBtnFinish = rootView.findViewById(id);
            if (leftBtnFinish == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tv_userInfo;
            TextView tvUserInfo = rootView.findViewById(id);
            if (tvUserInfo == null) {
                break missingId;
            }

            // The cast here throws a ClassCastException if the root is not a ConstraintLayout,
            // even though every child lookup succeeded.
            return new ActivityAccountFaceStartBinding((ConstraintLayout) rootView, accountFaceView,
                    accountStatusView, btStart, faceTitle, ivAgree, ivFace, leftBtnFinish, rlTitle,
                    tvAgree, tvContact, tvTop, tvUserInfo);
        }
        // For example, if tv_contact is absent, id holds R.id.tv_contact and the message ends with
        // id/tv_contact.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
