/*
 * Holds typed references to the views of the dialog_greet layout, so a dialog can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind finds each required child by id and constructs the holder only after all are found;
 * otherwise it throws a NullPointerException naming the first absent id. The root must be a
 * RelativeLayout, and rlTop is filled with that same root object rather than looked up.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogGreetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGreet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RoundLinearLayout llTop;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvName;

  private DialogGreetBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flGreet,
      @NonNull ImageView ivClose, @NonNull ImageView ivHead, @NonNull ImageView ivHelp,
      @NonNull RoundLinearLayout llTop, @NonNull RelativeLayout rlTop, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flGreet = flGreet;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivHelp = ivHelp;
    this.llTop = llTop;
    this.rlTop = rlTop;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create fitting layout params while bind
    // still receives the layout root. Because attaching happens through addView, attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_greet;
      // The generic lookup casts to the variable's type. A view with this id but another class
      // therefore fails with ClassCastException, not with the missing-id message.
      FrameLayout flGreet = rootView.findViewById(id);
      if (flGreet == null) {
        break missingId;
      }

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

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RoundLinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws before tv_name is checked.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogGreetBinding((RelativeLayout) rootView, flGreet, ivClose, ivHead, ivHelp,
          llTop, rlTop, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
