/*
 * Binds the activity_feedback layout, whose root is a LinearLayout, to a nested LinearLayout, four
 * RelativeLayouts and a TitleTabBarBinding for an included title bar. The inflate overloads
 * inflate the layout and pass the root to bind, which may also be called on a root that already
 * exists. bind checks the six ids in field order and throws at the first one missing, so an
 * instance exists only when every field could be filled.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainerLayout;

  @NonNull
  public final RelativeLayout layoutFeedbackProblem;

  @NonNull
  public final RelativeLayout layoutUploadLog;

  @NonNull
  public final RelativeLayout layoutUploadMessageLog;

  @NonNull
  public final RelativeLayout layoutUploadUnreadMessagesLog;

  /**
   * Made by TitleTabBarBinding.bind from the view under setting_title_layout, the last id checked,
   * so that nested bind runs only after the five layouts above were all found.
   */
  @NonNull
  public final TitleTabBarBinding settingTitleLayout;

  /**
   * Four arguments are RelativeLayouts, so swapping two of them still compiles; the order must
   * match the call at the end of bind.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainerLayout, @NonNull RelativeLayout layoutFeedbackProblem,
      @NonNull RelativeLayout layoutUploadLog, @NonNull RelativeLayout layoutUploadMessageLog,
      @NonNull RelativeLayout layoutUploadUnreadMessagesLog,
      @NonNull TitleTabBarBinding settingTitleLayout) {
    this.rootView = rootView;
    this.itemContainerLayout = itemContainerLayout;
    this.layoutFeedbackProblem = layoutFeedbackProblem;
    this.layoutUploadLog = layoutUploadLog;
    this.layoutUploadMessageLog = layoutUploadMessageLog;
    this.layoutUploadUnreadMessagesLog = layoutUploadUnreadMessagesLog;
    this.settingTitleLayout = settingTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because false is passed; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Any break skips the constructor; with layout_upload_log absent, for example, the first two
    // lookups succeed, the other three are never searched, and the message names
    // id/layout_upload_log.
    missingId: {
      id = R.id.item_container_layout;
      LinearLayout itemContainerLayout = rootView.findViewById(id);
      if (itemContainerLayout == null) {
        break missingId;
      }

      id = R.id.layout_feedback_problem;
      RelativeLayout layoutFeedbackProblem = rootView.findViewById(id);
      if (layoutFeedbackProblem == null) {
        break missingId;
      }

      id = R.id.layout_upload_log;
      RelativeLayout layoutUploadLog = rootView.findViewById(id);
      if (layoutUploadLog == null) {
        break missingId;
      }

      id = R.id.layout_upload_message_log;
      RelativeLayout layoutUploadMessageLog = rootView.findViewById(id);
      if (layoutUploadMessageLog == null) {
        break missingId;
      }

      id = R.id.layout_upload_unread_messages_log;
      RelativeLayout layoutUploadUnreadMessagesLog = rootView.findViewById(id);
      if (layoutUploadUnreadMessagesLog == null) {
        break missingId;
      }

      id = R.id.setting_title_layout;
      View settingTitleLayout = rootView.findViewById(id);
      if (settingTitleLayout == null) {
        break missingId;
      }
      TitleTabBarBinding binding_settingTitleLayout = TitleTabBarBinding.bind(settingTitleLayout);

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after every
      // lookup succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, itemContainerLayout,
          layoutFeedbackProblem, layoutUploadLog, layoutUploadMessageLog,
          layoutUploadUnreadMessagesLog, binding_settingTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
