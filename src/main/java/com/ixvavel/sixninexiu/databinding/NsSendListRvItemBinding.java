/*
 * Binds the ns_send_list_rv_item layout: a LinearLayout root holding a RoundTextView and a
 * CircleImageFrameView, both from the app's own view packages. inflate builds the tree and calls
 * bind, which checks dst_serial and then gift_head_img. bind throws a NullPointerException naming
 * the first id it cannot find.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class NsSendListRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView dstSerial;

  @NonNull
  public final CircleImageFrameView giftHeadImg;

  private NsSendListRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView dstSerial, @NonNull CircleImageFrameView giftHeadImg) {
    this.rootView = rootView;
    this.dstSerial = dstSerial;
    this.giftHeadImg = giftHeadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsSendListRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsSendListRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only applies layout params from parent. When
    // attachToParent is true, the root is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_send_list_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsSendListRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dst_serial;
      // The generic findViewById result is cast on assignment. A view with this id of another
      // class therefore throws ClassCastException rather than taking the missing-id path.
      RoundTextView dstSerial = rootView.findViewById(id);
      if (dstSerial == null) {
        break missingId;
      }

      id = R.id.gift_head_img;
      CircleImageFrameView giftHeadImg = rootView.findViewById(id);
      if (giftHeadImg == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The LinearLayout cast on the root is the last
      // check made.
      return new NsSendListRvItemBinding((LinearLayout) rootView, dstSerial, giftHeadImg);
    }
    // If dst_serial exists but gift_head_img does not, id is R.id.gift_head_img, and its resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
