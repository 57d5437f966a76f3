/*
 * Binds the dialog_lucky_bag_result_lose layout, whose root must be a LinearLayout, to typed
 * fields for its three text views, a prize image and a title. Inflating and binding follow one
 * path: the view tree is built, the children are looked up by id in a fixed order, and a missing
 * one stops the process with an exception named after that id. When this returns, the object holds
 * a reference to every listed view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogLuckyBagResultLoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView lookLuckyBagRoomTv;

  @NonNull
  public final ImageView prizeIv;

  @NonNull
  public final TextView prizeListTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind reaches this constructor, after each view has been found, so no field can end up
   * null.
   */
  private DialogLuckyBagResultLoseBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull TextView lookLuckyBagRoomTv, @NonNull ImageView prizeIv,
      @NonNull TextView prizeListTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.lookLuckyBagRoomTv = lookLuckyBagRoomTv;
    this.prizeIv = prizeIv;
    this.prizeListTv = prizeListTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyBagResultLoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyBagResultLoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, even when a parent is given, returns the layout's own
    // root instead of the parent. Attachment is then done separately by addView, which fails when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_lucky_bag_result_lose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyBagResultLoseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in field order, and the first null one ends the block. For example, if
    // closeTv is present but lookLuckyBagRoomTv is absent, id still names lookLuckyBagRoomTv when
    // the break happens.
    missingId: {
      id = R.id.closeTv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.lookLuckyBagRoomTv;
      TextView lookLuckyBagRoomTv = rootView.findViewById(id);
      if (lookLuckyBagRoomTv == null) {
        break missingId;
      }

      id = R.id.prizeIv;
      ImageView prizeIv = rootView.findViewById(id);
      if (prizeIv == null) {
        break missingId;
      }

      id = R.id.prizeListTv;
      TextView prizeListTv = rootView.findViewById(id);
      if (prizeListTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogLuckyBagResultLoseBinding((LinearLayout) rootView, closeTv,
          lookLuckyBagRoomTv, prizeIv, prizeListTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
