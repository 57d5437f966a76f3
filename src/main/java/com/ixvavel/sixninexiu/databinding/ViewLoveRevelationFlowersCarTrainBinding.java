/*
 * Turns the view_love_revelation_flowers_car_train layout into an object whose final fields hold
 * its five child views and whose getRoot returns the ConstraintLayout root. Both inflate overloads
 * end in bind, and the private constructor is reached only from bind, so every instance has all
 * fields set. bind looks each child up by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class ViewLoveRevelationFlowersCarTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageFrameView anchorHead;

  @NonNull
  public final ImageView anchorHeadFrame;

  @NonNull
  public final TextView anchorheadName;

  @NonNull
  public final ImageView userHeadFrame;

  @NonNull
  public final CircleImageFrameView userhead;

  private ViewLoveRevelationFlowersCarTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageFrameView anchorHead, @NonNull ImageView anchorHeadFrame,
      @NonNull TextView anchorheadName, @NonNull ImageView userHeadFrame,
      @NonNull CircleImageFrameView userhead) {
    this.rootView = rootView;
    this.anchorHead = anchorHead;
    this.anchorHeadFrame = anchorHeadFrame;
    this.anchorheadName = anchorheadName;
    this.userHeadFrame = userHeadFrame;
    this.userhead = userhead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root is neither attached
   * nor given layout params from a container.
   */
  @NonNull
  public static ViewLoveRevelationFlowersCarTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoveRevelationFlowersCarTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent only supplies layout params, and the root is
    // added by hand below. With attachToParent true, parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.view_love_revelation_flowers_car_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoveRevelationFlowersCarTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run in field order and stop at the first null. A view found under an id but of
    // another type fails at its assignment with ClassCastException instead.
    missingId: {
      id = R.id.anchorHead;
      CircleImageFrameView anchorHead = rootView.findViewById(id);
      if (anchorHead == null) {
        break missingId;
      }

      id = R.id.anchorHeadFrame;
      ImageView anchorHeadFrame = rootView.findViewById(id);
      if (anchorHeadFrame == null) {
        break missingId;
      }

      id = R.id.anchorheadName;
      TextView anchorheadName = rootView.findViewById(id);
      if (anchorheadName == null) {
        break missingId;
      }

      id = R.id.userHeadFrame;
      ImageView userHeadFrame = rootView.findViewById(id);
      if (userHeadFrame == null) {
        break missingId;
      }

      id = R.id.userhead;
      CircleImageFrameView userhead = rootView.findViewById(id);
      if (userhead == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after every lookup succeeds.
      return new ViewLoveRevelationFlowersCarTrainBinding((ConstraintLayout) rootView, anchorHead,
          anchorHeadFrame, anchorheadName, userHeadFrame, userhead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
