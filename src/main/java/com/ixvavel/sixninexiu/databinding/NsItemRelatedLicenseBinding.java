/*
 * Wraps the ns_item_related_license layout, whose RelativeLayout root holds a single required text
 * view. Either inflate overload inflates the layout and hands the root to bind. bind looks the
 * text view up and throws a NullPointerException naming its resource when it is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsItemRelatedLicenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemRelatedLicenseInfo;

  private NsItemRelatedLicenseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemRelatedLicenseInfo) {
    this.rootView = rootView;
    this.itemRelatedLicenseInfo = itemRelatedLicenseInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsItemRelatedLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsItemRelatedLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets the parent supply layout params without
    // the inflater attaching the view; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_item_related_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsItemRelatedLicenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_related_license_info;
      TextView itemRelatedLicenseInfo = rootView.findViewById(id);
      if (itemRelatedLicenseInfo == null) {
        break missingId;
      }

      // rootView must actually be a RelativeLayout; the cast throws a ClassCastException
      // otherwise.
      return new NsItemRelatedLicenseBinding((RelativeLayout) rootView, itemRelatedLicenseInfo);
    }
    // Reached only through the break, so id still holds the one id that was searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
