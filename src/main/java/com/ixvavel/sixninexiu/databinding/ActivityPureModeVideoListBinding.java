/*
 * Binds the activity_pure_mode_video_list layout to typed view references. inflate turns the
 * layout resource into a view tree and hands its root to bind. bind looks up four child views by
 * ID and wraps them, with the root, in one holder whose fields never change. If any child is
 * absent, bind ends with a NullPointerException naming that ID, so a caller gets either every view
 * or none.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ActivityPureModeVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RoundTextView enterFullMode;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView videoRv;

  private ActivityPureModeVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RoundTextView enterFullMode,
      @NonNull TextView titleTv, @NonNull RecyclerView videoRv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.enterFullMode = enterFullMode;
    this.titleTv = titleTv;
    this.videoRv = videoRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPureModeVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPureModeVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; attaching happens below only on request. The layout is named through this
    // package's R, while the IDs in bind come from the imported R class.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.activity_pure_mode_video_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPureModeVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this block leaves id
    // naming the missing view; for example, a null enter_full_mode leaves id at
    // R.id.enter_full_mode.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.enter_full_mode;
      RoundTextView enterFullMode = rootView.findViewById(id);
      if (enterFullMode == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.videoRv;
      RecyclerView videoRv = rootView.findViewById(id);
      if (videoRv == null) {
        break missingId;
      }

      return new ActivityPureModeVideoListBinding((ConstraintLayout) rootView, bottomLayout,
          enterFullMode, titleTv, videoRv);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
