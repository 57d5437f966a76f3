/*
 * Binds the view_voice_game_pk_publish_result layout to typed fields. inflate creates the tree
 * from that layout and calls bind. bind resolves three ImageViews, one TextView and one plain View
 * by id, in a fixed order, and stores them with the ConstraintLayout root. The first id that
 * cannot be found stops binding with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewVoiceGamePkPublishResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLeftResult;

  @NonNull
  public final ImageView ivRightResult;

  @NonNull
  public final TextView tvPkGamePublish;

  /**
   * Typed as View, so whatever widget the layout uses under this id can be stored here.
   */
  @NonNull
  public final View viewHelp;

  private ViewVoiceGamePkPublishResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLeftResult, @NonNull ImageView ivRightResult,
      @NonNull TextView tvPkGamePublish, @NonNull View viewHelp) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLeftResult = ivLeftResult;
    this.ivRightResult = ivRightResult;
    this.tvPkGamePublish = tvPkGamePublish;
    this.viewHelp = viewHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceGamePkPublishResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceGamePkPublishResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout params; it is attached
    // through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_voice_game_pk_publish_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceGamePkPublishResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then searches the root and its descendants, so on a break id
    // identifies the view that is missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_result;
      ImageView ivLeftResult = (ImageView) rootView.findViewById(id);
      if (ivLeftResult == null) {
        break missingId;
      }

      id = R.id.iv_right_result;
      ImageView ivRightResult = (ImageView) rootView.findViewById(id);
      if (ivRightResult == null) {
        break missingId;
      }

      id = R.id.tv_pk_game_publish;
      TextView tvPkGamePublish = (TextView) rootView.findViewById(id);
      if (tvPkGamePublish == null) {
        break missingId;
      }

      id = R.id.viewHelp;
      // No cast is needed here, so this lookup fails only when no view in the tree has the id.
      View viewHelp = rootView.findViewById(id);
      if (viewHelp == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; a root of another type throws ClassCastException at
      // this cast.
      return new ViewVoiceGamePkPublishResultBinding((ConstraintLayout) rootView, ivIcon,
          ivLeftResult, ivRightResult, tvPkGamePublish, viewHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
