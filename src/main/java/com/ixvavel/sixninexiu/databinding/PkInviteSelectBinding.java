/*
 * Binds the pk_invite_select layout: a LinearLayout root with eight child views, namely two
 * LinearLayouts, two ImageViews and four TextViews. Both inflate overloads build the tree and pass
 * it to bind. bind looks up each child by id in a fixed order. It either returns a holder whose
 * public final fields point at those views or throws on the first view it cannot find. The holder
 * keeps no state beyond these references, so it is only as current as the views it was built from.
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

public final class PkInviteSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llInvite;

    @NonNull
    public final ImageView pkClose;

    @NonNull
    public final TextView tvAffirm;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserToken;

    @NonNull
    public final ImageView userTitle;

    private PkInviteSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBtn,
                                  @NonNull LinearLayout llInvite, @NonNull ImageView pkClose, @NonNull TextView tvAffirm,
                                  @NonNull TextView tvCancel, @NonNull TextView tvUserName, @NonNull TextView tvUserToken,
                                  @NonNull ImageView userTitle) {
        this.rootView = rootView;
        this.llBtn = llBtn;
        this.llInvite = llInvite;
        this.pkClose = pkClose;
        this.tvAffirm = tvAffirm;
        this.tvCancel = tvCancel;
        this.tvUserName = tvUserName;
        this.tvUserToken = tvUserToken;
        this.userTitle = userTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkInviteSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML have no container to resolve
        // against, and the returned view is detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkInviteSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root rather than the
        // parent, which bind needs; attaching happens afterwards, and a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.pk_invite_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkInviteSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // id is updated before every lookup, so when a lookup returns null the break leaves
            // exactly that view's id for the error message; checks stop at the first missing view,
            // so if both ll_btn and pk_close are absent only ll_btn is reported.
            id = R.id.ll_btn;
            LinearLayout llBtn = rootView.findViewById(R.id.ll_btn);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ll_invite;
            LinearLayout llInvite = rootView.findViewById(R.id.ll_invite);
            if (llInvite == null) {
                break missingId;
            }

            id = R.id.pk_close;
            ImageView pkClose = rootView.findViewById(R.id.pk_close);
            if (pkClose == null) {
                break missingId;
            }

            id = R.id.tv_affirm;
            TextView tvAffirm = rootView.findViewById(R.id.tv_affirm);
            if (tvAffirm == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_token;
            TextView tvUserToken = rootView.findViewById(R.id.tv_user_token);
            if (tvUserToken == null) {
                break missingId;
            }

            id = R.id.user_title;
            ImageView userTitle = rootView.findViewById(R.id.user_title);
            if (userTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose root is not a LinearLayout
            // throws ClassCastException here even after all eight children were found.
            return new PkInviteSelectBinding((LinearLayout) rootView, llBtn, llInvite, pkClose, tvAffirm,
                    tvCancel, tvUserName, tvUserToken, userTitle);
        }
        // Reached only through a break; the id is turned into its resource name so the exception
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
