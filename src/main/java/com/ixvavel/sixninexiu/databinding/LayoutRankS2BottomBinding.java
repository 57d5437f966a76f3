/*
 * Binds the layout_rank_s2_bottom layout, rooted in a ConstraintLayout, to six typed fields: a
 * Barrier, two text views, a rounded container and two LinearLayouts for the left and right sides.
 * inflate creates the views and hands the root to bind; bind looks each child up by ID and returns
 * a full binding or throws.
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

public final class LayoutRankS2BottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView inWeakness;

  @NonNull
  public final RoundLinearLayout propsBgLayout;

  @NonNull
  public final LinearLayout rankPropLeftLayout;

  @NonNull
  public final LinearLayout rankPropRightLayout;

  @NonNull
  public final TextView winStreakTv;

  /**
   * Reached only from bind, after every child lookup has returned a view, so no field of a built
   * instance is null.
   */
  private LayoutRankS2BottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView inWeakness,
      @NonNull RoundLinearLayout propsBgLayout, @NonNull LinearLayout rankPropLeftLayout,
      @NonNull LinearLayout rankPropRightLayout, @NonNull TextView winStreakTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.inWeakness = inWeakness;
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
  public static LayoutRankS2BottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS2BottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself for bind, not the parent;
    // a requested attach happens afterwards through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_rank_s2_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS2BottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go barrier first and winStreakTv last, each writing id first, so when one returns
    // null the break carries that view's ID out of the block; a root that has everything except
    // rankPropRightLayout reports that ID.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.inWeakness;
      TextView inWeakness = rootView.findViewById(id);
      if (inWeakness == null) {
        break missingId;
      }

      id = R.id.propsBgLayout;
      RoundLinearLayout propsBgLayout = rootView.findViewById(id);
      if (propsBgLayout == null) {
        break missingId;
      }

      id = R.id.rankPropLeftLayout;
      LinearLayout rankPropLeftLayout = rootView.findViewById(id);
      if (rankPropLeftLayout == null) {
        break missingId;
      }

      id = R.id.rankPropRightLayout;
      LinearLayout rankPropRightLayout = rootView.findViewById(id);
      if (rankPropRightLayout == null) {
        break missingId;
      }

      id = R.id.winStreakTv;
      TextView winStreakTv = rootView.findViewById(id);
      if (winStreakTv == null) {
        break missingId;
      }

      return new LayoutRankS2BottomBinding((ConstraintLayout) rootView, barrier, inWeakness,
          propsBgLayout, rankPropLeftLayout, rankPropRightLayout, winStreakTv);
    }
    // The numeric ID is resolved to its full resource name, making the exception name the exact
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
