/*
 * Holds typed references to the greeting settings screen: two RelativeLayout rows, a CheckBox, and
 * the nested title bar wrapped as a TitleTabBarBinding. bind resolves the four IDs in order and
 * throws naming the first missing one; inflate only inflates and delegates.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentImGreetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout, not a text view; bind looks it up as one.
   */
  @NonNull
  public final RelativeLayout greetContentSettingTv;

  @NonNull
  public final CheckBox greetPushSettingCb;

  @NonNull
  public final RelativeLayout greetSettingLayout;

  /**
   * Binding for the included title bar, built from the view found under tim_setting_title.
   */
  @NonNull
  public final TitleTabBarBinding timSettingTitle;

  private FragmentImGreetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout greetContentSettingTv, @NonNull CheckBox greetPushSettingCb,
      @NonNull RelativeLayout greetSettingLayout, @NonNull TitleTabBarBinding timSettingTitle) {
    this.rootView = rootView;
    this.greetContentSettingTv = greetContentSettingTv;
    this.greetPushSettingCb = greetPushSettingCb;
    this.greetSettingLayout = greetSettingLayout;
    this.timSettingTitle = timSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImGreetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImGreetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root; attaching through addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_im_greet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImGreetSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.greetContentSettingTv;
      RelativeLayout greetContentSettingTv = rootView.findViewById(id);
      if (greetContentSettingTv == null) {
        break missingId;
      }

      id = R.id.greetPushSettingCb;
      CheckBox greetPushSettingCb = rootView.findViewById(id);
      if (greetPushSettingCb == null) {
        break missingId;
      }

      id = R.id.greetSettingLayout;
      RelativeLayout greetSettingLayout = rootView.findViewById(id);
      if (greetSettingLayout == null) {
        break missingId;
      }

      // This lookup runs last, so the three rows are all checked before the include; its children
      // are then resolved by TitleTabBarBinding.bind.
      id = R.id.tim_setting_title;
      View timSettingTitle = rootView.findViewById(id);
      if (timSettingTitle == null) {
        break missingId;
      }
      TitleTabBarBinding binding_timSettingTitle = TitleTabBarBinding.bind(timSettingTitle);

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentImGreetSettingBinding((LinearLayout) rootView, greetContentSettingTv,
          greetPushSettingCb, greetSettingLayout, binding_timSettingTitle);
    }
    // For example, a missing greetPushSettingCb stops at the second check, and the message names
    // greetPushSettingCb, not any later ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
