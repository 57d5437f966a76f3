/*
 * Binds the first banner item layout, a LinearLayout root holding a banner view and a divider-like
 * view named line10. inflate builds the item_banner_layout_1 tree and calls bind, which performs
 * two id lookups and throws if either view is absent. llParent is the root itself, so the binding
 * exposes it twice, as llParent and through getRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

public final class ItemBannerLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bgBanner;

  /**
   * Typed only as View, so bind does no cast on this lookup.
   */
  @NonNull
  public final View line10;

  /**
   * Same object as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout llParent;

  private ItemBannerLayout1Binding(@NonNull LinearLayout rootView, @NonNull BGABanner bgBanner,
      @NonNull View line10, @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.bgBanner = bgBanner;
    this.line10 = line10;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params at this step.
    View root = inflater.inflate(R.layout.item_banner_layout_1, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. Any other type fails with a ClassCastException at the cast.
   */
  @NonNull
  public static ItemBannerLayout1Binding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // The id variable tracks the current lookup, so after a break it identifies the first missing
    // view.
    missingId: {
      id = R.id.bgBanner;
      BGABanner bgBanner = (BGABanner) rootView.findViewById(id);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = rootView.findViewById(id);
      if (line10 == null) {
        break missingId;
      }

      // Taken from the root directly, so this needs no lookup and no null check.
      LinearLayout llParent = (LinearLayout) rootView;

      return new ItemBannerLayout1Binding((LinearLayout) rootView, bgBanner, line10, llParent);
    }
    // The resource name turns the failing numeric id into a readable entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
