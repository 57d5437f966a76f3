/*
 * Holds typed references to the five views of the recordvideo_loading layout under a
 * RelativeLayout root. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and calls bind, which looks up each id and builds the binding through the private
 * constructor. The first id not found ends bind with a NullPointerException naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class RecordvideoLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFrame;

  /**
   * Typed ProgressBar even though its id is img; the lookup in bind assigns to this type, so any
   * other widget under that id makes the assignment throw ClassCastException at runtime.
   */
  @NonNull
  public final ProgressBar img;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ImageView uploadFail;

  private RecordvideoLoadingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFrame,
      @NonNull ProgressBar img, @NonNull TextView tipTextView, @NonNull TextView tvProgress,
      @NonNull ImageView uploadFail) {
    this.rootView = rootView;
    this.flFrame = flFrame;
    this.img = img;
    this.tipTextView = tipTextView;
    this.tvProgress = tvProgress;
    this.uploadFail = uploadFail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordvideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params for the root until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordvideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; adding happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recordvideo_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordvideoLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // A null result breaks to the throw below with id still holding the failed id; the return is
    // reached only when all five views exist.
    missingId: {
      id = R.id.fl_frame;
      FrameLayout flFrame = rootView.findViewById(R.id.fl_frame);
      if (flFrame == null) {
        break missingId;
      }

      id = R.id.img;
      ProgressBar img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = rootView.findViewById(R.id.tipTextView);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.upload_fail;
      ImageView uploadFail = rootView.findViewById(R.id.upload_fail);
      if (uploadFail == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new RecordvideoLoadingBinding((RelativeLayout) rootView, flFrame, img, tipTextView,
          tvProgress, uploadFail);
    }
    // Converts the numeric id to its full resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
