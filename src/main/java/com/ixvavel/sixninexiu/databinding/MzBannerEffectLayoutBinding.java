/*
 * Binds the mz_banner_effect_layout resource: a RelativeLayout root holding a LinearLayout and a
 * CustomViewPager, kept in final non-null fields. inflate builds the tree and passes it to bind.
 * bind finds both children by id and throws, naming the first missing id, if either is absent.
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

public final class MzBannerEffectLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerIndicatorContainer;

    @NonNull
    public final CustomViewPager mzbannerVp;

    private MzBannerEffectLayoutBinding(@NonNull RelativeLayout rootView,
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
    public static MzBannerEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MzBannerEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. It is added manually when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.mz_banner_effect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MzBannerEffectLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the block leaves id set to the lookup that failed. If
        // banner_indicator_container is missing, mzbanner_vp is never searched for.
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

            // The root must be a RelativeLayout. The cast runs only after both children were
            // found.
            return new MzBannerEffectLayoutBinding((RelativeLayout) rootView,
                    bannerIndicatorContainer, mzbannerVp);
        }
        // The resource name of the failed id becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
