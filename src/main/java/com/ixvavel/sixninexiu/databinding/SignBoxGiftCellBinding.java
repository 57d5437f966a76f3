/*
 * Binds the sign_box_gift_cell layout, a RelativeLayout root holding a CardView, two ImageViews
 * and two TextViews, to public final fields. Both inflate overloads create the tree and pass its
 * root to bind. bind resolves all five children by id before the private constructor runs, so a
 * returned binding has no null field, and a layout lacking any of the ids makes bind throw
 * instead.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class SignBoxGiftCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivSignGetTag;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  private SignBoxGiftCellBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvContent,
      @NonNull ImageView ivGiftIcon, @NonNull ImageView ivSignGetTag, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.ivGiftIcon = ivGiftIcon;
    this.ivSignGetTag = ivSignGetTag;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignBoxGiftCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignBoxGiftCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root; attaching is
    // a separate step and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.sign_box_gift_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignBoxGiftCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding the missing id, and only the first gap in
    // this order is reported: if tv_gift_name is absent, three lookups pass and the message names
    // tv_gift_name.
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_get_tag;
      ImageView ivSignGetTag = rootView.findViewById(id);
      if (ivSignGetTag == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SignBoxGiftCellBinding((RelativeLayout) rootView, cvContent, ivGiftIcon,
          ivSignGetTag, tvGiftName, tvGiftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
