/*
 * Binds the video share dialog layout, exposing a grid of share targets, a rounded report text and
 * a title text under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * resolves the grid, report and title in that order and stops at the first missing view, throwing
 * with its resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogVideoShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gvShare;

  @NonNull
  public final RoundTextView videoShareReportTv;

  @NonNull
  public final TextView videoShareTitleTv;

  private DialogVideoShareBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gvShare,
      @NonNull RoundTextView videoShareReportTv, @NonNull TextView videoShareTitleTv) {
    this.rootView = rootView;
    this.gvShare = gvShare;
    this.videoShareReportTv = videoShareReportTv;
    this.videoShareTitleTv = videoShareTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to create layout params. Adding the root happens only below, and only
    // when the flag is true.
    View root = inflater.inflate(R.layout.dialog_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The grid is checked first, so a layout missing both the grid and the title reports only
      // gv_share.
      id = R.id.gv_share;
      GridView gvShare = rootView.findViewById(id);
      if (gvShare == null) {
        break missingId;
      }

      id = R.id.video_share_report_tv;
      // The variable's type decides what findViewById returns, so a view under this id that is not
      // a RoundTextView throws ClassCastException here.
      RoundTextView videoShareReportTv = rootView.findViewById(id);
      if (videoShareReportTv == null) {
        break missingId;
      }

      id = R.id.video_share_title_tv;
      TextView videoShareTitleTv = rootView.findViewById(id);
      if (videoShareTitleTv == null) {
        break missingId;
      }

      // Reached only when all three views are present. The root must be a ConstraintLayout or the
      // cast throws.
      return new DialogVideoShareBinding((ConstraintLayout) rootView, gvShare, videoShareReportTv,
          videoShareTitleTv);
    }
    // getResourceName expands the numeric id into its full resource name for the message. The
    // failure surfaces as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
