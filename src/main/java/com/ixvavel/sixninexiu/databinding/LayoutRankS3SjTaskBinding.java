/*
 * Holds typed references to the three views of the layout_rank_s3_sj_task layout. inflate builds
 * the tree and passes its root to bind, which finds each view by id and throws naming the first
 * one absent. The private constructor keeps the views, and getRoot returns the ConstraintLayout
 * root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutRankS3SjTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sjTaskLeft;

  @NonNull
  public final TextView sjTaskRight;

  /**
   * Typed as SVGAImageView from the svgaplayer library, so bind's cast requires the layout to use
   * that class for this id.
   */
  @NonNull
  public final SVGAImageView sjTaskTips;

  private LayoutRankS3SjTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sjTaskLeft,
      @NonNull TextView sjTaskRight, @NonNull SVGAImageView sjTaskTips) {
    this.rootView = rootView;
    this.sjTaskLeft = sjTaskLeft;
    this.sjTaskRight = sjTaskRight;
    this.sjTaskTips = sjTaskTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankS3SjTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS3SjTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind needs,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_rank_s3_sj_task, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS3SjTaskBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // Example: if sjTaskRight is absent, sjTaskLeft passes, the second check leaves the block with
    // id set to R.id.sjTaskRight, and sjTaskTips is never looked up.
    missingId: {
      id = R.id.sjTaskLeft;
      TextView sjTaskLeft = (TextView) rootView.findViewById(id);
      if (sjTaskLeft == null) {
        break missingId;
      }

      id = R.id.sjTaskRight;
      TextView sjTaskRight = (TextView) rootView.findViewById(id);
      if (sjTaskRight == null) {
        break missingId;
      }

      id = R.id.sjTaskTips;
      SVGAImageView sjTaskTips = (SVGAImageView) rootView.findViewById(id);
      if (sjTaskTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutRankS3SjTaskBinding((ConstraintLayout) rootView, sjTaskLeft, sjTaskRight,
          sjTaskTips);
    }
    // getResourceName gives a name such as one ending in ":id/sjTaskTips", so the message shows
    // which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
