/*
 * Binds the mz_banner_normal_layout resource to a RelativeLayout root, a LinearLayout and a
 * CustomViewPager. It looks up the same two ids as the effect-layout binding and differs only in
 * the layout resource it inflates. inflate hands the new tree to bind, which either returns the
 * filled binding or throws for the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.mzbanner.CustomViewPager;

public final class MzBannerNormalLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerIndicatorContainer;

    @NonNull
    public final CustomViewPager mzbannerVp;

    private MzBannerNormalLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bannerIndicatorContainer, @NonNull CustomViewPager mzbannerVp) {
        this.rootView = rootView;
        this.bannerIndicatorContainer = bannerIndicatorContainer;
        this.mzbannerVp = mzbannerVp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MzBannerNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MzBannerNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always detaches. With attachToParent true, parent must be non-null for the
        // addView call below.
        View root = inflater.inflate(R.layout.mz_banner_normal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MzBannerNormalLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each id is recorded before its lookup, so after a break the throw reports exactly the
        // view that returned null, checked in declaration order.
        missingId: {
            id = R.id.banner_indicator_container;
            LinearLayout bannerIndicatorContainer = rootView.findViewById(id);
            if (bannerIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.mzbanner_vp;
            CustomViewPager mzbannerVp = rootView.findViewById(id);
            if (mzbannerVp == null) {
                break missingId;
            }

            // The RelativeLayout cast is done last, so a wrong root type surfaces as
            // ClassCastException only once both children exist.
            return new MzBannerNormalLayoutBinding((RelativeLayout) rootView,
                    bannerIndicatorContainer, mzbannerVp);
        }
        // Converts the stored numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
