/*
 * Binds the single image view of the item_gift_pictorial_person_data layout. inflate creates the
 * layout and passes its root to bind, which finds the view by ID, throws if it is absent, and
 * wraps the root and the view in a new instance.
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

public final class ItemGiftPictorialPersonDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiftPictorialItem;

  private ItemGiftPictorialPersonDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGiftPictorialItem) {
    this.rootView = rootView;
    this.ivGiftPictorialItem = ivGiftPictorialItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftPictorialPersonDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPictorialPersonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root, then adds it by
    // hand if asked. Passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_gift_pictorial_person_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPictorialPersonDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift_pictorial_item;
      ImageView ivGiftPictorialItem = rootView.findViewById(id);
      if (ivGiftPictorialItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new ItemGiftPictorialPersonDataBinding((ConstraintLayout) rootView, ivGiftPictorialItem);
    }
    // This line is reached only when the lookup above failed. id still holds that ID, and it is
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
