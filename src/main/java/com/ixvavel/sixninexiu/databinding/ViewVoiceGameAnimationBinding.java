/*
 * Binds the view_voice_game_animation layout, a ConstraintLayout root with two ImageViews and two
 * TextViews, to final fields. The inflate overloads build the tree and hand it to bind. bind finds
 * each child by id and throws a NullPointerException naming the first one it cannot find, so a
 * returned binding has all four children.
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

public final class ViewVoiceGameAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoiceGameAnimationLeft;

  @NonNull
  public final ImageView ivVoiceGameAnimationRight;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvRed;

  private ViewVoiceGameAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVoiceGameAnimationLeft, @NonNull ImageView ivVoiceGameAnimationRight,
      @NonNull TextView tvBlue, @NonNull TextView tvRed) {
    this.rootView = rootView;
    this.ivVoiceGameAnimationLeft = ivVoiceGameAnimationLeft;
    this.ivVoiceGameAnimationRight = ivVoiceGameAnimationRight;
    this.tvBlue = tvBlue;
    this.tvRed = tvRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceGameAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceGameAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; with attachToParent true, the root is
    // added to the parent here instead, and that parent must not be null.
    View root = inflater.inflate(R.layout.view_voice_game_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceGameAnimationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id left at
    // the value that failed.
    missingId: {
      id = R.id.iv_voice_game_animation_left;
      ImageView ivVoiceGameAnimationLeft = (ImageView) rootView.findViewById(id);
      if (ivVoiceGameAnimationLeft == null) {
        break missingId;
      }

      id = R.id.iv_voice_game_animation_right;
      ImageView ivVoiceGameAnimationRight = (ImageView) rootView.findViewById(id);
      if (ivVoiceGameAnimationRight == null) {
        break missingId;
      }

      id = R.id.tvBlue;
      TextView tvBlue = (TextView) rootView.findViewById(id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tvRed;
      TextView tvRed = (TextView) rootView.findViewById(id);
      if (tvRed == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException; the children
      // are checked before this.
      return new ViewVoiceGameAnimationBinding((ConstraintLayout) rootView,
          ivVoiceGameAnimationLeft, ivVoiceGameAnimationRight, tvBlue, tvRed);
    }
    // The resource name for the failed id, for example the full name behind R.id.tvRed, becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
