/*
 * Inflates or wraps the dialog_streamer_survey layout and hands back typed references to its two
 * text buttons, its close image and its question text. Both inflate overloads end in bind, which
 * looks up each required child by ID. bind either builds the holder with every reference filled or
 * throws an exception naming the first child it could not find. Callers display getRoot and attach
 * listeners to the public fields.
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

public final class DialogStreamerSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Private, so bind is the only way to build an instance; bind calls it only after every lookup
   * succeeded, so no field is ever null.
   */
  private DialogStreamerSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull ImageView ivClose, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivClose = ivClose;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreamerSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreamerSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attaching is left to the addView
    // below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_streamer_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreamerSurveyBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor, and id still holds the failed ID; for
    // example, if btn_yes is absent, id is R.id.btn_yes and the message names that resource.
    missingId: {
      id = R.id.btn_no;
      TextView btnNo = (TextView) rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = (TextView) rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new DialogStreamerSurveyBinding((ConstraintLayout) rootView, btnNo, btnYes, ivClose,
          tvQuestion);
    }
    // getResourceName gives the full name in package:id/name form, so the exception text points
    // straight at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
