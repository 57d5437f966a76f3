/*
 * Binds R.layout.layout_pk_new_rank_bottom and exposes sixteen id'd views as final fields: a
 * barrier, a background container, a left and a right layout, and on each side three
 * CircleImageFrameView slots and three ImageView slots numbered 1 to 3. Both inflate overloads
 * create the tree and defer to bind. bind looks up each id in a fixed order and calls the
 * constructor only once all sixteen are found, so every public field is non-null for the life of
 * the binding. No field changes after construction, and getRoot returns the root ConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

/**
 * A view binding class for the layout {@code R.layout.layout_pk_new_rank_bottom} that we can
 * access all the views with an id. Each view binding class implements {@link ViewBinding} so that
 * it can be accessed as a static type for shared code.
 */
public final class LayoutPkNewRankBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper and a View subclass, so findViewById resolves and stores
   * it like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundLinearLayout bgLayout;

  @NonNull
  public final CircleImageFrameView leftMvp1;

  @NonNull
  public final CircleImageFrameView leftMvp2;

  @NonNull
  public final CircleImageFrameView leftMvp3;

  @NonNull
  public final ImageView leftRank1;

  @NonNull
  public final ImageView leftRank2;

  @NonNull
  public final ImageView leftRank3;

  @NonNull
  public final ConstraintLayout rankLeftLayout;

  @NonNull
  public final ConstraintLayout rankRightLayout;

  @NonNull
  public final CircleImageFrameView rightMvp1;

  @NonNull
  public final CircleImageFrameView rightMvp2;

  @NonNull
  public final CircleImageFrameView rightMvp3;

  @NonNull
  public final ImageView rightRank1;

  @NonNull
  public final ImageView rightRank2;

  @NonNull
  public final ImageView rightRank3;

  private LayoutPkNewRankBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RoundLinearLayout bgLayout,
      @NonNull CircleImageFrameView leftMvp1, @NonNull CircleImageFrameView leftMvp2,
      @NonNull CircleImageFrameView leftMvp3, @NonNull ImageView leftRank1,
      @NonNull ImageView leftRank2, @NonNull ImageView leftRank3,
      @NonNull ConstraintLayout rankLeftLayout, @NonNull ConstraintLayout rankRightLayout,
      @NonNull CircleImageFrameView rightMvp1, @NonNull CircleImageFrameView rightMvp2,
      @NonNull CircleImageFrameView rightMvp3, @NonNull ImageView rightRank1,
      @NonNull ImageView rightRank2, @NonNull ImageView rightRank3) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bgLayout = bgLayout;
    this.leftMvp1 = leftMvp1;
    this.leftMvp2 = leftMvp2;
    this.leftMvp3 = leftMvp3;
    this.leftRank1 = leftRank1;
    this.leftRank2 = leftRank2;
    this.leftRank3 = leftRank3;
    this.rankLeftLayout = rankLeftLayout;
    this.rankRightLayout = rankRightLayout;
    this.rightMvp1 = rightMvp1;
    this.rightMvp2 = rightMvp2;
    this.rightMvp3 = rightMvp3;
    this.rightRank1 = rightRank1;
    this.rightRank2 = rightRank2;
    this.rightRank3 = rightRank3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkNewRankBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkNewRankBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false: a non-null parent only supplies layout
    // parameters here, and addView below does the attaching, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_pk_new_rank_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so these ids may sit at any depth
   * below the root; where an id occurs more than once, only the first match is bound.
   */
  @NonNull
  public static LayoutPkNewRankBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order decides which id gets reported: with leftMvp2 and rightRank1 both absent, the
    // break fires at leftMvp2 and rightRank1 is never checked.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      RoundLinearLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.leftMvp1;
      // Each findViewById result is cast to the local's declared type, so a view with this id but
      // of another class throws ClassCastException rather than the NullPointerException below.
      CircleImageFrameView leftMvp1 = rootView.findViewById(id);
      if (leftMvp1 == null) {
        break missingId;
      }

      id = R.id.leftMvp2;
      CircleImageFrameView leftMvp2 = rootView.findViewById(id);
      if (leftMvp2 == null) {
        break missingId;
      }

      id = R.id.leftMvp3;
      CircleImageFrameView leftMvp3 = rootView.findViewById(id);
      if (leftMvp3 == null) {
        break missingId;
      }

      id = R.id.leftRank1;
      ImageView leftRank1 = rootView.findViewById(id);
      if (leftRank1 == null) {
        break missingId;
      }

      id = R.id.leftRank2;
      ImageView leftRank2 = rootView.findViewById(id);
      if (leftRank2 == null) {
        break missingId;
      }

      id = R.id.leftRank3;
      ImageView leftRank3 = rootView.findViewById(id);
      if (leftRank3 == null) {
        break missingId;
      }

      id = R.id.rankLeftLayout;
      ConstraintLayout rankLeftLayout = rootView.findViewById(id);
      if (rankLeftLayout == null) {
        break missingId;
      }

      id = R.id.rankRightLayout;
      ConstraintLayout rankRightLayout = rootView.findViewById(id);
      if (rankRightLayout == null) {
        break missingId;
      }

      id = R.id.rightMvp1;
      CircleImageFrameView rightMvp1 = rootView.findViewById(id);
      if (rightMvp1 == null) {
        break missingId;
      }

      id = R.id.rightMvp2;
      CircleImageFrameView rightMvp2 = rootView.findViewById(id);
      if (rightMvp2 == null) {
        break missingId;
      }

      id = R.id.rightMvp3;
      CircleImageFrameView rightMvp3 = rootView.findViewById(id);
      if (rightMvp3 == null) {
        break missingId;
      }

      id = R.id.rightRank1;
      ImageView rightRank1 = rootView.findViewById(id);
      if (rightRank1 == null) {
        break missingId;
      }

      id = R.id.rightRank2;
      ImageView rightRank2 = rootView.findViewById(id);
      if (rightRank2 == null) {
        break missingId;
      }

      id = R.id.rightRank3;
      ImageView rightRank3 = rootView.findViewById(id);
      if (rightRank3 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast also requires the root itself to
      // be a ConstraintLayout.
      return new LayoutPkNewRankBottomBinding((ConstraintLayout) rootView, barrier, bgLayout,
          leftMvp1, leftMvp2, leftMvp3, leftRank1, leftRank2, leftRank3, rankLeftLayout,
          rankRightLayout, rightMvp1, rightMvp2, rightMvp3, rightRank1, rightRank2, rightRank3);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact id
    // whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
