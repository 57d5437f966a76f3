/*
 * Keeps typed references to the dialog_look_head_box layout: a RelativeLayout root, two images, a
 * background RelativeLayout and three text views. The inflate overloads create the tree and hand
 * it to bind, which can also bind an existing tree. bind looks up six children by id in order and
 * stops at the first missing one. The rlRoot field is the root itself, not a looked-up child, so
 * it and rootView refer to one object.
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

public final class DialogLookHeadBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlBg;

  /**
   * Set from the root by a cast in bind, so it equals what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvWay;

  private DialogLookHeadBoxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivHead, @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvBoxName, @NonNull TextView tvDeadline, @NonNull TextView tvWay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.rlBg = rlBg;
    this.rlRoot = rlRoot;
    this.tvBoxName = tvBoxName;
    this.tvDeadline = tvDeadline;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookHeadBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookHeadBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens in the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_look_head_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookHeadBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break reports the view that was not found, for
      // example iv_head when only that view is absent.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      // No lookup happens here and id keeps the value rl_bg; a root that is not a RelativeLayout
      // fails with a ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_box_name;
      TextView tvBoxName = rootView.findViewById(id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = rootView.findViewById(id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_way;
      TextView tvWay = rootView.findViewById(id);
      if (tvWay == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both casts give the same
      // object.
      return new DialogLookHeadBoxBinding((RelativeLayout) rootView, ivClose, ivHead, rlBg, rlRoot,
          tvBoxName, tvDeadline, tvWay);
    }
    // Reached only through a break from one of the six lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
