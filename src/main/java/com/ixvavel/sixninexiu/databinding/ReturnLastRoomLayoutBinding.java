/*
 * Binds the views of return_last_room_layout, whose root is a RoundConstraintLayout, to typed
 * final fields. Both inflate overloads call bind. bind looks up three children by id and reuses
 * the root itself as a fourth field, then builds the instance or throws naming the first absent
 * id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ReturnLastRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Must be a CircleImageFrameView or a subclass in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageFrameView lastRoomIcon;

  @NonNull
  public final ImageView packUp;

  /**
   * Not looked up by id. It is the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RoundConstraintLayout returnLastRoomLayout;

  @NonNull
  public final RoundTextView returnLastRoomTv;

  private ReturnLastRoomLayoutBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CircleImageFrameView lastRoomIcon, @NonNull ImageView packUp,
      @NonNull RoundConstraintLayout returnLastRoomLayout, @NonNull RoundTextView returnLastRoomTv) {
    this.rootView = rootView;
    this.lastRoomIcon = lastRoomIcon;
    this.packUp = packUp;
    this.returnLastRoomLayout = returnLastRoomLayout;
    this.returnLastRoomTv = returnLastRoomTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnLastRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnLastRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. With attachToParent true it must be non-null, since
    // addView is called on it next.
    View root = inflater.inflate(R.layout.return_last_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnLastRoomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.lastRoomIcon;
      CircleImageFrameView lastRoomIcon = rootView.findViewById(id);
      if (lastRoomIcon == null) {
        break missingId;
      }

      id = R.id.packUp;
      ImageView packUp = rootView.findViewById(id);
      if (packUp == null) {
        break missingId;
      }

      // Reuses the root rather than searching by id, so this field can never trigger the
      // missing-view path. A non-RoundConstraintLayout root throws ClassCastException here.
      RoundConstraintLayout returnLastRoomLayout = (RoundConstraintLayout) rootView;

      id = R.id.returnLastRoomTv;
      RoundTextView returnLastRoomTv = rootView.findViewById(id);
      if (returnLastRoomTv == null) {
        break missingId;
      }

      // The same root is cast again and passed twice: once as rootView and once as
      // returnLastRoomLayout.
      return new ReturnLastRoomLayoutBinding((RoundConstraintLayout) rootView, lastRoomIcon,
          packUp, returnLastRoomLayout, returnLastRoomTv);
    }
    // For example, if packUp is absent, id holds R.id.packUp when the break occurs, and
    // returnLastRoomTv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
