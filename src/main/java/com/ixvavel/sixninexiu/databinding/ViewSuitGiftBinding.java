/*
 * Wraps the view tree of the view_suit_gift layout, whose root must be a RoundConstraintLayout,
 * and exposes its image view and three text views as final fields. Callers either use an inflate
 * overload, which always ends in bind, or pass an already inflated root to bind directly. bind
 * looks each child up by id and calls the private constructor only when every one is found, so a
 * built binding never holds a null child. Otherwise it throws, naming the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ViewSuitGiftBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuitGift;

  @NonNull
  public final RoundConstraintLayout suitGiftBg;

  @NonNull
  public final TextView tvSuitGift;

  @NonNull
  public final TextView tvSuitGiftRemind;

  @NonNull
  public final TextView tvSuitGiftRemindColor;

  private ViewSuitGiftBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivSuitGift,
      @NonNull RoundConstraintLayout suitGiftBg, @NonNull TextView tvSuitGift,
      @NonNull TextView tvSuitGiftRemind, @NonNull TextView tvSuitGiftRemindColor) {
    this.rootView = rootView;
    this.ivSuitGift = ivSuitGift;
    this.suitGiftBg = suitGiftBg;
    this.tvSuitGift = tvSuitGift;
    this.tvSuitGiftRemind = tvSuitGiftRemind;
    this.tvSuitGiftRemindColor = tvSuitGiftRemindColor;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuitGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuitGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params, and the view is
    // added by hand below. When attachToParent is true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_suit_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuitGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivSuitGift;
      ImageView ivSuitGift = rootView.findViewById(id);
      if (ivSuitGift == null) {
        break missingId;
      }

      // suitGiftBg is the root itself, cast rather than looked up, so it can never be reported
      // missing. A root of any other class throws ClassCastException here.
      RoundConstraintLayout suitGiftBg = (RoundConstraintLayout) rootView;

      id = R.id.tvSuitGift;
      TextView tvSuitGift = rootView.findViewById(id);
      if (tvSuitGift == null) {
        break missingId;
      }

      id = R.id.tvSuitGiftRemind;
      TextView tvSuitGiftRemind = rootView.findViewById(id);
      if (tvSuitGiftRemind == null) {
        break missingId;
      }

      id = R.id.tvSuitGiftRemindColor;
      TextView tvSuitGiftRemindColor = rootView.findViewById(id);
      if (tvSuitGiftRemindColor == null) {
        break missingId;
      }

      return new ViewSuitGiftBinding((RoundConstraintLayout) rootView, ivSuitGift, suitGiftBg,
          tvSuitGift, tvSuitGiftRemind, tvSuitGiftRemindColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
