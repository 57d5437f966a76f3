/*
 * Binds the dialog_pass_check_open layout, exposing its background ImageView and the RoundTextView
 * pass_check_open next to the root ConstraintLayout. The static inflate overloads create the views
 * and delegate to bind, so every instance comes from bind's checked lookups.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogPassCheckOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final RoundTextView passCheckOpen;

  private DialogPassCheckOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull RoundTextView passCheckOpen) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.passCheckOpen = passCheckOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassCheckOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassCheckOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pass_check_open, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassCheckOpenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order and stop at the first miss. If both views are absent, the
    // error names bg_View, not pass_check_open.
    missingId: {
      id = R.id.bg_View;
      ImageView bgView = rootView.findViewById(R.id.bg_View);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.pass_check_open;
      RoundTextView passCheckOpen = rootView.findViewById(R.id.pass_check_open);
      if (passCheckOpen == null) {
        break missingId;
      }

      return new DialogPassCheckOpenBinding((ConstraintLayout) rootView, bgView, passCheckOpen);
    }
    // getResourceName renders the integer id as package:type/entry text for the message. If the id
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
