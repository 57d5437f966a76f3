/*
 * Keeps typed references to the sixteen child views of the dialog_pk_result layout and to its
 * ConstraintLayout root, so callers can read and update them without looking them up again. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds every child by ID
 * and only then calls the private constructor. If any ID is absent, bind throws before an instance
 * exists, so a caller never sees a partly filled binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class DialogPkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView pkLeftScoreTv;

  @NonNull
  public final TextView pkLeftUserName;

  @NonNull
  public final ImageView pkResultIKnowIv;

  @NonNull
  public final TextView pkResultIKnowTv;

  @NonNull
  public final ConstraintLayout pkResultInfoLayout;

  @NonNull
  public final RoundedImageView pkResultLeftHeadIv;

  @NonNull
  public final ImageView pkResultRankLeftHead;

  @NonNull
  public final ImageView pkResultRankLeftIv;

  @NonNull
  public final ImageView pkResultRankRightHead;

  @NonNull
  public final ImageView pkResultRankRightIv;

  @NonNull
  public final RoundedImageView pkResultRightHeadIv;

  @NonNull
  public final TextView pkRightScoreTv;

  @NonNull
  public final TextView pkRightUserName;

  @NonNull
  public final TextView winStreakLeftCount;

  @NonNull
  public final TextView winStreakRightCount;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the
   * order in which bind passes its locals. Many parameters share a type, so a swapped pair of
   * TextViews would still compile and would bind the wrong views.
   */
  private DialogPkResultBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull TextView pkLeftScoreTv, @NonNull TextView pkLeftUserName,
      @NonNull ImageView pkResultIKnowIv, @NonNull TextView pkResultIKnowTv,
      @NonNull ConstraintLayout pkResultInfoLayout, @NonNull RoundedImageView pkResultLeftHeadIv,
      @NonNull ImageView pkResultRankLeftHead, @NonNull ImageView pkResultRankLeftIv,
      @NonNull ImageView pkResultRankRightHead, @NonNull ImageView pkResultRankRightIv,
      @NonNull RoundedImageView pkResultRightHeadIv, @NonNull TextView pkRightScoreTv,
      @NonNull TextView pkRightUserName, @NonNull TextView winStreakLeftCount,
      @NonNull TextView winStreakRightCount) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.pkLeftScoreTv = pkLeftScoreTv;
    this.pkLeftUserName = pkLeftUserName;
    this.pkResultIKnowIv = pkResultIKnowIv;
    this.pkResultIKnowTv = pkResultIKnowTv;
    this.pkResultInfoLayout = pkResultInfoLayout;
    this.pkResultLeftHeadIv = pkResultLeftHeadIv;
    this.pkResultRankLeftHead = pkResultRankLeftHead;
    this.pkResultRankLeftIv = pkResultRankLeftIv;
    this.pkResultRankRightHead = pkResultRankRightHead;
    this.pkResultRankRightIv = pkResultRankRightIv;
    this.pkResultRightHeadIv = pkResultRightHeadIv;
    this.pkRightScoreTv = pkRightScoreTv;
    this.pkRightUserName = pkRightUserName;
    this.winStreakLeftCount = winStreakLeftCount;
    this.winStreakRightCount = winStreakRightCount;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot, so callers get the ConstraintLayout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes,
    // so whatever view later adds the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout root rather than
    // parent. A non-null parent still lets the inflater build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.dialog_pk_result, parent, false);
    if (attachToParent) {
      // The root is attached by hand here. Passing attachToParent as true with a null parent
      // throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out of this labeled block to the throw below. id is reassigned just
    // before every lookup, so after a break it still holds the failing ID. For example, if
    // guideLine and pkLeftScoreTv resolve but pkLeftUserName does not, id equals
    // R.id.pkLeftUserName and no later lookup runs.
    missingId: {
      id = R.id.guideLine;
      // findViewById checks rootView itself and then all its descendants, so a view at any depth
      // below the root satisfies the lookup.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.pkLeftScoreTv;
      TextView pkLeftScoreTv = rootView.findViewById(id);
      if (pkLeftScoreTv == null) {
        break missingId;
      }

      id = R.id.pkLeftUserName;
      TextView pkLeftUserName = rootView.findViewById(id);
      if (pkLeftUserName == null) {
        break missingId;
      }

      id = R.id.pk_result_i_know_iv;
      ImageView pkResultIKnowIv = rootView.findViewById(id);
      if (pkResultIKnowIv == null) {
        break missingId;
      }

      id = R.id.pk_result_i_know_tv;
      TextView pkResultIKnowTv = rootView.findViewById(id);
      if (pkResultIKnowTv == null) {
        break missingId;
      }

      id = R.id.pkResultInfoLayout;
      ConstraintLayout pkResultInfoLayout = rootView.findViewById(id);
      if (pkResultInfoLayout == null) {
        break missingId;
      }

      id = R.id.pk_result_left_head_iv;
      // Assigning the result to RoundedImageView casts it. If the layout puts another class under
      // this ID, bind throws ClassCastException instead of the missing-view error.
      RoundedImageView pkResultLeftHeadIv = rootView.findViewById(id);
      if (pkResultLeftHeadIv == null) {
        break missingId;
      }

      id = R.id.pk_result_rank_left_head;
      ImageView pkResultRankLeftHead = rootView.findViewById(id);
      if (pkResultRankLeftHead == null) {
        break missingId;
      }

      id = R.id.pk_result_rank_left_iv;
      ImageView pkResultRankLeftIv = rootView.findViewById(id);
      if (pkResultRankLeftIv == null) {
        break missingId;
      }

      id = R.id.pk_result_rank_right_head;
      ImageView pkResultRankRightHead = rootView.findViewById(id);
      if (pkResultRankRightHead == null) {
        break missingId;
      }

      id = R.id.pk_result_rank_right_iv;
      ImageView pkResultRankRightIv = rootView.findViewById(id);
      if (pkResultRankRightIv == null) {
        break missingId;
      }

      id = R.id.pk_result_right_head_iv;
      RoundedImageView pkResultRightHeadIv = rootView.findViewById(id);
      if (pkResultRightHeadIv == null) {
        break missingId;
      }

      id = R.id.pkRightScoreTv;
      TextView pkRightScoreTv = rootView.findViewById(id);
      if (pkRightScoreTv == null) {
        break missingId;
      }

      id = R.id.pkRightUserName;
      TextView pkRightUserName = rootView.findViewById(id);
      if (pkRightUserName == null) {
        break missingId;
      }

      id = R.id.winStreakLeftCount;
      TextView winStreakLeftCount = rootView.findViewById(id);
      if (winStreakLeftCount == null) {
        break missingId;
      }

      id = R.id.winStreakRightCount;
      TextView winStreakRightCount = rootView.findViewById(id);
      if (winStreakRightCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast assumes the layout's root
      // element is a ConstraintLayout; any other root type throws ClassCastException here.
      return new DialogPkResultBinding((ConstraintLayout) rootView, guideLine, pkLeftScoreTv,
          pkLeftUserName, pkResultIKnowIv, pkResultIKnowTv, pkResultInfoLayout, pkResultLeftHeadIv,
          pkResultRankLeftHead, pkResultRankLeftIv, pkResultRankRightHead, pkResultRankRightIv,
          pkResultRightHeadIv, pkRightScoreTv, pkRightUserName, winStreakLeftCount,
          winStreakRightCount);
    }
    // getResourceName returns the name in package:type/entry form, so the example above gives a
    // name ending in id/pkLeftUserName. It throws Resources.NotFoundException if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
