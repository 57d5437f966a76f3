/*
 * Binds one task row of active_fans_task_item: a RelativeLayout root holding a title text, a left
 * icon, a description, a task button text and a task value text, each found by id in bind.
 * ActiveFansTaskLayoutBinding calls bind once for each of its five rows, so a row missing any of
 * these ids makes that call throw.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActiveFansTaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivCellTitle;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTaskBtn;

  @NonNull
  public final TextView tvTaskValue;

  private ActiveFansTaskItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivCellTitle,
      @NonNull ImageView ivLeftIcon, @NonNull TextView tvDescribe, @NonNull TextView tvTaskBtn,
      @NonNull TextView tvTaskValue) {
    this.rootView = rootView;
    this.ivCellTitle = ivCellTitle;
    this.ivLeftIcon = ivLeftIcon;
    this.tvDescribe = tvDescribe;
    this.tvTaskBtn = tvTaskBtn;
    this.tvTaskValue = tvTaskValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveFansTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveFansTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflating with false, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.active_fans_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveFansTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the missing view for the
    // exception message.
    missingId: {
      id = R.id.iv_cell_title;
      TextView ivCellTitle = rootView.findViewById(id);
      if (ivCellTitle == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_task_btn;
      TextView tvTaskBtn = rootView.findViewById(id);
      if (tvTaskBtn == null) {
        break missingId;
      }

      id = R.id.tv_task_value;
      TextView tvTaskValue = rootView.findViewById(id);
      if (tvTaskValue == null) {
        break missingId;
      }

      // The cast succeeds only when the row's root view is a RelativeLayout.
      return new ActiveFansTaskItemBinding((RelativeLayout) rootView, ivCellTitle, ivLeftIcon,
          tvDescribe, tvTaskBtn, tvTaskValue);
    }
    // Only a break reaches here; the NullPointerException names the resource of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
