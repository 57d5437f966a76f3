/*
 * Gives typed access to the gift wall root layout, which is a ConstraintLayout root with a
 * FrameLayout container inside it. Both inflate paths funnel into bind, which looks the container
 * up once and either builds the binding or throws, naming the absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityGiftWallRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout giftWallContainer;

  private ActivityGiftWallRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout giftWallContainer) {
    this.rootView = rootView;
    this.giftWallContainer = giftWallContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftWallRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftWallRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gift_wall_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftWallRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the container lookup fails, the break leaves id holding R.id.gift_wall_container. The
    // code after the block turns that into a resource name of the form package:id/entry for the
    // exception message.
    missingId: {
      id = R.id.gift_wall_container;
      FrameLayout giftWallContainer = rootView.findViewById(id);
      if (giftWallContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here rather than the missing-view exception.
      return new ActivityGiftWallRootBinding((ConstraintLayout) rootView, giftWallContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
