/*
 * Binds the popwindow_mb_live_time layout, exposing the LinearLayout root and three LinearLayout
 * children, llTen, llThirty and llTwenty. The inflate overloads create the tree and hand it to
 * bind. bind verifies all three children before constructing the binding and otherwise throws with
 * the missing child's name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PopwindowMbLiveTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTen;

  @NonNull
  public final LinearLayout llThirty;

  @NonNull
  public final LinearLayout llTwenty;

  private PopwindowMbLiveTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTen,
      @NonNull LinearLayout llThirty, @NonNull LinearLayout llTwenty) {
    this.rootView = rootView;
    this.llTen = llTen;
    this.llThirty = llThirty;
    this.llTwenty = llTwenty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowMbLiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowMbLiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout root. When
    // attachToParent is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.popwindow_mb_live_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMbLiveTimeBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order ll_ten, ll_thirty, ll_twenty. If ll_thirty is missing, id
    // holds R.id.ll_thirty at the break and ll_twenty is never looked up.
    missingId: {
      id = R.id.ll_ten;
      LinearLayout llTen = rootView.findViewById(id);
      if (llTen == null) {
        break missingId;
      }

      id = R.id.ll_thirty;
      LinearLayout llThirty = rootView.findViewById(id);
      if (llThirty == null) {
        break missingId;
      }

      id = R.id.ll_twenty;
      LinearLayout llTwenty = rootView.findViewById(id);
      if (llTwenty == null) {
        break missingId;
      }

      return new PopwindowMbLiveTimeBinding((LinearLayout) rootView, llTen, llThirty, llTwenty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
