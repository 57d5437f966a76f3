/*
 * Binds the layout_common_in_site_message layout to its ConstraintLayout root and one image view
 * with id inSiteMsgIv; both inflate overloads end in bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutCommonInSiteMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inSiteMsgIv;

  private LayoutCommonInSiteMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inSiteMsgIv) {
    this.rootView = rootView;
    this.inSiteMsgIv = inSiteMsgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInSiteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInSiteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_in_site_message, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInSiteMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The single required view; if it is absent, id already holds its value when the block
      // exits.
      id = R.id.inSiteMsgIv;
      ImageView inSiteMsgIv = rootView.findViewById(id);
      if (inSiteMsgIv == null) {
        break missingId;
      }

      return new LayoutCommonInSiteMessageBinding((ConstraintLayout) rootView, inSiteMsgIv);
    }
    // getResourceName maps the numeric id back to its name, so the message shows the layout's id
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
