/*
 * Binds the popwindow_fast_input layout, holding its ConstraintLayout root, an AppCompatImageView
 * and a TextView as non-null final fields. inflate creates the tree and delegates to bind. bind
 * finds both children by ID and builds the binding only when both exist; otherwise it throws
 * naming the missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PopwindowFastInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fastInputIv;

  @NonNull
  public final TextView fastInputTv;

  private PopwindowFastInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fastInputIv, @NonNull TextView fastInputTv) {
    this.rootView = rootView;
    this.fastInputIv = fastInputIv;
    this.fastInputTv = fastInputTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowFastInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowFastInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind requires. The
    // parent's layout parameters are still applied, and addView attaches the root afterwards when
    // requested.
    View root = inflater.inflate(R.layout.popwindow_fast_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowFastInputBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error after the block reports the child that was
    // missing. fast_input_iv is checked first, so if both are absent only it is named.
    missingId: {
      id = R.id.fast_input_iv;
      AppCompatImageView fastInputIv = rootView.findViewById(id);
      if (fastInputIv == null) {
        break missingId;
      }

      id = R.id.fast_input_tv;
      TextView fastInputTv = rootView.findViewById(id);
      if (fastInputTv == null) {
        break missingId;
      }

      return new PopwindowFastInputBinding((ConstraintLayout) rootView, fastInputIv, fastInputTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
