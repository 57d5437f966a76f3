/*
 * Binds the envelope-number layout to an ImageView and a TextView, held together with its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind resolves both
 * views by id and constructs the binding only when each is present. Otherwise it throws, so a
 * returned instance never holds a null field.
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

import com.zalvotia.ttad.video.R;

public final class ViewLoveRevelationEnvelopeNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView giftNum;

  private ViewLoveRevelationEnvelopeNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull TextView giftNum) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.giftNum = giftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoveRevelationEnvelopeNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoveRevelationEnvelopeNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. attachToRoot stays false, so the returned
    // view is the layout's own root, not parent.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.view_love_revelation_envelope_num, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoveRevelationEnvelopeNumBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // These ids come from the imported R, while the layout is named through
      // com.ixvavel.sixninexiu.R. A lookup succeeds only where both agree on the id's value.
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.giftNum;
      TextView giftNum = rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewLoveRevelationEnvelopeNumBinding((ConstraintLayout) rootView, bgView,
          giftNum);
    }
    // id is whichever lookup failed: R.id.bgView if the first failed, R.id.giftNum if only the
    // second failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
