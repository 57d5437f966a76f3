/*
 * Binds the views of the dialog_gift_remaind layout, whose root is a LinearLayout, to twelve typed
 * final fields. The inflate overloads inflate the layout detached, optionally add it to a parent,
 * and always finish in bind. bind looks each child up by id in field order, builds the instance
 * only after every lookup succeeds, and otherwise throws a NullPointerException naming the first
 * id it could not find. One child, content, is found through an id from another package's R class,
 * not this app's.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

/**
 * Holds the LinearLayout root and twelve child views from one inflated tree; the references are
 * set once and never reassigned.
 */
public final class DialogGiftRemaindBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it receives to LinearLayout, so other root types
     * fail there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionInfo;

    @NonNull
    public final ImageView actionInfoDecIv;

    @NonNull
    public final TextView actionInfoDecTv;

    /**
     * Typed as ImageView, so callers get only ImageView methods through this field.
     */
    @NonNull
    public final ImageView cbSpendingLimit;

    /**
     * The only field whose id is not read from this app's R class; the view in the layout must
     * carry that other id value.
     */
    @NonNull
    public final RoundConstraintLayout content;

    @NonNull
    public final TextView dscSet;

    @NonNull
    public final TextView dscTip;

    @NonNull
    public final TextView dscTitle;

    /**
     * Held as a plain View, so callers needing a specific widget type must cast it themselves.
     */
    @NonNull
    public final View goneView;

    @NonNull
    public final RoundConstraintLayout setDscGroup;

    @NonNull
    public final TextView setMoney;

    @NonNull
    public final ImageView spendingLimitToRight;

    /**
     * Private, reachable only from bind after all twelve lookups return non-null views; it only
     * stores the references.
     */
    private DialogGiftRemaindBinding(@NonNull LinearLayout rootView, @NonNull TextView actionInfo,
            @NonNull ImageView actionInfoDecIv, @NonNull TextView actionInfoDecTv,
            @NonNull ImageView cbSpendingLimit, @NonNull RoundConstraintLayout content,
            @NonNull TextView dscSet, @NonNull TextView dscTip, @NonNull TextView dscTitle,
            @NonNull View goneView, @NonNull RoundConstraintLayout setDscGroup,
            @NonNull TextView setMoney, @NonNull ImageView spendingLimitToRight) {
        this.rootView = rootView;
        this.actionInfo = actionInfo;
        this.actionInfoDecIv = actionInfoDecIv;
        this.actionInfoDecTv = actionInfoDecTv;
        this.cbSpendingLimit = cbSpendingLimit;
        this.content = content;
        this.dscSet = dscSet;
        this.dscTip = dscTip;
        this.dscTitle = dscTitle;
        this.goneView = goneView;
        this.setDscGroup = setDscGroup;
        this.setMoney = setMoney;
        this.spendingLimitToRight = spendingLimitToRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftRemaindBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root's XML layout params stay unapplied until some
        // container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftRemaindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the layout
        // root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.dialog_gift_remaind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftRemaindBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // Each null result breaks here with id left at the failed lookup; a full pass returns from
        // inside the block.
        missingId: {
            id = R.id.actionInfo;
            TextView actionInfo = rootView.findViewById(id);
            if (actionInfo == null) {
                break missingId;
            }

            id = R.id.actionInfoDecIv;
            ImageView actionInfoDecIv = rootView.findViewById(id);
            if (actionInfoDecIv == null) {
                break missingId;
            }

            id = R.id.actionInfoDecTv;
            TextView actionInfoDecTv = rootView.findViewById(id);
            if (actionInfoDecTv == null) {
                break missingId;
            }

            id = R.id.cb_spending_limit;
            ImageView cbSpendingLimit = rootView.findViewById(id);
            if (cbSpendingLimit == null) {
                break missingId;
            }

            // Taken from another package's R class; if the content view in this layout has a
            // different id value, findViewById returns null and bind throws for this id.
            id = com.therouter.R.id.content;
            RoundConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dsc_set;
            TextView dscSet = rootView.findViewById(id);
            if (dscSet == null) {
                break missingId;
            }

            id = R.id.dsc_tip;
            TextView dscTip = rootView.findViewById(id);
            if (dscTip == null) {
                break missingId;
            }

            id = R.id.dsc_title;
            TextView dscTitle = rootView.findViewById(id);
            if (dscTitle == null) {
                break missingId;
            }

            id = R.id.goneView;
            View goneView = rootView.findViewById(id);
            if (goneView == null) {
                break missingId;
            }

            id = R.id.set_dsc_group;
            RoundConstraintLayout setDscGroup = rootView.findViewById(id);
            if (setDscGroup == null) {
                break missingId;
            }

            id = R.id.set_money;
            TextView setMoney = rootView.findViewById(id);
            if (setMoney == null) {
                break missingId;
            }

            id = R.id.spending_limit_to_right;
            ImageView spendingLimitToRight = rootView.findViewById(id);
            if (spendingLimitToRight == null) {
                break missingId;
            }

            // The constructor arguments follow the field order; the cast throws ClassCastException
            // when the root is not a LinearLayout.
            return new DialogGiftRemaindBinding((LinearLayout) rootView, actionInfo, actionInfoDecIv, actionInfoDecTv, cbSpendingLimit, content, dscSet, dscTip, dscTitle, goneView, setDscGroup, setMoney, spendingLimitToRight);
        }
        // Resolves the failing id to package:type/entry form for the message; an id unknown to
        // these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
