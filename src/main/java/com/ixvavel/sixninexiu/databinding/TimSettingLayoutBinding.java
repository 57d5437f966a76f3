/*
 * Binds a settings screen layout: a ConstraintLayout root with three RelativeLayout rows, an
 * included title bar and a TextView. inflate produces the root, and bind resolves five children in
 * a fixed order, wrapping the title bar in a TitleTabBarBinding. The first missing id stops the
 * lookups and becomes the exception message, so a binding is returned only when all five are
 * present.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class TimSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout timSettingRvFriendset;

  @NonNull
  public final RelativeLayout timSettingRvGreetPushSet;

  @NonNull
  public final RelativeLayout timSettingRvGreetset;

  @NonNull
  public final TitleTabBarBinding timSettingTitle;

  @NonNull
  public final TextView timSettingTvClearrecord;

  private TimSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout timSettingRvFriendset,
      @NonNull RelativeLayout timSettingRvGreetPushSet,
      @NonNull RelativeLayout timSettingRvGreetset, @NonNull TitleTabBarBinding timSettingTitle,
      @NonNull TextView timSettingTvClearrecord) {
    this.rootView = rootView;
    this.timSettingRvFriendset = timSettingRvFriendset;
    this.timSettingRvGreetPushSet = timSettingRvGreetPushSet;
    this.timSettingRvGreetset = timSettingRvGreetset;
    this.timSettingTitle = timSettingTitle;
    this.timSettingTvClearrecord = timSettingTvClearrecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. When attachToParent is true the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tim_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimSettingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both greet rows are missing, the error names
    // tim_setting_rv_greet_push_set, which is looked up first.
    missingId: {
      id = R.id.tim_setting_rv_friendset;
      RelativeLayout timSettingRvFriendset = rootView.findViewById(id);
      if (timSettingRvFriendset == null) {
        break missingId;
      }

      id = R.id.tim_setting_rv_greet_push_set;
      RelativeLayout timSettingRvGreetPushSet = rootView.findViewById(id);
      if (timSettingRvGreetPushSet == null) {
        break missingId;
      }

      id = R.id.tim_setting_rv_greetset;
      RelativeLayout timSettingRvGreetset = rootView.findViewById(id);
      if (timSettingRvGreetset == null) {
        break missingId;
      }

      id = R.id.tim_setting_title;
      // The title is fetched as a plain View and is wrapped by TitleTabBarBinding only once it is
      // known to be non-null, so the field holds that binding rather than the view.
      View timSettingTitle = rootView.findViewById(id);
      if (timSettingTitle == null) {
        break missingId;
      }
      TitleTabBarBinding binding_timSettingTitle = TitleTabBarBinding.bind(timSettingTitle);

      id = R.id.tim_setting_tv_clearrecord;
      TextView timSettingTvClearrecord = rootView.findViewById(id);
      if (timSettingTvClearrecord == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated layout's root is
      // another type.
      return new TimSettingLayoutBinding((ConstraintLayout) rootView, timSettingRvFriendset,
          timSettingRvGreetPushSet, timSettingRvGreetset, binding_timSettingTitle,
          timSettingTvClearrecord);
    }
    // getResourceName turns the saved numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
