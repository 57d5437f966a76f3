/*
 * Binds notification_rela, a RelativeLayout root with a progress bar, an image view and a text
 * view. bind finds the three children in order and returns a binding, or throws a
 * NullPointerException naming the first ID with no view. The inflate methods reach the same check
 * through bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NotificationRelaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar idProgress;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewNo;

  private NotificationRelaBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar idProgress, @NonNull ImageView imageview, @NonNull TextView textviewNo) {
    this.rootView = rootView;
    this.idProgress = idProgress;
    this.imageview = imageview;
    this.textviewNo = textviewNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRelaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRelaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent's layout params. The explicit
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_rela, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRelaBinding bind(@NonNull View rootView) {
    int id;
    // Order is id_progress, imageview, textviewNo, and id is reassigned before each search so the
    // error reports the one that failed.
    missingId: {
      id = R.id.id_progress;
      ProgressBar idProgress = rootView.findViewById(id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textviewNo;
      TextView textviewNo = rootView.findViewById(id);
      if (textviewNo == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up only once all three children have
      // been found.
      return new NotificationRelaBinding((RelativeLayout) rootView, idProgress, imageview,
          textviewNo);
    }
    // Only a break reaches here; the message carries the resource name of id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
