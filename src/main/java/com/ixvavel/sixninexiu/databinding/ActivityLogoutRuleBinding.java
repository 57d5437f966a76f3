/*
 * Binds the logout rule screen, giving typed access to a single text view and the nested title bar
 * binding. Inflation goes through bind, which needs both views present and otherwise throws naming
 * the one it could not find.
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

public final class ActivityLogoutRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClearAssets;

  @NonNull
  public final TitleTabBarBinding vTitle;

  /**
   * Reached only from bind, so both fields always hold views that were found.
   */
  private ActivityLogoutRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClearAssets, @NonNull TitleTabBarBinding vTitle) {
    this.rootView = rootView;
    this.tvClearAssets = tvClearAssets;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root without container layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only; the addView call below
    // attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logout_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutRuleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // The two lookups run in this order, so a layout missing both views reports tv_clear_assets.
    missingId: {
      id = R.id.tv_clear_assets;
      TextView tvClearAssets = rootView.findViewById(id);
      if (tvClearAssets == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }
      TitleTabBarBinding binding_vTitle = TitleTabBarBinding.bind(vTitle);

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new ActivityLogoutRuleBinding((LinearLayout) rootView, tvClearAssets, binding_vTitle);
    }
    // The id still holds whichever lookup failed, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
