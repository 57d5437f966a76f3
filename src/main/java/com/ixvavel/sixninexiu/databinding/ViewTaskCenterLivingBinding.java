/*
 * Binds the view_task_center_living layout, whose ConstraintLayout root holds a
 * RoundConstraintLayout and an ImageView. The inflate overloads inflate the root detached,
 * optionally add it to the parent, and call bind. bind looks up the two children by id and throws
 * NullPointerException naming the first one missing. The root itself also serves as the
 * llChatContainer field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ViewTaskCenterLivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout constraintLay;

  @NonNull
  public final ConstraintLayout llChatContainer;

  @NonNull
  public final ImageView receive;

  private ViewTaskCenterLivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout constraintLay, @NonNull ConstraintLayout llChatContainer,
      @NonNull ImageView receive) {
    this.rootView = rootView;
    this.constraintLay = constraintLay;
    this.llChatContainer = llChatContainer;
    this.receive = receive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskCenterLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskCenterLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here and addView is done by hand. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_task_center_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskCenterLivingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.constraintLay;
      RoundConstraintLayout constraintLay = rootView.findViewById(id);
      if (constraintLay == null) {
        break missingId;
      }

      // llChatContainer is the root cast, not a lookup, so it is the same object as rootView and
      // is never reported missing. It sits between the two lookups but cannot break out of them.
      ConstraintLayout llChatContainer = (ConstraintLayout) rootView;

      id = R.id.receive;
      ImageView receive = rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      return new ViewTaskCenterLivingBinding((ConstraintLayout) rootView, constraintLay,
          llChatContainer, receive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
