/*
 * Binds a layout whose views are added straight into a parent the caller supplies, so the parent
 * itself becomes the binding root. inflate requires that parent, inflates into it and binds
 * against it, finding the two dot ImageViews within the parent's tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

import java.util.Objects;

public final class ViewRoomScrollAnimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDotBottom;

  @NonNull
  public final ImageView ivDotTop;

  private ViewRoomScrollAnimBinding(@NonNull View rootView, @NonNull ImageView ivDotBottom,
      @NonNull ImageView ivDotTop) {
    this.rootView = rootView;
    this.ivDotBottom = ivDotBottom;
    this.ivDotTop = ivDotTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomScrollAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, so
    // bind is handed parent rather than a returned child.
    inflater.inflate(R.layout.view_room_scroll_anim, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomScrollAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivDotBottom;
      ImageView ivDotBottom = rootView.findViewById(id);
      if (ivDotBottom == null) {
        break missingId;
      }

      id = R.id.ivDotTop;
      ImageView ivDotTop = rootView.findViewById(id);
      if (ivDotTop == null) {
        break missingId;
      }

      // There is no cast, so rootView stays a plain View: the parent passed to inflate or any view
      // given to bind.
      return new ViewRoomScrollAnimBinding(rootView, ivDotBottom, ivDotTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
