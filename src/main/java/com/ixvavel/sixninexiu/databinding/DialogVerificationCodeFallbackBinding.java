/*
 * Binds the verification-code fallback dialog layout, holding a rounded background container,
 * title and content texts, a rounded confirm text and a countdown button. inflate creates the view
 * tree and passes it to bind. bind resolves the five children in order and either returns the
 * holder or throws with the first unresolved id.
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

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.CountdownButton;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class DialogVerificationCodeFallbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout tvBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundTextView tvGotIt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CountdownButton tvVoiceCode;

  private DialogVerificationCodeFallbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout tvBg, @NonNull TextView tvContent,
      @NonNull RoundTextView tvGotIt, @NonNull TextView tvTitle,
      @NonNull CountdownButton tvVoiceCode) {
    this.rootView = rootView;
    this.tvBg = tvBg;
    this.tvContent = tvContent;
    this.tvGotIt = tvGotIt;
    this.tvTitle = tvTitle;
    this.tvVoiceCode = tvVoiceCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationCodeFallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no layout params are taken from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationCodeFallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. It happens only through the explicit addView
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_verification_code_fallback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationCodeFallbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.tv_bg;
      // findViewById takes its return type from the variable, so a view with this id that is not a
      // RoundConstraintLayout fails with ClassCastException instead of reaching the null check.
      RoundConstraintLayout tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_got_it;
      RoundTextView tvGotIt = rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_voice_code;
      // Same typing rule as above: the view found under this id must be a CountdownButton, or the
      // assignment throws before the null check runs.
      CountdownButton tvVoiceCode = rootView.findViewById(id);
      if (tvVoiceCode == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast then requires a
      // ConstraintLayout.
      return new DialogVerificationCodeFallbackBinding((ConstraintLayout) rootView, tvBg, tvContent,
          tvGotIt, tvTitle, tvVoiceCode);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
