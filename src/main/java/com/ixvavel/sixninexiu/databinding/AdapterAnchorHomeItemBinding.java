/*
 * Binds the adapter_anchor_home_item layout, whose root is itself a HomeHotAnchorItemView. bind
 * looks up no children: itemLeft is the root cast to that type, so getRoot and itemLeft return the
 * same object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView;

public final class AdapterAnchorHomeItemBinding implements ViewBinding {
  @NonNull
  private final HomeHotAnchorItemView rootView;

  @NonNull
  public final HomeHotAnchorItemView itemLeft;

  private AdapterAnchorHomeItemBinding(@NonNull HomeHotAnchorItemView rootView,
      @NonNull HomeHotAnchorItemView itemLeft) {
    this.rootView = rootView;
    this.itemLeft = itemLeft;
  }

  @Override
  @NonNull
  public HomeHotAnchorItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAnchorHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAnchorHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_anchor_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAnchorHomeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails here with ClassCastException; the cast below on the same view
    // then always succeeds.
    HomeHotAnchorItemView itemLeft = (HomeHotAnchorItemView) rootView;

    return new AdapterAnchorHomeItemBinding((HomeHotAnchorItemView) rootView, itemLeft);
  }
}
