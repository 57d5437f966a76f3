/*
 * Binds the logout agreement screen, exposing its checkbox, two text views and nested title bar
 * binding as final fields. Inflation runs through bind, which checks the four required views in
 * field order and either builds the binding or throws naming the first one that is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityLogoutPactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPact;

  @NonNull
  public final TextView tvPact;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TitleTabBarBinding vTitle;

  /**
   * Only bind reaches this private constructor, so every instance has passed all four lookups and
   * no field is null.
   */
  private ActivityLogoutPactBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPact,
      @NonNull TextView tvPact, @NonNull TextView tvService, @NonNull TitleTabBarBinding vTitle) {
    this.rootView = rootView;
    this.cbPact = cbPact;
    this.tvPact = tvPact;
    this.tvService = tvService;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutPactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutPactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout parameters without
    // adding the view twice; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_logout_pact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutPactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first is named: a
    // layout missing both cb_pact and tv_service reports cb_pact.
    missingId: {
      id = R.id.cb_pact;
      CheckBox cbPact = rootView.findViewById(id);
      if (cbPact == null) {
        break missingId;
      }

      id = R.id.tv_pact;
      TextView tvPact = rootView.findViewById(id);
      if (tvPact == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }
      // The included title layout is wrapped in its own binding so its children can be reached
      // through vTitle.
      TitleTabBarBinding binding_vTitle = TitleTabBarBinding.bind(vTitle);

      // A root that is not a LinearLayout fails this cast with a ClassCastException instead of the
      // missing-view message.
      return new ActivityLogoutPactBinding((LinearLayout) rootView, cbPact, tvPact, tvService,
          binding_vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
