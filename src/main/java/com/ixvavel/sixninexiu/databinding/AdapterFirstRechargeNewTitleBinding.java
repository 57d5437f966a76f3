/*
 * Binds the adapter_first_recharge_new_title layout and exposes its root container and two title
 * texts. The layout is inflated from com.ixvavel.sixninexiu.R and handed to bind. bind treats the
 * root as the container, looks up the two text views by ID, and throws with the name of the first
 * missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;

public final class AdapterFirstRechargeNewTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tvContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleName;

  private AdapterFirstRechargeNewTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tvContainer, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.tvContainer = tvContainer;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFirstRechargeNewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFirstRechargeNewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.adapter_first_recharge_new_title,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFirstRechargeNewTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of another type fails with
      // ClassCastException even when both text views exist.
      ConstraintLayout tvContainer = (ConstraintLayout) rootView;

      // The tvTitle ID comes from the imported R and the tvTitleName ID from
      // com.ixvavel.sixninexiu.R. Each must match an ID in the inflated layout.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tvTitleName;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // rootView and tvContainer are the same ConstraintLayout here, so getRoot and the
      // tvContainer field return one object.
      return new AdapterFirstRechargeNewTitleBinding((ConstraintLayout) rootView, tvContainer,
          tvTitle, tvTitleName);
    }
    // Each break follows an assignment to id, so id always holds the last attempted lookup. For
    // example, a missing tvTitle is reported by the name resolved from its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
