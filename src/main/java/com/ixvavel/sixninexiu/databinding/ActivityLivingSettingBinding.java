/*
 * Binds the living setting screen layout under a ConstraintLayout root. It holds two groups of
 * title, description and ImageView switch, a background ConstraintLayout, a ripple button, a
 * RelativeLayout title bar and a title TextView. inflate creates the tree, and bind looks up ten
 * ids in a fixed order, constructing the binding only when all resolve. Any absent id ends the
 * search and is reported by resource name in a NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class ActivityLivingSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appInDesc;

  /**
   * Declared as ImageView, so bind accepts any ImageView subclass under this id; a different view
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView appInSwitch;

  @NonNull
  public final TextView appInTitle;

  @NonNull
  public final TextView appOutDesc;

  @NonNull
  public final ImageView appOutSwitch;

  @NonNull
  public final TextView appOutTitle;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final RippleImageButton btHideLeft;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  private ActivityLivingSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appInDesc, @NonNull ImageView appInSwitch, @NonNull TextView appInTitle,
      @NonNull TextView appOutDesc, @NonNull ImageView appOutSwitch, @NonNull TextView appOutTitle,
      @NonNull ConstraintLayout bgView, @NonNull RippleImageButton btHideLeft,
      @NonNull RelativeLayout rlTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.appInDesc = appInDesc;
    this.appInSwitch = appInSwitch;
    this.appInTitle = appInTitle;
    this.appOutDesc = appOutDesc;
    this.appOutSwitch = appOutSwitch;
    this.appOutTitle = appOutTitle;
    this.bgView = bgView;
    this.btHideLeft = btHideLeft;
    this.rlTitle = rlTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand gives the same tree as
    // attaching directly. It also means bind always receives the layout's root view rather than
    // the parent, which is what inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_living_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivingSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appInDesc;
      TextView appInDesc = rootView.findViewById(id);
      if (appInDesc == null) {
        break missingId;
      }

      id = R.id.appInSwitch;
      ImageView appInSwitch = rootView.findViewById(id);
      if (appInSwitch == null) {
        break missingId;
      }

      id = R.id.appInTitle;
      TextView appInTitle = rootView.findViewById(id);
      if (appInTitle == null) {
        break missingId;
      }

      id = R.id.appOutDesc;
      TextView appOutDesc = rootView.findViewById(id);
      if (appOutDesc == null) {
        break missingId;
      }

      id = R.id.appOutSwitch;
      ImageView appOutSwitch = rootView.findViewById(id);
      if (appOutSwitch == null) {
        break missingId;
      }

      id = R.id.appOutTitle;
      TextView appOutTitle = rootView.findViewById(id);
      if (appOutTitle == null) {
        break missingId;
      }

      // bgView's id constant belongs to another package's R class rather than this app's. The
      // lookup matches only on the int value, so the layout must contain a ConstraintLayout under
      // that same id or bind throws.
      id = com.zalvotia.ttad.video.R.id.bgView;
      ConstraintLayout bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bt_hide_left;
      RippleImageButton btHideLeft = rootView.findViewById(id);
      if (btHideLeft == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // title likewise uses an id from another package's R class. As the last lookup, its absence
      // is reported only when all nine earlier views were found.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups, so a wrong root
      // type surfaces as ClassCastException rather than a missing-view error.
      return new ActivityLivingSettingBinding((ConstraintLayout) rootView, appInDesc, appInSwitch,
          appInTitle, appOutDesc, appOutSwitch, appOutTitle, bgView, btHideLeft, rlTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
