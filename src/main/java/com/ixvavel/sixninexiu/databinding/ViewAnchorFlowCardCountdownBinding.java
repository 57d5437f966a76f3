/*
 * Binds view_anchor_flow_card_countdown to final fields: a ConstraintLayout root holding an
 * ImageView and two TextViews. Both inflate overloads produce the layout root and pass it to bind.
 * bind looks up iv_flow_card, tv_flow_card_countdwon and tv_flow_card_title in that order and
 * builds the binding only when all three exist; otherwise it throws naming the first absent id.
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

public final class ViewAnchorFlowCardCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlowCard;

  @NonNull
  public final TextView tvFlowCardCountdwon;

  @NonNull
  public final TextView tvFlowCardTitle;

  private ViewAnchorFlowCardCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFlowCard, @NonNull TextView tvFlowCardCountdwon,
      @NonNull TextView tvFlowCardTitle) {
    this.rootView = rootView;
    this.ivFlowCard = ivFlowCard;
    this.tvFlowCardCountdwon = tvFlowCardCountdwon;
    this.tvFlowCardTitle = tvFlowCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorFlowCardCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorFlowCardCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the layout root is
    // still returned. Attaching happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_anchor_flow_card_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorFlowCardCountdownBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // For example, with iv_flow_card present and tv_flow_card_countdwon absent, the block is left
    // with id set to R.id.tv_flow_card_countdwon, and tv_flow_card_title is not checked.
    missingId: {
      id = R.id.iv_flow_card;
      ImageView ivFlowCard = rootView.findViewById(id);
      if (ivFlowCard == null) {
        break missingId;
      }

      id = R.id.tv_flow_card_countdwon;
      TextView tvFlowCardCountdwon = rootView.findViewById(id);
      if (tvFlowCardCountdwon == null) {
        break missingId;
      }

      id = R.id.tv_flow_card_title;
      TextView tvFlowCardTitle = rootView.findViewById(id);
      if (tvFlowCardTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type shows as ClassCastException,
      // not a missing-view error.
      return new ViewAnchorFlowCardCountdownBinding((ConstraintLayout) rootView, ivFlowCard,
          tvFlowCardCountdwon, tvFlowCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
