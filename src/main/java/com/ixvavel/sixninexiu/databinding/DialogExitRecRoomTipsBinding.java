/*
 * Wraps the dialog_exit_rec_room_tips layout, rooted in a RoundConstraintLayout, exposing two
 * RoundTextViews, an ImageView, a LinearLayout and a TextView as fields. The inflate overloads
 * build the view tree and pass it to bind. bind locates cancelIv, checkIv, checkLayout, confirmIv
 * and tipsTv in that order, returning a binding only when all five are present and otherwise
 * throwing with the first missing id's resource name.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogExitRecRoomTipsBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView cancelIv;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final com.ixvavel.sixninexiu.view.shape.RoundTextView confirmIv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Private, so instances are created only by bind after every view has been confirmed non-null.
   */
  private DialogExitRecRoomTipsBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView cancelIv, @NonNull ImageView checkIv,
      @NonNull LinearLayout checkLayout, @NonNull com.ixvavel.sixninexiu.view.shape.RoundTextView confirmIv,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.checkIv = checkIv;
    this.checkLayout = checkLayout;
    this.confirmIv = confirmIv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitRecRoomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitRecRoomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent true adds the root explicitly and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_rec_room_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitRecRoomTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cancelIv;
      RoundTextView cancelIv = rootView.findViewById(id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.checkIv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      LinearLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.confirmIv;
      com.ixvavel.sixninexiu.view.shape.RoundTextView confirmIv = rootView.findViewById(id);
      if (confirmIv == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from a different R class. The search is still
      // confined to this tree, so the layout must hold a view with that integer id or bind throws
      // naming it.
      id = com.zalvotia.ttad.video.R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      return new DialogExitRecRoomTipsBinding((RoundConstraintLayout) rootView, cancelIv, checkIv,
          checkLayout, confirmIv, tipsTv);
    }
    // If only checkLayout is absent, id is R.id.checkLayout here, and confirmIv and tipsTv were
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
