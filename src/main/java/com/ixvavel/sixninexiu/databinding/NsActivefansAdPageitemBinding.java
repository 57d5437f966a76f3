/*
 * Binds ns_activefans_ad_pageitem, whose root is a MaterialRippleLayout with one ImageView child.
 * bind finds that child or throws; inflate creates the tree and delegates to bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.therouter.R;

public final class NsActivefansAdPageitemBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView icon;

  private NsActivefansAdPageitemBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsActivefansAdPageitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsActivefansAdPageitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R class because the R imported in this
    // file is com.therouter.R.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_activefans_ad_pageitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsActivefansAdPageitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Through the import, R.id.icon resolves against com.therouter.R, not the app's own R class.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Cast after the lookup, so a root of another type fails with ClassCastException rather than
      // a missing-ID error.
      return new NsActivefansAdPageitemBinding((MaterialRippleLayout) rootView, icon);
    }
    // Only reachable when icon was not found; the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
