/*
 * Wraps one inflated attention-user list item so callers reach its views through twelve public
 * typed fields instead of repeated lookups. The inflate overloads build the tree from the
 * item_attention_user layout and pass its root to bind. bind finds each required view by id, casts
 * it, and fails fast on the first one that is absent. A binding holds only these final references,
 * so it can be made once per item view and reused while that view lives.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AnchorHeadView;

public final class ItemAttentionUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anthorName;

  @NonNull
  public final AnchorHeadView anthorPoster;

  @NonNull
  public final ConstraintLayout consHead;

  @NonNull
  public final ImageView hostLevel;

  @NonNull
  public final ImageView ivLoveAnchor;

  @NonNull
  public final LinearLayout linearAnchorInfo;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RelativeLayout rlAttentionStatus;

  @NonNull
  public final ImageView rlToggleCheck;

  @NonNull
  public final TextView tvAttentionStatus;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLiving;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemAttentionUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anthorName, @NonNull AnchorHeadView anthorPoster,
      @NonNull ConstraintLayout consHead, @NonNull ImageView hostLevel,
      @NonNull ImageView ivLoveAnchor, @NonNull LinearLayout linearAnchorInfo,
      @NonNull ConstraintLayout llContent, @NonNull RelativeLayout rlAttentionStatus,
      @NonNull ImageView rlToggleCheck, @NonNull TextView tvAttentionStatus, @NonNull TextView tvId,
      @NonNull TextView tvLiving) {
    this.rootView = rootView;
    this.anthorName = anthorName;
    this.anthorPoster = anthorPoster;
    this.consHead = consHead;
    this.hostLevel = hostLevel;
    this.ivLoveAnchor = ivLoveAnchor;
    this.linearAnchorInfo = linearAnchorInfo;
    this.llContent = llContent;
    this.rlAttentionStatus = rlAttentionStatus;
    this.rlToggleCheck = rlToggleCheck;
    this.tvAttentionStatus = tvAttentionStatus;
    this.tvId = tvId;
    this.tvLiving = tvLiving;
  }

  /**
   * Returns the layout's root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemAttentionUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, while adding the view stays
    // under this method's control.
    View root = inflater.inflate(R.layout.item_attention_user, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the item's ConstraintLayout root. A root of another type fails the
   * final cast with a ClassCastException.
   */
  @NonNull
  public static ItemAttentionUserBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view found
    // missing. Lookups run in field order and stop at that point.
    missingId: {
      id = R.id.anthor_name;
      TextView anthorName = (TextView) rootView.findViewById(id);
      if (anthorName == null) {
        break missingId;
      }

      id = R.id.anthor_poster;
      AnchorHeadView anthorPoster = (AnchorHeadView) rootView.findViewById(id);
      if (anthorPoster == null) {
        break missingId;
      }

      id = R.id.consHead;
      ConstraintLayout consHead = (ConstraintLayout) rootView.findViewById(id);
      if (consHead == null) {
        break missingId;
      }

      id = R.id.host_level;
      ImageView hostLevel = (ImageView) rootView.findViewById(id);
      if (hostLevel == null) {
        break missingId;
      }

      id = R.id.iv_loveAnchor;
      ImageView ivLoveAnchor = (ImageView) rootView.findViewById(id);
      if (ivLoveAnchor == null) {
        break missingId;
      }

      id = R.id.linearAnchorInfo;
      LinearLayout linearAnchorInfo = (LinearLayout) rootView.findViewById(id);
      if (linearAnchorInfo == null) {
        break missingId;
      }

      // Uses the root itself, so this entry needs no null check.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.rl_attention_status;
      RelativeLayout rlAttentionStatus = (RelativeLayout) rootView.findViewById(id);
      if (rlAttentionStatus == null) {
        break missingId;
      }

      id = R.id.rl_toggle_check;
      ImageView rlToggleCheck = (ImageView) rootView.findViewById(id);
      if (rlToggleCheck == null) {
        break missingId;
      }

      id = R.id.tv_attention_status;
      TextView tvAttentionStatus = (TextView) rootView.findViewById(id);
      if (tvAttentionStatus == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = com.zalvotia.ttad.video.R.id.tvLiving;
      TextView tvLiving = (TextView) rootView.findViewById(id);
      if (tvLiving == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views.
      return new ItemAttentionUserBinding((ConstraintLayout) rootView, anthorName, anthorPoster,
          consHead, hostLevel, ivLoveAnchor, linearAnchorInfo, llContent, rlAttentionStatus,
          rlToggleCheck, tvAttentionStatus, tvId, tvLiving);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message. For
    // example, a missing tv_id is reported by that entry's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
