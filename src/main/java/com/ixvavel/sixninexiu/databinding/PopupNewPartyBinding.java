/*
 * Binds the popup_new_party layout, a ConstraintLayout root that contains a ConstraintLayout,
 * rcShape, and a TextView, tvPartyPopupContent. inflate turns the layout into views and calls
 * bind. bind looks up rcShape and then tvPartyPopupContent by id, and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class PopupNewPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, not the root; getRoot() returns the outer one.
   */
  @NonNull
  public final ConstraintLayout rcShape;

  @NonNull
  public final TextView tvPartyPopupContent;

  private PopupNewPartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rcShape, @NonNull TextView tvPartyPopupContent) {
    this.rootView = rootView;
    this.rcShape = rcShape;
    this.tvPartyPopupContent = tvPartyPopupContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params. Attaching happens below, so the inflater returns
    // this layout's root for bind.
    View root = inflater.inflate(R.layout.popup_new_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewPartyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rc_shape;
      ConstraintLayout rcShape = rootView.findViewById(id);
      if (rcShape == null) {
        break missingId;
      }

      id = R.id.tv_party_popup_content;
      TextView tvPartyPopupContent = rootView.findViewById(id);
      if (tvPartyPopupContent == null) {
        break missingId;
      }

      // Both children were found at this point. A root that is not a ConstraintLayout still throws
      // ClassCastException here.
      return new PopupNewPartyBinding((ConstraintLayout) rootView, rcShape, tvPartyPopupContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
