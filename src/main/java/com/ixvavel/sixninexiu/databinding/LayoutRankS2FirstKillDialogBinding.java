/*
 * Gives typed access to a background image view, a circular head view and a value text view in the
 * layout_rank_s2_first_kill_dialog layout, whose root is a ConstraintLayout. inflate inflates the
 * layout and forwards its root to bind, which resolves the three children by ID and returns a
 * filled binding or throws if any is absent.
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

public final class LayoutRankS2FirstKillDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final CircleImageFrameView headIv;

  @NonNull
  public final TextView valueTv;

  private LayoutRankS2FirstKillDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull CircleImageFrameView headIv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.headIv = headIv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankS2FirstKillDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS2FirstKillDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind requires; the view is
    // added to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_rank_s2_first_kill_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS2FirstKillDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in field order with id set before each, so a break leaves id on the
    // first view not found; if bgIv and headIv resolve but valueTv does not, valueTv's ID is
    // reported.
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.headIv;
      CircleImageFrameView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      return new LayoutRankS2FirstKillDialogBinding((ConstraintLayout) rootView, bgIv, headIv,
          valueTv);
    }
    // Converts the failing ID to its resource name so the exception identifies which of the three
    // views the given root lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
