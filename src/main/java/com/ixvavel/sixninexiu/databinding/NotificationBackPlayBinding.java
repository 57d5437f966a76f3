/*
 * Binds the notification_back_play layout, a RelativeLayout root holding two text views and two
 * image views, to typed fields. The inflate methods build the view tree and pass it to bind. bind
 * looks up each child by ID and either returns a complete binding or throws before any binding
 * exists.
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

public final class NotificationBackPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView appIsRunning;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView pause;

  private NotificationBackPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anchorName, @NonNull TextView appIsRunning, @NonNull ImageView headImage,
      @NonNull ImageView pause) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.appIsRunning = appIsRunning;
    this.headImage = headImage;
    this.pause = pause;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBackPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBackPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adopting the
    // view. A true attachToParent then adds it explicitly and requires parent to be non-null.
    View root = inflater.inflate(R.layout.notification_back_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBackPlayBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so when the labeled block is left early the error message
    // names the exact child that was missing.
    int id;
    // Lookups run in a fixed order and stop at the first absent view: with both anchorName and
    // pause absent, only anchorName is reported.
    missingId: {
      id = R.id.anchorName;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.appIsRunning;
      TextView appIsRunning = rootView.findViewById(id);
      if (appIsRunning == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      return new NotificationBackPlayBinding((RelativeLayout) rootView, anchorName, appIsRunning,
          headImage, pause);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
