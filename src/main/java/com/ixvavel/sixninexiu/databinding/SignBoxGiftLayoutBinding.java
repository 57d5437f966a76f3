/*
 * Binds sign_box_gift_layout, whose RelativeLayout root contains a RecyclerView and a TextView.
 * The inflate overloads create the tree and defer to bind, which checks both ids before building
 * the binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class SignBoxGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rclBoxGift;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlSignBoxGift;

  @NonNull
  public final TextView tvBoxTitle;

  private SignBoxGiftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rclBoxGift, @NonNull RelativeLayout rlSignBoxGift,
      @NonNull TextView tvBoxTitle) {
    this.rootView = rootView;
    this.rclBoxGift = rclBoxGift;
    this.rlSignBoxGift = rlSignBoxGift;
    this.tvBoxTitle = tvBoxTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignBoxGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignBoxGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; the view is added to it below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.sign_box_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignBoxGiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On the first missing id the block exits with id still set to it; rcl_box_gift is checked
    // before tv_box_title, so if both are absent the message names rcl_box_gift.
    missingId: {
      id = R.id.rcl_box_gift;
      RecyclerView rclBoxGift = rootView.findViewById(id);
      if (rclBoxGift == null) {
        break missingId;
      }

      // There is no lookup here: the root fills this field, so id is not changed, and the root
      // must be a RelativeLayout or this cast throws.
      RelativeLayout rlSignBoxGift = (RelativeLayout) rootView;

      id = R.id.tv_box_title;
      TextView tvBoxTitle = rootView.findViewById(id);
      if (tvBoxTitle == null) {
        break missingId;
      }

      return new SignBoxGiftLayoutBinding((RelativeLayout) rootView, rclBoxGift, rlSignBoxGift,
          tvBoxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
