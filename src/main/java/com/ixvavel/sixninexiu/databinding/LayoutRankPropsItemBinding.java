/*
 * Wraps the layout_rank_props_item layout, whose root is a FrameLayout, with typed references to
 * its ImageView and RoundTextView children. Inflating goes through bind, which checks both IDs in
 * turn. It builds the binding once both are found, or throws a NullPointerException naming the
 * first missing one.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutRankPropsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView propsIv;

  @NonNull
  public final RoundTextView propsTimeTv;

  private LayoutRankPropsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView propsIv,
      @NonNull RoundTextView propsTimeTv) {
    this.rootView = rootView;
    this.propsIv = propsIv;
    this.propsTimeTv = propsTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankPropsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankPropsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView replaces the inflater's own attach step, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_rank_props_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankPropsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.propsIv;
      ImageView propsIv = rootView.findViewById(id);
      if (propsIv == null) {
        break missingId;
      }

      id = R.id.propsTimeTv;
      RoundTextView propsTimeTv = rootView.findViewById(id);
      if (propsTimeTv == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout. propsIv is checked before propsTimeTv, so if both
      // are missing, propsIv is the one named.
      return new LayoutRankPropsItemBinding((FrameLayout) rootView, propsIv, propsTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
