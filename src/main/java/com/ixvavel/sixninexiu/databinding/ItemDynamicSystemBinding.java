/*
 * Holds typed references to the two image views and one text view of the item_dynamic_system
 * layout, whose root is a ConstraintLayout. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order, then either builds the holder or throws with the name of the first
 * id it could not find. The private constructor is reached only through bind, so no instance
 * exists with a missing view.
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

import com.ixvavel.sixninexiu.R;

public final class ItemDynamicSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDynamicAnchorIcon;

  @NonNull
  public final ImageView ivSystemTag;

  @NonNull
  public final TextView tvDynamicText;

  private ItemDynamicSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDynamicAnchorIcon, @NonNull ImageView ivSystemTag,
      @NonNull TextView tvDynamicText) {
    this.rootView = rootView;
    this.ivDynamicAnchorIcon = ivDynamicAnchorIcon;
    this.ivSystemTag = ivSystemTag;
    this.tvDynamicText = tvDynamicText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must itself be a ConstraintLayout, because the success path casts it.
   * findViewById searches rootView and all of its descendants, not only its direct children.
   */
  @NonNull
  public static ItemDynamicSystemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.ivDynamicAnchorIcon;
      ImageView ivDynamicAnchorIcon = rootView.findViewById(id);
      if (ivDynamicAnchorIcon == null) {
        break missingId;
      }

      id = R.id.ivSystemTag;
      ImageView ivSystemTag = rootView.findViewById(id);
      if (ivSystemTag == null) {
        break missingId;
      }

      id = R.id.tvDynamicText;
      TextView tvDynamicText = rootView.findViewById(id);
      if (tvDynamicText == null) {
        break missingId;
      }

      return new ItemDynamicSystemBinding((ConstraintLayout) rootView, ivDynamicAnchorIcon,
          ivSystemTag, tvDynamicText);
    }
    // This line runs only after a break, so id still holds the id assigned just before the failed
    // lookup. For example, if ivSystemTag is absent, id is R.id.ivSystemTag, the message ends with
    // its full package:type/entry resource name, and tvDynamicText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDynamicSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and it is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still applies parent's layout params. It
    // also makes inflate return the item root rather than parent, which bind needs. Attaching
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_dynamic_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
