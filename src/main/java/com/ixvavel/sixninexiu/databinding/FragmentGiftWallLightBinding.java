/*
 * Binds R.layout.fragment_gift_wall_light, whose root must be a ConstraintLayout, to eight typed
 * child references. inflate inflates the layout, optionally appends it to a parent, and hands it
 * to bind. bind looks up the eight ids in order, throws on the first one missing and otherwise
 * builds the binding through the private constructor. The references are captured once and never
 * refreshed.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentGiftWallLightBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView giftWallClickLightNum1Tv;

    @NonNull
    public final TextView giftWallClickLightNum2Tv;

    @NonNull
    public final LinearLayout giftWallClickLightNumLayout;

    @NonNull
    public final TextView giftWallClickLightNumTv;

    @NonNull
    public final AppCompatImageView giftWallLightLeftIv;

    @NonNull
    public final AppCompatImageView giftWallLightRightIv;

    @NonNull
    public final RecyclerView giftWallLightRv;

    /**
     * Typed as the app's own SmartRefreshLayout, so a different view class under
     * R.id.smartRefreshLayout fails in bind with ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private FragmentGiftWallLightBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftWallClickLightNum1Tv, @NonNull TextView giftWallClickLightNum2Tv, @NonNull LinearLayout giftWallClickLightNumLayout, @NonNull TextView giftWallClickLightNumTv, @NonNull AppCompatImageView giftWallLightLeftIv, @NonNull AppCompatImageView giftWallLightRightIv, @NonNull RecyclerView giftWallLightRv, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.giftWallClickLightNum1Tv = giftWallClickLightNum1Tv;
        this.giftWallClickLightNum2Tv = giftWallClickLightNum2Tv;
        this.giftWallClickLightNumLayout = giftWallClickLightNumLayout;
        this.giftWallClickLightNumTv = giftWallClickLightNumTv;
        this.giftWallLightLeftIv = giftWallLightLeftIv;
        this.giftWallLightRightIv = giftWallLightRightIv;
        this.giftWallLightRv = giftWallLightRv;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Neither attaches the root nor gives it parent-derived layout params; the caller adds
     * getRoot() to a container.
     */
    @NonNull
    public static FragmentGiftWallLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGiftWallLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind then casts. The
        // following parent.addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gift_wall_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout with all eight ids in its subtree, rootView itself
     * included.
     */
    @NonNull
    public static FragmentGiftWallLightBinding bind(@NonNull View rootView) {
        int id;
        // On break, id still holds the failed lookup's id. Example: if only gift_wall_light_rv is
        // missing, the first six lookups succeed and id ends as R.id.gift_wall_light_rv.
        missingId: {
            id = R.id.gift_wall_click_light_num_1_tv;
            TextView giftWallClickLightNum1Tv = rootView.findViewById(id);
            if (giftWallClickLightNum1Tv == null) {
                break missingId;
            }

            id = R.id.gift_wall_click_light_num_2_tv;
            TextView giftWallClickLightNum2Tv = rootView.findViewById(id);
            if (giftWallClickLightNum2Tv == null) {
                break missingId;
            }

            id = R.id.gift_wall_click_light_num_layout;
            LinearLayout giftWallClickLightNumLayout = rootView.findViewById(id);
            if (giftWallClickLightNumLayout == null) {
                break missingId;
            }

            id = R.id.gift_wall_click_light_num_tv;
            TextView giftWallClickLightNumTv = rootView.findViewById(id);
            if (giftWallClickLightNumTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_light_left_iv;
            AppCompatImageView giftWallLightLeftIv = rootView.findViewById(id);
            if (giftWallLightLeftIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_light_right_iv;
            AppCompatImageView giftWallLightRightIv = rootView.findViewById(id);
            if (giftWallLightRightIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_light_rv;
            RecyclerView giftWallLightRv = rootView.findViewById(id);
            if (giftWallLightRv == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. Three TextViews and two
            // AppCompatImageViews share types, so swapping them would still compile.
            return new FragmentGiftWallLightBinding((ConstraintLayout) rootView, giftWallClickLightNum1Tv,
                    giftWallClickLightNum2Tv, giftWallClickLightNumLayout, giftWallClickLightNumTv,
                    giftWallLightLeftIv, giftWallLightRightIv, giftWallLightRv, smartRefreshLayout);
        }
        // Turns the numeric id into its resource name for the NullPointerException message; only
        // the first missing id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
