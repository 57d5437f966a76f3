/*
 * Wraps the view tree of the fragment_tim_follow_hello_content_setting layout and exposes a list,
 * a reminder text and a nested binding for the included title bar. Both inflate overloads build
 * the tree and hand its root to bind. bind finds three ids in order and throws a
 * NullPointerException naming the first one missing; otherwise it stores them with the cast root
 * in an instance whose fields stay fixed.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentTimFollowHelloContentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContentSetting;

  @NonNull
  public final TitleTabBarBinding titleBar;

  @NonNull
  public final TextView tvContentSettingRemind;

  private FragmentTimFollowHelloContentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContentSetting, @NonNull TitleTabBarBinding titleBar,
      @NonNull TextView tvContentSettingRemind) {
    this.rootView = rootView;
    this.rvContentSetting = rvContentSetting;
    this.titleBar = titleBar;
    this.tvContentSettingRemind = tvContentSettingRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimFollowHelloContentSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimFollowHelloContentSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tim_follow_hello_content_setting, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimFollowHelloContentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it on the first missing view. For
    // example, if rv_content_setting is found and title_bar is not, the message names title_bar
    // and TitleTabBarBinding.bind never runs.
    missingId: {
      id = R.id.rv_content_setting;
      RecyclerView rvContentSetting = rootView.findViewById(id);
      if (rvContentSetting == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitleTabBarBinding binding_titleBar = TitleTabBarBinding.bind(titleBar);

      id = R.id.tv_content_setting_remind;
      TextView tvContentSettingRemind = rootView.findViewById(id);
      if (tvContentSettingRemind == null) {
        break missingId;
      }

      return new FragmentTimFollowHelloContentSettingBinding((ConstraintLayout) rootView,
          rvContentSetting, binding_titleBar, tvContentSettingRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
