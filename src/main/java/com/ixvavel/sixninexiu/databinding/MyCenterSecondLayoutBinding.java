/*
 * Binds the my_center_second_layout resource: a RoundLinearLayout root, eight PersonShopItemView
 * children, and a FrameLayout, ImageView and RelativeLayout, each held in a final non-null field.
 * inflate creates the view tree and passes it to bind. bind looks up the eleven children one by
 * one and either returns a fully populated binding or throws for the first id it cannot find.
 * Nothing is stored between calls, so each inflate or bind gives a new, independent object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PersonShopItemView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class MyCenterSecondLayoutBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final FrameLayout flActivity;

    @NonNull
    public final PersonShopItemView itemActiveCenter;

    @NonNull
    public final PersonShopItemView itemMiddleDressShop;

    @NonNull
    public final PersonShopItemView itemMiddleGame;

    @NonNull
    public final PersonShopItemView itemMiddleMyProp;

    @NonNull
    public final PersonShopItemView itemMiddleNoble;

    @NonNull
    public final PersonShopItemView itemMiddlePassCheck;

    @NonNull
    public final PersonShopItemView itemMiddlePropShop;

    @NonNull
    public final PersonShopItemView itemMiddleStartLiving;

    @NonNull
    public final ImageView ivActivity;

    @NonNull
    public final RelativeLayout rlActivity;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a view, so no
     * field of an instance is ever null.
     */
    private MyCenterSecondLayoutBinding(@NonNull RoundLinearLayout rootView,
            @NonNull FrameLayout flActivity, @NonNull PersonShopItemView itemActiveCenter,
            @NonNull PersonShopItemView itemMiddleDressShop, @NonNull PersonShopItemView itemMiddleGame,
            @NonNull PersonShopItemView itemMiddleMyProp, @NonNull PersonShopItemView itemMiddleNoble,
            @NonNull PersonShopItemView itemMiddlePassCheck,
            @NonNull PersonShopItemView itemMiddlePropShop,
            @NonNull PersonShopItemView itemMiddleStartLiving, @NonNull ImageView ivActivity,
            @NonNull RelativeLayout rlActivity) {
        this.rootView = rootView;
        this.flActivity = flActivity;
        this.itemActiveCenter = itemActiveCenter;
        this.itemMiddleDressShop = itemMiddleDressShop;
        this.itemMiddleGame = itemMiddleGame;
        this.itemMiddleMyProp = itemMiddleMyProp;
        this.itemMiddleNoble = itemMiddleNoble;
        this.itemMiddlePassCheck = itemMiddlePassCheck;
        this.itemMiddlePropShop = itemMiddlePropShop;
        this.itemMiddleStartLiving = itemMiddleStartLiving;
        this.ivActivity = ivActivity;
        this.rlActivity = rlActivity;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyCenterSecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are dropped and the result
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyCenterSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater. The root is added with addView below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.my_center_second_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyCenterSecondLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor call with break. Because
        // id is assigned before each findViewById, it names the view that was missing when control
        // reaches the throw.
        missingId: {
            id = R.id.fl_activity;
            FrameLayout flActivity = rootView.findViewById(id);
            if (flActivity == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If itemActiveCenter is absent, none of the eight
            // itemMiddle views are searched and the error names itemActiveCenter.
            id = R.id.itemActiveCenter;
            PersonShopItemView itemActiveCenter = rootView.findViewById(id);
            if (itemActiveCenter == null) {
                break missingId;
            }

            id = R.id.itemMiddleDressShop;
            PersonShopItemView itemMiddleDressShop = rootView.findViewById(id);
            if (itemMiddleDressShop == null) {
                break missingId;
            }

            id = R.id.itemMiddleGame;
            PersonShopItemView itemMiddleGame = rootView.findViewById(id);
            if (itemMiddleGame == null) {
                break missingId;
            }

            id = R.id.itemMiddleMyProp;
            PersonShopItemView itemMiddleMyProp = rootView.findViewById(id);
            if (itemMiddleMyProp == null) {
                break missingId;
            }

            id = R.id.itemMiddleNoble;
            PersonShopItemView itemMiddleNoble = rootView.findViewById(id);
            if (itemMiddleNoble == null) {
                break missingId;
            }

            id = R.id.itemMiddlePassCheck;
            PersonShopItemView itemMiddlePassCheck = rootView.findViewById(id);
            if (itemMiddlePassCheck == null) {
                break missingId;
            }

            id = R.id.itemMiddlePropShop;
            PersonShopItemView itemMiddlePropShop = rootView.findViewById(id);
            if (itemMiddlePropShop == null) {
                break missingId;
            }

            id = R.id.itemMiddleStartLiving;
            PersonShopItemView itemMiddleStartLiving = rootView.findViewById(id);
            if (itemMiddleStartLiving == null) {
                break missingId;
            }

            id = R.id.iv_activity;
            ImageView ivActivity = rootView.findViewById(id);
            if (ivActivity == null) {
                break missingId;
            }

            id = R.id.rl_activity;
            RelativeLayout rlActivity = rootView.findViewById(id);
            if (rlActivity == null) {
                break missingId;
            }

            // The root is cast only here, after all eleven children were found. A root that is not
            // a RoundLinearLayout raises ClassCastException rather than the missing-view message.
            return new MyCenterSecondLayoutBinding((RoundLinearLayout) rootView, flActivity,
                    itemActiveCenter, itemMiddleDressShop, itemMiddleGame, itemMiddleMyProp,
                    itemMiddleNoble, itemMiddlePassCheck, itemMiddlePropShop, itemMiddleStartLiving,
                    ivActivity, rlActivity);
        }
        // Builds the message from the resource name of the id left by the failed step, in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
