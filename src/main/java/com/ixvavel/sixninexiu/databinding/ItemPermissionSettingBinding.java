/*
 * Binds the permission setting item, a LinearLayout with three TextViews for the permission
 * description, its state and a rules text. inflate creates the layout and passes it to bind, which
 * resolves the three children by id and builds an immutable holder. getRoot returns the
 * LinearLayout for the caller's container.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLookRules;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final TextView tvPermissionState;

  private ItemPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLookRules, @NonNull TextView tvPermissionDesc,
      @NonNull TextView tvPermissionState) {
    this.rootView = rootView;
    this.tvLookRules = tvLookRules;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionState = tvPermissionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent contributes layout parameters only. Attaching is done with addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go tv_look_rules, tv_permission_desc, tv_permission_state, and the first absent one
   * ends the search. Its full resource name is appended to the exception message; if
   * tv_permission_desc is missing, for example, its name appears there.
   */
  @NonNull
  public static ItemPermissionSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and ends in the error below.
    int id;
    missingId: {
      id = R.id.tv_look_rules;
      TextView tvLookRules = rootView.findViewById(id);
      if (tvLookRules == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      TextView tvPermissionDesc = rootView.findViewById(id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_state;
      TextView tvPermissionState = rootView.findViewById(id);
      if (tvPermissionState == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups succeed, so a root of another type gives
      // ClassCastException.
      return new ItemPermissionSettingBinding((LinearLayout) rootView, tvLookRules,
          tvPermissionDesc, tvPermissionState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
