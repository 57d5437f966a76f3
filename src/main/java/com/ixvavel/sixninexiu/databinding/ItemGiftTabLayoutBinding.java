/*
 * Binds the item_gift_tab_layout layout, which holds a tab label and a dot view. inflate builds
 * the layout and passes its root to bind. bind finds both views by ID, throws a
 * NullPointerException naming the first missing ID, and otherwise wraps the root and both views in
 * a new instance.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemGiftTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTab;

  /**
   * This field is typed as a plain View, so any view class declared under this ID is accepted
   * without a cast failure.
   */
  @NonNull
  public final View viewDot;

  private ItemGiftTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTab,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not the parent, is returned. attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.item_gift_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = rootView.findViewById(id);
      if (viewDot == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGiftTabLayoutBinding((ConstraintLayout) rootView, tvTab, viewDot);
    }
    // The text lookup runs first, so if both views are missing, the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
