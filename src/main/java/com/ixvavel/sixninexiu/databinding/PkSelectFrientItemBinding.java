/*
 * Binds the pk_select_frient_item layout: a LinearLayout root with two ImageViews, a TextView and
 * a RoundTextView from the app's shape package. Either inflate overload builds the tree and passes
 * it to bind. bind resolves the four children in a fixed order and returns a holder with them as
 * public final fields, or throws naming the first child it could not find. No state is shared
 * beyond the stored view references.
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

public final class PkSelectFrientItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView friendUserIv;

    @NonNull
    public final TextView friendUserTv;

    @NonNull
    public final RoundTextView inviteUserTv;

    @NonNull
    public final ImageView ivIco;

    private PkSelectFrientItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView friendUserIv,
                                      @NonNull TextView friendUserTv, @NonNull RoundTextView inviteUserTv,
                                      @NonNull ImageView ivIco) {
        this.rootView = rootView;
        this.friendUserIv = friendUserIv;
        this.friendUserTv = friendUserTv;
        this.inviteUserTv = inviteUserTv;
        this.ivIco = ivIco;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkSelectFrientItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so the XML root's layout_ attributes are not applied and
        // the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkSelectFrientItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by hand below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.pk_select_frient_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkSelectFrientItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Each id is stored before its lookup so a null result can break straight out with the
            // right id already in place; checking order is friendUserIv, friendUserTv,
            // inviteUserTv, iv_ico.
            id = R.id.friendUserIv;
            ImageView friendUserIv = rootView.findViewById(R.id.friendUserIv);
            if (friendUserIv == null) {
                break missingId;
            }

            id = R.id.friendUserTv;
            TextView friendUserTv = rootView.findViewById(R.id.friendUserTv);
            if (friendUserTv == null) {
                break missingId;
            }

            id = R.id.inviteUserTv;
            // The declared type makes this a cast to RoundTextView, so a view of another class
            // under this id throws ClassCastException rather than the missing-view error.
            RoundTextView inviteUserTv = rootView.findViewById(R.id.inviteUserTv);
            if (inviteUserTv == null) {
                break missingId;
            }

            id = R.id.iv_ico;
            ImageView ivIco = rootView.findViewById(R.id.iv_ico);
            if (ivIco == null) {
                break missingId;
            }

            // The root itself is cast, not looked up, and it must be a LinearLayout or this line
            // throws ClassCastException.
            return new PkSelectFrientItemBinding((LinearLayout) rootView, friendUserIv, friendUserTv,
                    inviteUserTv, ivIco);
        }
        // Reached only through a break; the numeric id becomes its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
