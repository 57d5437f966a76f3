/*
 * Binds the adapter_first_recharge_new_date layout and exposes its date text, selection image and
 * root container as typed fields. inflate creates the view tree and attaches it only when asked,
 * then hands it to bind. bind resolves each required child by ID in order and stops at the first
 * one it cannot find.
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

public final class AdapterFirstRechargeNewDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView selectBg;

  @NonNull
  public final ConstraintLayout tvContainer;

  private AdapterFirstRechargeNewDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTv, @NonNull ImageView selectBg,
      @NonNull ConstraintLayout tvContainer) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.selectBg = selectBg;
    this.tvContainer = tvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFirstRechargeNewDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFirstRechargeNewDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_first_recharge_new_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFirstRechargeNewDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is missing, the break leaves
    // id holding exactly that view's ID for the error message below.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.selectBg;
      ImageView selectBg = rootView.findViewById(id);
      if (selectBg == null) {
        break missingId;
      }

      // tvContainer needs no lookup because it is the root view, so tvContainer and rootView refer
      // to the same object.
      ConstraintLayout tvContainer = (ConstraintLayout) rootView;

      return new AdapterFirstRechargeNewDateBinding((ConstraintLayout) rootView, dateTv, selectBg,
          tvContainer);
    }
    // getResourceName turns the numeric ID into the resource's full name. A missing selectBg, for
    // example, is reported by that name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
