/*
 * Binds the activity_short_video layout: a back image, a title text, a RecyclerView and two plain
 * views. inflate creates the tree, and bind looks up the five children in order. It builds a
 * holder from them, or throws NullPointerException naming the first one missing. The fields are
 * final and set once in the private constructor, so a holder keeps referring to the same views.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so no subtype cast applies; any view with this ID satisfies bind.
   */
  @NonNull
  public final View bottomViewShadow;

  @NonNull
  public final ImageView videoListBackIv;

  @NonNull
  public final RecyclerView videoListRv;

  @NonNull
  public final TextView videoListTitleTv;

  @NonNull
  public final View viewShadow;

  /**
   * Only bind calls this, after all five arguments have passed their null checks.
   */
  private ActivityShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomViewShadow, @NonNull ImageView videoListBackIv,
      @NonNull RecyclerView videoListRv, @NonNull TextView videoListTitleTv,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.bottomViewShadow = bottomViewShadow;
    this.videoListBackIv = videoListBackIv;
    this.videoListRv = videoListRv;
    this.videoListTitleTv = videoListTitleTv;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even when a parent is given; parent only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing: if both the back
    // image and the list are absent, the error names video_list_back_iv.
    missingId: {
      id = R.id.bottom_view_shadow;
      View bottomViewShadow = rootView.findViewById(id);
      if (bottomViewShadow == null) {
        break missingId;
      }

      id = R.id.video_list_back_iv;
      ImageView videoListBackIv = rootView.findViewById(id);
      if (videoListBackIv == null) {
        break missingId;
      }

      id = R.id.video_list_rv;
      RecyclerView videoListRv = rootView.findViewById(id);
      if (videoListRv == null) {
        break missingId;
      }

      id = R.id.video_list_title_tv;
      TextView videoListTitleTv = rootView.findViewById(id);
      if (videoListTitleTv == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a ConstraintLayout.
      return new ActivityShortVideoBinding((ConstraintLayout) rootView, bottomViewShadow,
          videoListBackIv, videoListRv, videoListTitleTv, viewShadow);
    }
    // Converts the last ID tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
