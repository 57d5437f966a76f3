/*
 * Binds the ns_task_icon_layout views: an image, a circular progress bar and a status text under a
 * RelativeLayout root. inflate loads the layout detached, adds it to a parent only when asked, and
 * passes the root to bind. bind resolves the three IDs in order and throws on the first one
 * absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.progressbar.CircleProgressBar;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class NsTaskIconLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFansCountRemind;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final RoundTextView tvTaskStatus;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private NsTaskIconLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFansCountRemind, @NonNull CircleProgressBar progressBar,
      @NonNull RoundTextView tvTaskStatus) {
    this.rootView = rootView;
    this.ivFansCountRemind = ivFansCountRemind;
    this.progressBar = progressBar;
    this.tvTaskStatus = tvTaskStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsTaskIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsTaskIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachToParent true requires it to
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ns_task_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsTaskIconLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_fans_count_remind;
      ImageView ivFansCountRemind = (ImageView) rootView.findViewById(id);
      if (ivFansCountRemind == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircleProgressBar progressBar = (CircleProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      RoundTextView tvTaskStatus = (RoundTextView) rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new NsTaskIconLayoutBinding((RelativeLayout) rootView, ivFansCountRemind, progressBar,
          tvTaskStatus);
    }
    // Example: with iv_fans_count_remind and progress_bar present but tv_task_status absent, id
    // holds R.id.tv_task_status and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
