/*
 * Binds the views of the layout_onekey_gift layout: one image and two text views under a
 * RelativeLayout root. The inflate methods build the tree and pass the root to bind. bind looks up
 * img_gift, textview and tv_gift_name in that order and stops at the first one absent. Callers
 * that reach the views through this object get non-null references, because bind throws instead of
 * building a binding with a missing view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutOnekeyGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvGiftName;

  private LayoutOnekeyGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGift,
      @NonNull TextView textview, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.imgGift = imgGift;
    this.textview = textview;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnekeyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnekeyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params. Attaching is done below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_onekey_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnekeyGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the remaining lookups, and id keeps the ID of the view that was not found.
    missingId: {
      id = R.id.img_gift;
      ImageView imgGift = rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.textview;
      // The found view is assigned to a TextView, so a view with this ID of another type causes a
      // ClassCastException here rather than the missing-view exception.
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root has another type throws
      // ClassCastException at this point.
      return new LayoutOnekeyGiftBinding((RelativeLayout) rootView, imgGift, textview, tvGiftName);
    }
    // Looks up the readable name of the missing ID so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
