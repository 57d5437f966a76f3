/*
 * Gives typed, non-null references to the views of the fragment_attention_card_layout resource,
 * whose root is a ResizeLayout. Either inflate overload ends in bind, which finds five child views
 * by id and reuses the root itself as videoRootview. bind returns a complete binding or throws,
 * naming the first absent view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;

public final class FragmentAttentionCardLayoutBinding implements ViewBinding {
    @NonNull
    private final ResizeLayout rootView;

    @NonNull
    public final View click;

    @NonNull
    public final ViewPager dynamicViewPager;

    @NonNull
    public final DiscoveryPagerTipsTabSrip moretabIndicator;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final ResizeLayout videoRootview;

    @NonNull
    public final View viewShadow;

    private FragmentAttentionCardLayoutBinding(@NonNull ResizeLayout rootView, @NonNull View click,
            @NonNull ViewPager dynamicViewPager, @NonNull DiscoveryPagerTipsTabSrip moretabIndicator,
            @NonNull RelativeLayout title, @NonNull ResizeLayout videoRootview,
            @NonNull View viewShadow) {
        this.rootView = rootView;
        this.click = click;
        this.dynamicViewPager = dynamicViewPager;
        this.moretabIndicator = moretabIndicator;
        this.title = title;
        this.videoRootview = videoRootview;
        this.viewShadow = viewShadow;
    }

    @Override
    @NonNull
    public ResizeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAttentionCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAttentionCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so that bind starts from the
        // new root. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_attention_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAttentionCardLayoutBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Lookups run click, dynamic_viewPager, moretab_indicator, title, viewShadow. A break
        // carries the current id to the code after the block, so when both click and viewShadow
        // are absent the message names click.
        missingId: {
            id = R.id.click;
            View click = rootView.findViewById(id);
            if (click == null) {
                break missingId;
            }

            id = R.id.dynamic_viewPager;
            ViewPager dynamicViewPager = rootView.findViewById(id);
            if (dynamicViewPager == null) {
                break missingId;
            }

            id = R.id.moretab_indicator;
            DiscoveryPagerTipsTabSrip moretabIndicator = rootView.findViewById(id);
            if (moretabIndicator == null) {
                break missingId;
            }

            // The title id comes from the com.therouter R class rather than the app's. Its value
            // must match the id in the inflated layout for this lookup to succeed.
            id = com.therouter.R.id.title;
            RelativeLayout title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // There is no lookup here: videoRootview is the root itself, so it and getRoot() are
            // the same ResizeLayout. This step cannot fail and leaves id unchanged.
            ResizeLayout videoRootview = (ResizeLayout) rootView;

            id = R.id.viewShadow;
            View viewShadow = rootView.findViewById(id);
            if (viewShadow == null) {
                break missingId;
            }

            // A bound view that is not a ResizeLayout never reaches this line, because the earlier
            // cast to videoRootview already throws ClassCastException.
            return new FragmentAttentionCardLayoutBinding((ResizeLayout) rootView, click,
                    dynamicViewPager, moretabIndicator, title, videoRootview, viewShadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
