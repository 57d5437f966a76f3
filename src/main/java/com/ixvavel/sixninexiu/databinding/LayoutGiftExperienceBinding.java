/*
 * Binds the gift experience layout: inflate builds the tree from R.layout.layout_gift_experience
 * and hands it to bind. bind finds four required children by id under a ConstraintLayout root:
 * three TextViews and a ProgressBar. If any is absent, bind throws NullPointerException naming its
 * resource, so every public field of a constructed binding is non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutGiftExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView experienceLeftTv;

  @NonNull
  public final TextView experienceNumTv;

  @NonNull
  public final ProgressBar experienceProgressBar;

  @NonNull
  public final TextView experienceRightTv;

  private LayoutGiftExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView experienceLeftTv, @NonNull TextView experienceNumTv,
      @NonNull ProgressBar experienceProgressBar, @NonNull TextView experienceRightTv) {
    this.rootView = rootView;
    this.experienceLeftTv = experienceLeftTv;
    this.experienceNumTv = experienceNumTv;
    this.experienceProgressBar = experienceProgressBar;
    this.experienceRightTv = experienceRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, if given, only supplies LayoutParams. The view joins it below only when
    // attachToParent is true, and a null parent with that flag set fails at addView.
    View root = inflater.inflate(R.layout.layout_gift_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftExperienceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, if both experience_num_tv and
    // experience_progress_bar are missing, id still holds R.id.experience_num_tv when the block
    // exits, so only that one is reported.
    missingId: {
      id = R.id.experience_left_tv;
      TextView experienceLeftTv = rootView.findViewById(id);
      if (experienceLeftTv == null) {
        break missingId;
      }

      id = R.id.experience_num_tv;
      TextView experienceNumTv = rootView.findViewById(id);
      if (experienceNumTv == null) {
        break missingId;
      }

      id = R.id.experience_progress_bar;
      ProgressBar experienceProgressBar = rootView.findViewById(id);
      if (experienceProgressBar == null) {
        break missingId;
      }

      id = R.id.experience_right_tv;
      TextView experienceRightTv = rootView.findViewById(id);
      if (experienceRightTv == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new LayoutGiftExperienceBinding((ConstraintLayout) rootView, experienceLeftTv,
          experienceNumTv, experienceProgressBar, experienceRightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
