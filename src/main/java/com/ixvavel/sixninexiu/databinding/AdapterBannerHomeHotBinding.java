/*
 * Wraps the adapter_banner_home_hot layout so callers reach its banner through a typed field
 * instead of repeated lookups. Both inflate overloads lead into bind. bind looks up the single
 * required child and builds the binding, or throws if that child is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

public final class AdapterBannerHomeHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BGABanner bannerHome;

  private AdapterBannerHomeHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull BGABanner bannerHome) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBannerHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBannerHomeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added to the parent afterwards, so
    // attaching stays explicit. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_banner_home_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBannerHomeHotBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup leave through one break. Control then falls
    // through to the shared error path below with id still set.
    missingId: {
      id = R.id.bannerHome;
      BGABanner bannerHome = rootView.findViewById(id);
      if (bannerHome == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind accepts only views whose root is that
      // type, and it fails with ClassCastException otherwise.
      return new AdapterBannerHomeHotBinding((ConstraintLayout) rootView, bannerHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
