/*
 * Wraps a layout whose root view is itself a GridView, so the binding exposes that one view under
 * two names. Either inflate method builds the view and routes it through bind, which casts the
 * root and stores it twice; getRoot and liveRoomGiftGridview then return the same object.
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

/**
 * 礼物布局。
 */
public final class NsLiveGiftGridfviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView liveRoomGiftGridview;

  private NsLiveGiftGridfviewBinding(@NonNull GridView rootView,
      @NonNull GridView liveRoomGiftGridview) {
    this.rootView = rootView;
    this.liveRoomGiftGridview = liveRoomGiftGridview;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveGiftGridfviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveGiftGridfviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout params from parent without attaching, so
    // attaching happens only in the step below; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.ns_live_gift_gridfview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveGiftGridfviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a GridView.
    GridView liveRoomGiftGridview = (GridView) rootView;

    return new NsLiveGiftGridfviewBinding((GridView) rootView, liveRoomGiftGridview);
  }
}
