/*
 * Binds the views of the remind_user_pop layout to typed final fields, with a LinearLayout as the
 * root. Both inflate overloads end in bind. bind finds the four child views by id, casts the root
 * and passes everything to the private constructor. If any view is absent, it throws before an
 * instance is built.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class RemindUserPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remindUserBt01;

  @NonNull
  public final TextView remindUserBt02;

  @NonNull
  public final ImageView remindUserTypeIcon;

  @NonNull
  public final TextView tvRemindUserInfo;

  /**
   * Private, so every instance comes from bind with all four views already found non-null.
   */
  private RemindUserPopBinding(@NonNull LinearLayout rootView, @NonNull TextView remindUserBt01,
      @NonNull TextView remindUserBt02, @NonNull ImageView remindUserTypeIcon,
      @NonNull TextView tvRemindUserInfo) {
    this.rootView = rootView;
    this.remindUserBt01 = remindUserBt01;
    this.remindUserBt02 = remindUserBt02;
    this.remindUserTypeIcon = remindUserTypeIcon;
    this.tvRemindUserInfo = tvRemindUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindUserPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindUserPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root while attaching stays a separate
    // step. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.remind_user_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindUserPopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.remind_user_bt_01;
      TextView remindUserBt01 = rootView.findViewById(id);
      if (remindUserBt01 == null) {
        break missingId;
      }

      id = R.id.remind_user_bt_02;
      TextView remindUserBt02 = rootView.findViewById(id);
      if (remindUserBt02 == null) {
        break missingId;
      }

      id = R.id.remind_user_type_icon;
      ImageView remindUserTypeIcon = rootView.findViewById(id);
      if (remindUserTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_remind_user_info;
      TextView tvRemindUserInfo = rootView.findViewById(id);
      if (tvRemindUserInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root class
      // throws ClassCastException here instead of the missing-view exception.
      return new RemindUserPopBinding((LinearLayout) rootView, remindUserBt01, remindUserBt02,
          remindUserTypeIcon, tvRemindUserInfo);
    }
    // Reached only by a break, so id still holds the failed lookup. For example, if the first
    // three views exist, id is R.id.tv_remind_user_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
