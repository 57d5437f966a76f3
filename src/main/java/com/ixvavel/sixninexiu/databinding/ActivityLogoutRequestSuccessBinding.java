/*
 * Binds the logout-request-success screen, exposing three text views and the nested title bar
 * binding. Either inflate overload creates the root and hands it to bind, which resolves the four
 * views in order and throws on the first one it cannot find.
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

public final class ActivityLogoutRequestSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvHiht;

  @NonNull
  public final TitleTabBarBinding vTitle;

  /**
   * The constructor is private and receives only views bind has already checked, so none of the
   * public fields is ever null.
   */
  private ActivityLogoutRequestSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tvCountdown, @NonNull TextView tvHiht,
      @NonNull TitleTabBarBinding vTitle) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvCountdown = tvCountdown;
    this.tvHiht = tvHiht;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutRequestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutRequestSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below so the parent can be used for layout
    // parameters even when the view is not attached.
    View root = inflater.inflate(R.layout.activity_logout_request_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutRequestSuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Example: if tv_1 and tv_countdown exist but tv_hiht does not, id holds the tv_hiht id at the
    // break, and that is the name reported.
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_hiht;
      TextView tvHiht = rootView.findViewById(id);
      if (tvHiht == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }
      // The view under v_title is the included title layout's root, wrapped so its inner views
      // become fields of vTitle.
      TitleTabBarBinding binding_vTitle = TitleTabBarBinding.bind(vTitle);

      // A root that is not a LinearLayout fails this cast even though every lookup succeeded.
      return new ActivityLogoutRequestSuccessBinding((LinearLayout) rootView, tv1, tvCountdown,
          tvHiht, binding_vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
