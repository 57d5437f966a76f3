/*
 * Binds active_fans_task_layout, a LinearLayout holding a bottom view and five task rows for chat,
 * recharge, sending gifts, sharing and watching. bind finds each row by id and wraps it in an
 * ActiveFansTaskItemBinding, so these fields expose each row's inner views directly. inflate
 * builds the tree and then calls bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActiveFansTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so it gets no child binding.
   */
  @NonNull
  public final View taskBottom;

  /**
   * Binding of the row whose root has the id task_daily_chat; the other four row fields are filled
   * the same way.
   */
  @NonNull
  public final ActiveFansTaskItemBinding taskDailyChat;

  @NonNull
  public final ActiveFansTaskItemBinding taskDailyRecharge;

  @NonNull
  public final ActiveFansTaskItemBinding taskDailySendGift;

  @NonNull
  public final ActiveFansTaskItemBinding taskDailyShare;

  @NonNull
  public final ActiveFansTaskItemBinding taskDailyWatch;

  private ActiveFansTaskLayoutBinding(@NonNull LinearLayout rootView, @NonNull View taskBottom,
      @NonNull ActiveFansTaskItemBinding taskDailyChat,
      @NonNull ActiveFansTaskItemBinding taskDailyRecharge,
      @NonNull ActiveFansTaskItemBinding taskDailySendGift,
      @NonNull ActiveFansTaskItemBinding taskDailyShare,
      @NonNull ActiveFansTaskItemBinding taskDailyWatch) {
    this.rootView = rootView;
    this.taskBottom = taskBottom;
    this.taskDailyChat = taskDailyChat;
    this.taskDailyRecharge = taskDailyRecharge;
    this.taskDailySendGift = taskDailySendGift;
    this.taskDailyShare = taskDailyShare;
    this.taskDailyWatch = taskDailyWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveFansTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveFansTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is only read for layout params. With attachToParent true it must be
    // non-null, since the root is added to it directly.
    View root = inflater.inflate(R.layout.active_fans_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveFansTaskLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById lets a break report exactly which view was absent.
    missingId: {
      id = R.id.task_bottom;
      View taskBottom = rootView.findViewById(id);
      if (taskBottom == null) {
        break missingId;
      }

      id = R.id.task_daily_chat;
      View taskDailyChat = rootView.findViewById(id);
      if (taskDailyChat == null) {
        break missingId;
      }
      // The nested bind throws its own exception if the row lacks one of its child views. That
      // failure names the inner view and does not go through this block's break.
      ActiveFansTaskItemBinding binding_taskDailyChat = ActiveFansTaskItemBinding.bind(taskDailyChat);

      id = R.id.task_daily_recharge;
      View taskDailyRecharge = rootView.findViewById(id);
      if (taskDailyRecharge == null) {
        break missingId;
      }
      ActiveFansTaskItemBinding binding_taskDailyRecharge = ActiveFansTaskItemBinding.bind(taskDailyRecharge);

      id = R.id.task_daily_send_gift;
      View taskDailySendGift = rootView.findViewById(id);
      if (taskDailySendGift == null) {
        break missingId;
      }
      ActiveFansTaskItemBinding binding_taskDailySendGift = ActiveFansTaskItemBinding.bind(taskDailySendGift);

      id = R.id.task_daily_share;
      View taskDailyShare = rootView.findViewById(id);
      if (taskDailyShare == null) {
        break missingId;
      }
      ActiveFansTaskItemBinding binding_taskDailyShare = ActiveFansTaskItemBinding.bind(taskDailyShare);

      id = R.id.task_daily_watch;
      View taskDailyWatch = rootView.findViewById(id);
      if (taskDailyWatch == null) {
        break missingId;
      }
      ActiveFansTaskItemBinding binding_taskDailyWatch = ActiveFansTaskItemBinding.bind(taskDailyWatch);

      // The arguments follow the same order as the lookups above, and the root must be a
      // LinearLayout for the cast to work.
      return new ActiveFansTaskLayoutBinding((LinearLayout) rootView, taskBottom,
          binding_taskDailyChat, binding_taskDailyRecharge, binding_taskDailySendGift,
          binding_taskDailyShare, binding_taskDailyWatch);
    }
    // Only reached through a break, with id still holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
