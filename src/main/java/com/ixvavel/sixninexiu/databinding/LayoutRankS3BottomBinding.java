/*
 * Holds typed references to the views of the layout_rank_s3_bottom layout. inflate builds the view
 * tree and passes its root to bind. bind looks up five children by id in a fixed order and throws
 * on the first one absent, and the private constructor stores the views it found. getRoot returns
 * the ConstraintLayout root, and each public field points at a view inside it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class LayoutRankS3BottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a View subclass from the ConstraintLayout library, so findViewById finds it like
   * any other child, and bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundLinearLayout propsBgLayout;

  @NonNull
  public final LinearLayout rankPropLeftLayout;

  @NonNull
  public final LinearLayout rankPropRightLayout;

  @NonNull
  public final TextView winStreakTv;

  /**
   * Only bind calls this, after its null checks, so none of the stored views can be null.
   */
  private LayoutRankS3BottomBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull RoundLinearLayout propsBgLayout, @NonNull LinearLayout rankPropLeftLayout,
      @NonNull LinearLayout rankPropRightLayout, @NonNull TextView winStreakTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.propsBgLayout = propsBgLayout;
    this.rankPropLeftLayout = rankPropLeftLayout;
    this.rankPropRightLayout = rankPropRightLayout;
    this.winStreakTv = winStreakTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankS3BottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS3BottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; parent is used
    // only to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_rank_s3_bottom, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS3BottomBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // Example: with every view present except winStreakTv, the first four lookups pass and the
    // block exits with id holding R.id.winStreakTv, which the exception message then names.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.propsBgLayout;
      RoundLinearLayout propsBgLayout = (RoundLinearLayout) rootView.findViewById(id);
      if (propsBgLayout == null) {
        break missingId;
      }

      id = R.id.rankPropLeftLayout;
      LinearLayout rankPropLeftLayout = (LinearLayout) rootView.findViewById(id);
      if (rankPropLeftLayout == null) {
        break missingId;
      }

      id = R.id.rankPropRightLayout;
      LinearLayout rankPropRightLayout = (LinearLayout) rootView.findViewById(id);
      if (rankPropRightLayout == null) {
        break missingId;
      }

      id = R.id.winStreakTv;
      TextView winStreakTv = (TextView) rootView.findViewById(id);
      if (winStreakTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups succeeded.
      return new LayoutRankS3BottomBinding((ConstraintLayout) rootView, barrier, propsBgLayout,
          rankPropLeftLayout, rankPropRightLayout, winStreakTv);
    }
    // The id is turned into its resource name so the exception names the missing view, for example
    // one ending in ":id/propsBgLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
