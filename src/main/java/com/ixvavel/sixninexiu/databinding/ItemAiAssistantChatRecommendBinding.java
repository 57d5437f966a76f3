/*
 * Holds typed references to the views of the item_ai_assistant_chat_recommend layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds each child by id, stops at the first one that is absent and throws a
 * NullPointerException naming it. Otherwise it passes every reference to the private constructor.
 * The root must be a ConstraintLayout because bind casts it unchecked, and rootLayout and getRoot
 * both point at that same root.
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
import com.ixvavel.sixninexiu.view.RoundCornerImageView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class ItemAiAssistantChatRecommendBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Address, head and name views come in three parallel sets suffixed 1 to 3, and bind finds each
   * index under its own id. Changing the number of sets therefore means editing the fields, the
   * constructor and bind together.
   */
  @NonNull
  public final TextView anchorAddressTv1;

  @NonNull
  public final TextView anchorAddressTv2;

  @NonNull
  public final TextView anchorAddressTv3;

  @NonNull
  public final ImageView anchorHeadIv1;

  @NonNull
  public final ImageView anchorHeadIv2;

  @NonNull
  public final ImageView anchorHeadIv3;

  @NonNull
  public final TextView anchorNameTv1;

  @NonNull
  public final TextView anchorNameTv2;

  @NonNull
  public final TextView anchorNameTv3;

  /**
   * The living views also come in sets 1 to 3. Their declared types are RoundCornerImageView and
   * RoundLinearLayout, so the layout must use those classes under these ids or the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView livingIv1;

  @NonNull
  public final RoundCornerImageView livingIv2;

  @NonNull
  public final RoundCornerImageView livingIv3;

  @NonNull
  public final RoundLinearLayout livingLayout1;

  @NonNull
  public final RoundLinearLayout livingLayout2;

  @NonNull
  public final RoundLinearLayout livingLayout3;

  /**
   * Not found by id: this is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances come only from bind, which has already checked every child reference for
   * null.
   */
  private ItemAiAssistantChatRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorAddressTv1, @NonNull TextView anchorAddressTv2,
      @NonNull TextView anchorAddressTv3, @NonNull ImageView anchorHeadIv1,
      @NonNull ImageView anchorHeadIv2, @NonNull ImageView anchorHeadIv3,
      @NonNull TextView anchorNameTv1, @NonNull TextView anchorNameTv2,
      @NonNull TextView anchorNameTv3, @NonNull RoundCornerImageView livingIv1,
      @NonNull RoundCornerImageView livingIv2, @NonNull RoundCornerImageView livingIv3,
      @NonNull RoundLinearLayout livingLayout1, @NonNull RoundLinearLayout livingLayout2,
      @NonNull RoundLinearLayout livingLayout3, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.anchorAddressTv1 = anchorAddressTv1;
    this.anchorAddressTv2 = anchorAddressTv2;
    this.anchorAddressTv3 = anchorAddressTv3;
    this.anchorHeadIv1 = anchorHeadIv1;
    this.anchorHeadIv2 = anchorHeadIv2;
    this.anchorHeadIv3 = anchorHeadIv3;
    this.anchorNameTv1 = anchorNameTv1;
    this.anchorNameTv2 = anchorNameTv2;
    this.anchorNameTv3 = anchorNameTv3;
    this.livingIv1 = livingIv1;
    this.livingIv2 = livingIv2;
    this.livingIv3 = livingIv3;
    this.livingLayout1 = livingLayout1;
    this.livingLayout2 = livingLayout2;
    this.livingLayout3 = livingLayout3;
    this.rootLayout = rootLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAssistantChatRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAssistantChatRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it only supplies layout params;
    // attaching is done by hand below. That step needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_ai_assistant_chat_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAssistantChatRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the missing view's id; reaching the return means every lookup succeeded. For
    // example, if only timeTv is absent, the fifteen lookups before it pass and the message names
    // timeTv.
    missingId: {
      id = R.id.anchorAddressTv1;
      TextView anchorAddressTv1 = rootView.findViewById(id);
      if (anchorAddressTv1 == null) {
        break missingId;
      }

      id = R.id.anchorAddressTv2;
      TextView anchorAddressTv2 = rootView.findViewById(id);
      if (anchorAddressTv2 == null) {
        break missingId;
      }

      id = R.id.anchorAddressTv3;
      TextView anchorAddressTv3 = rootView.findViewById(id);
      if (anchorAddressTv3 == null) {
        break missingId;
      }

      id = R.id.anchorHeadIv1;
      ImageView anchorHeadIv1 = rootView.findViewById(id);
      if (anchorHeadIv1 == null) {
        break missingId;
      }

      id = R.id.anchorHeadIv2;
      ImageView anchorHeadIv2 = rootView.findViewById(id);
      if (anchorHeadIv2 == null) {
        break missingId;
      }

      id = R.id.anchorHeadIv3;
      ImageView anchorHeadIv3 = rootView.findViewById(id);
      if (anchorHeadIv3 == null) {
        break missingId;
      }

      id = R.id.anchorNameTv1;
      TextView anchorNameTv1 = rootView.findViewById(id);
      if (anchorNameTv1 == null) {
        break missingId;
      }

      id = R.id.anchorNameTv2;
      TextView anchorNameTv2 = rootView.findViewById(id);
      if (anchorNameTv2 == null) {
        break missingId;
      }

      id = R.id.anchorNameTv3;
      TextView anchorNameTv3 = rootView.findViewById(id);
      if (anchorNameTv3 == null) {
        break missingId;
      }

      id = R.id.livingIv1;
      RoundCornerImageView livingIv1 = rootView.findViewById(id);
      if (livingIv1 == null) {
        break missingId;
      }

      id = R.id.livingIv2;
      RoundCornerImageView livingIv2 = rootView.findViewById(id);
      if (livingIv2 == null) {
        break missingId;
      }

      id = R.id.livingIv3;
      RoundCornerImageView livingIv3 = rootView.findViewById(id);
      if (livingIv3 == null) {
        break missingId;
      }

      id = R.id.livingLayout1;
      RoundLinearLayout livingLayout1 = rootView.findViewById(id);
      if (livingLayout1 == null) {
        break missingId;
      }

      id = R.id.livingLayout2;
      RoundLinearLayout livingLayout2 = rootView.findViewById(id);
      if (livingLayout2 == null) {
        break missingId;
      }

      id = R.id.livingLayout3;
      RoundLinearLayout livingLayout3 = rootView.findViewById(id);
      if (livingLayout3 == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a ConstraintLayout throws ClassCastException here
      // rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemAiAssistantChatRecommendBinding((ConstraintLayout) rootView, anchorAddressTv1,
          anchorAddressTv2, anchorAddressTv3, anchorHeadIv1, anchorHeadIv2, anchorHeadIv3,
          anchorNameTv1, anchorNameTv2, anchorNameTv3, livingIv1, livingIv2, livingIv3,
          livingLayout1, livingLayout2, livingLayout3, rootLayout, timeTv);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
