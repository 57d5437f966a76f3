/*
 * Binds the ns_anchorvideo_childitem layout, a LinearLayout root holding two included children
 * found by the ids item_left and item_right. Each found view is wrapped in its own
 * NsAnchorvideoChilditemSingleBinding, so both halves share one binding type but keep separate
 * view references. If either child is missing, bind throws a NullPointerException naming it.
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

public final class NsAnchorvideoChilditemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NsAnchorvideoChilditemSingleBinding itemLeft;

  @NonNull
  public final NsAnchorvideoChilditemSingleBinding itemRight;

  private NsAnchorvideoChilditemBinding(@NonNull LinearLayout rootView,
      @NonNull NsAnchorvideoChilditemSingleBinding itemLeft,
      @NonNull NsAnchorvideoChilditemSingleBinding itemRight) {
    this.rootView = rootView;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchorvideoChilditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchorvideoChilditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added to parent by hand, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.ns_anchorvideo_childitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAnchorvideoChilditemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_left;
      View itemLeft = rootView.findViewById(R.id.item_left);
      if (itemLeft == null) {
        break missingId;
      }
      // The left child is wrapped as soon as it passes its null check, before the right child is
      // searched for.
      NsAnchorvideoChilditemSingleBinding binding_itemLeft = NsAnchorvideoChilditemSingleBinding.bind(itemLeft);

      id = R.id.item_right;
      View itemRight = rootView.findViewById(R.id.item_right);
      if (itemRight == null) {
        break missingId;
      }
      NsAnchorvideoChilditemSingleBinding binding_itemRight = NsAnchorvideoChilditemSingleBinding.bind(itemRight);

      // itemLeft and itemRight end up as distinct binding objects, one for each included root.
      return new NsAnchorvideoChilditemBinding((LinearLayout) rootView, binding_itemLeft,
          binding_itemRight);
    }
    // If item_left is absent, id still holds its value from the assignment before the failed
    // lookup, and the right child is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
