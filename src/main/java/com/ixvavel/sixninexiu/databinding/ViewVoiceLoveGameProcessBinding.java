/*
 * Binds the view_voice_love_game_process layout, a ConstraintLayout holding three ImageViews, to
 * final fields. The inflate overloads inflate the layout detached and then call bind. bind fetches
 * the three views by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewVoiceLoveGameProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final ImageView ivStepThree;

  @NonNull
  public final ImageView ivStepTwo;

  private ViewVoiceLoveGameProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStepOne, @NonNull ImageView ivStepThree, @NonNull ImageView ivStepTwo) {
    this.rootView = rootView;
    this.ivStepOne = ivStepOne;
    this.ivStepThree = ivStepThree;
    this.ivStepTwo = ivStepTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceLoveGameProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceLoveGameProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the addView call below attaches the
    // root, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_voice_love_game_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceLoveGameProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order one, three, two, so when several are missing, the reported id
      // follows this order and not the step numbering.
      id = R.id.iv_step_one;
      ImageView ivStepOne = (ImageView) rootView.findViewById(id);
      if (ivStepOne == null) {
        break missingId;
      }

      id = R.id.iv_step_three;
      ImageView ivStepThree = (ImageView) rootView.findViewById(id);
      if (ivStepThree == null) {
        break missingId;
      }

      id = R.id.iv_step_two;
      ImageView ivStepTwo = (ImageView) rootView.findViewById(id);
      if (ivStepTwo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order of one, three, two; swapping two of
      // them would quietly bind the wrong ImageView to a field.
      return new ViewVoiceLoveGameProcessBinding((ConstraintLayout) rootView, ivStepOne,
          ivStepThree, ivStepTwo);
    }
    // id still holds the value set just before the failed lookup, and its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
