/*
 * Binds the item_dynamic_image layout, whose ConstraintLayout root holds one required
 * AutoSoftImgView. inflate builds the tree, and bind returns the binding or throws a
 * NullPointerException naming item_dynamic_images.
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
import com.ixvavel.sixninexiu.view.AutoSoftImgView;

/**
 * A view binding for the item_dynamic_image layout.
 * /res/layout/item_dynamic_image.xml
 */
public final class ItemDynamicImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoSoftImgView itemDynamicImages;

  private ItemDynamicImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoSoftImgView itemDynamicImages) {
    this.rootView = rootView;
    this.itemDynamicImages = itemDynamicImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is set before the search so the failure path below reports it.
      id = R.id.item_dynamic_images;
      AutoSoftImgView itemDynamicImages = rootView.findViewById(R.id.item_dynamic_images);
      if (itemDynamicImages == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root of another type throws ClassCastException.
      return new ItemDynamicImageBinding((ConstraintLayout) rootView, itemDynamicImages);
    }
    // Reached only when item_dynamic_images was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
