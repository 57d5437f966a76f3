/*
 * Binds the dialog_round_shadow_hint layout, a ConstraintLayout root with one required text view,
 * tv_shadow_hint. Both inflate overloads funnel into bind, so a layout without that view fails the
 * same way whichever entry point is used.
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

public final class DialogRoundShadowHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvShadowHint;

  private DialogRoundShadowHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvShadowHint) {
    this.rootView = rootView;
    this.tvShadowHint = tvShadowHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoundShadowHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoundShadowHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below is the only attach step. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_round_shadow_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoundShadowHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_shadow_hint;
      // The assignment casts the found view implicitly, so a view with this id but of another
      // class throws ClassCastException instead of being reported missing.
      TextView tvShadowHint = rootView.findViewById(id);
      if (tvShadowHint == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even though the
      // child lookup succeeded.
      return new DialogRoundShadowHintBinding((ConstraintLayout) rootView, tvShadowHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
