/*
 * Binds the bgView image and the content text of the layout_other_earnings_info_pop layout,
 * together with its ConstraintLayout root. The inflate methods build the tree and pass its root to
 * bind. bind finds the two children by ID, in order, and throws at the first one that is absent.
 * Because the IDs come from two separate R classes, a mismatch in either one shows up as a missing
 * view when bind runs.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;

/**
 * Holds the views of layout_other_earnings_info_pop. bgView uses com.zalvotia.ttad.video.R, and
 * content uses com.therouter.R.
 */
public final class LayoutOtherEarningsInfoPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView content;

  private LayoutOtherEarningsInfoPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull TextView content) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherEarningsInfoPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherEarningsInfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.ixvavel.sixninexiu.R, while the IDs come from other R classes.
    // Each ID value must match what the layout assigns.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.layout_other_earnings_info_pop,
        parent, false);
    // The root is attached only when asked, and in that case parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherEarningsInfoPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the imported R. If the lookup fails, content is not tried.
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // The full class name is needed because the imported R is a different class that this line
      // does not use.
      id = com.therouter.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutOtherEarningsInfoPopBinding((ConstraintLayout) rootView, bgView, content);
    }
    // Resolves the last attempted ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
