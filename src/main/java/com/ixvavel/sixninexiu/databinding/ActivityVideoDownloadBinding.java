/*
 * Wraps the activity_video_download layout in a ViewBinding over a RelativeLayout root, a
 * RoundTextView, a TextView and a ProgressBar. The inflate overloads inflate the layout unattached
 * and pass its root to bind. bind looks the three children up by id in order and constructs the
 * binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ActivityVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView btCancel;

  @NonNull
  public final TextView notificationPercent;

  @NonNull
  public final ProgressBar notificationProgress;

  private ActivityVideoDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView btCancel, @NonNull TextView notificationPercent,
      @NonNull ProgressBar notificationProgress) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.notificationPercent = notificationPercent;
    this.notificationProgress = notificationProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_video_download, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      RoundTextView btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        break missingId;
      }

      // If both the TextView and the ProgressBar are missing, only notificationPercent is
      // reported, since the block exits at the first null.
      id = R.id.notificationPercent;
      TextView notificationPercent = rootView.findViewById(R.id.notificationPercent);
      if (notificationPercent == null) {
        break missingId;
      }

      id = R.id.notificationProgress;
      ProgressBar notificationProgress = rootView.findViewById(R.id.notificationProgress);
      if (notificationProgress == null) {
        break missingId;
      }

      return new ActivityVideoDownloadBinding((RelativeLayout) rootView, btCancel,
          notificationPercent, notificationProgress);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
