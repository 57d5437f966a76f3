/*
 * Wraps the logout-error screen layout in typed references to its countdown and reason text views
 * and to the nested title bar binding. Callers either inflate the layout, which then goes through
 * bind, or pass an already inflated root straight to bind, which resolves every required view once
 * so the resulting object holds only final fields.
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

public final class ActivityLogoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvWherefore;

  @NonNull
  public final TitleTabBarBinding vTitle;

  private ActivityLogoutErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountdown, @NonNull TextView tvWherefore,
      @NonNull TitleTabBarBinding vTitle) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
    this.tvWherefore = tvWherefore;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is done separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_wherefore;
      TextView tvWherefore = rootView.findViewById(id);
      if (tvWherefore == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }
      // The title bar is an included layout, so the found view is wrapped in its own binding
      // instead of being stored as a plain View.
      TitleTabBarBinding binding_vTitle = TitleTabBarBinding.bind(vTitle);

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException, after all lookups have already succeeded.
      return new ActivityLogoutErrorBinding((LinearLayout) rootView, tvCountdown, tvWherefore,
          binding_vTitle);
    }
    // The failing id is turned into its full resource name, so a layout lacking tv_wherefore
    // reports that name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
