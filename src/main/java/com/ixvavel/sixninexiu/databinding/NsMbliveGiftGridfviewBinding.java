/*
 * Binds a layout whose root is itself a GridView. bind finds no children and only casts the root,
 * so getRoot and mbliveRoomGiftGridview return the same object. inflate creates the view,
 * optionally attaches it, then calls bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsMbliveGiftGridfviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  /**
   * Same object as rootView, since no child lookup takes place.
   */
  @NonNull
  public final GridView mbliveRoomGiftGridview;

  private NsMbliveGiftGridfviewBinding(@NonNull GridView rootView,
      @NonNull GridView mbliveRoomGiftGridview) {
    this.rootView = rootView;
    this.mbliveRoomGiftGridview = mbliveRoomGiftGridview;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static NsMbliveGiftGridfviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsMbliveGiftGridfviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ns_mblive_gift_gridfview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsMbliveGiftGridfviewBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView even when a
    // caller ignores the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the passed view is not a GridView, so only a layout
    // rooted in a GridView can be bound.
    GridView mbliveRoomGiftGridview = (GridView) rootView;

    return new NsMbliveGiftGridfviewBinding((GridView) rootView, mbliveRoomGiftGridview);
  }
}
