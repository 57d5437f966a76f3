/*
 * Collects the eleven views of the dialog_heartbeat_state layout, whose root is a
 * ConstraintLayout, into one holder. bind walks the ids from iv_chat to view_two in alphabetical
 * order of their names and stops at the first null result. It reports that id's resource name in a
 * NullPointerException, so only a full set of views yields an instance. Either inflate overload
 * ends in bind, so the same checks apply however the layout is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogHeartbeatStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChat;

  /**
   * Declared as TextView, and bind assigns the lookup to a TextView, so the layout element with
   * this id has to be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivDescription;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvResult;

  /**
   * Typed only as View, so any widget with view_one passes the check, and callers get no
   * class-specific methods.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  private DialogHeartbeatStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChat,
      @NonNull TextView ivDescription, @NonNull ImageView ivHeart, @NonNull ImageView ivResult,
      @NonNull LinearLayout linear, @NonNull TextView tvChat, @NonNull TextView tvHeart,
      @NonNull TextView tvNext, @NonNull TextView tvResult, @NonNull View viewOne,
      @NonNull View viewTwo) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivDescription = ivDescription;
    this.ivHeart = ivHeart;
    this.ivResult = ivResult;
    this.linear = linear;
    this.tvChat = tvChat;
    this.tvHeart = tvHeart;
    this.tvNext = tvNext;
    this.tvResult = tvResult;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeartbeatStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeartbeatStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from parent. With
    // attachToParent true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.dialog_heartbeat_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeartbeatStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_description;
      TextView ivDescription = rootView.findViewById(id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.linear;
      // Assigning to LinearLayout casts the result, so a view of another class with this id throws
      // ClassCastException rather than reaching the missing-id path.
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      TextView tvHeart = rootView.findViewById(id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      // The ConstraintLayout cast is unchecked. The twelve arguments go in the constructor's
      // declared order, root first.
      return new DialogHeartbeatStateBinding((ConstraintLayout) rootView, ivChat, ivDescription,
          ivHeart, ivResult, linear, tvChat, tvHeart, tvNext, tvResult, viewOne, viewTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
