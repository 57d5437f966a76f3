/*
 * Binds the banner item layout, a ConstraintLayout root with a banner, a bottom placeholder image,
 * a line10 view and a container for top-anchor content. inflate builds the item_banner_layout tree
 * and passes the root to bind. bind checks four ids in order and stops at the first one missing.
 * The root also serves as llParent, so the binding holds five typed views besides the private root
 * reference.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

public final class ItemBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BGABanner bgBanner;

  /**
   * Looked up as a required view, so bind throws if the layout lacks iv_placeholder_bottom.
   */
  @NonNull
  public final ImageView ivPlaceholderBottom;

  @NonNull
  public final View line10;

  /**
   * The same ConstraintLayout as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final LinearLayout llTopAnchorContainer;

  private ItemBannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BGABanner bgBanner,
      @NonNull ImageView ivPlaceholderBottom, @NonNull View line10,
      @NonNull ConstraintLayout llParent, @NonNull LinearLayout llTopAnchorContainer) {
    this.rootView = rootView;
    this.bgBanner = bgBanner;
    this.ivPlaceholderBottom = ivPlaceholderBottom;
    this.line10 = line10;
    this.llParent = llParent;
    this.llTopAnchorContainer = llTopAnchorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends layout params without the inflater attaching the view.
    View root = inflater.inflate(R.layout.item_banner_layout, parent, false);
    // With attachToParent true, parent may not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast when building the binding throws otherwise.
   */
  @NonNull
  public static ItemBannerLayoutBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Assigning id before each lookup means a break leaves it pointing at the view that was
    // absent.
    missingId: {
      id = R.id.bg_banner;
      BGABanner bgBanner = (BGABanner) rootView.findViewById(id);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.iv_placeholder_bottom;
      ImageView ivPlaceholderBottom = (ImageView) rootView.findViewById(id);
      if (ivPlaceholderBottom == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = rootView.findViewById(id);
      if (line10 == null) {
        break missingId;
      }

      // llParent sits between lookups but needs no check. The ll_top_anchor_container lookup that
      // follows still updates id before running.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.ll_top_anchor_container;
      LinearLayout llTopAnchorContainer = (LinearLayout) rootView.findViewById(id);
      if (llTopAnchorContainer == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field gets a non-null view.
      return new ItemBannerLayoutBinding((ConstraintLayout) rootView, bgBanner, ivPlaceholderBottom,
          line10, llParent, llTopAnchorContainer);
    }
    // Reports the missing view by its resource entry name, for example ll_top_anchor_container if
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
