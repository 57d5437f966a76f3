/*
 * Holds typed references to the children of the home_highlights_view layout under a
 * ConstraintLayout root: a guideline, two constraint Groups, a RecyclerView, images and text
 * views. bind looks up sixteen ids in a fixed sequence inside a labeled block, updating a shared
 * id variable so that any miss exits to a single throw naming it. Only when every lookup succeeds
 * does it pass the references to the private constructor, which just stores them.
 * consHighlightView is the root itself rather than a looked-up child.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class HomeHighlightsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and set once in the constructor; once bind returns, none of them is null.
   */
  @NonNull
  public final Guideline centerLine;

  /**
   * Same object as rootView, taken by cast in bind, so it needs no id and can never trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout consHighlightView;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group gpSummerHighlight;

  @NonNull
  public final Group gpTheTopBra;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHighlightBg2;

  @NonNull
  public final ImageView ivHighlightLeftHead;

  @NonNull
  public final ImageView ivHighlightRightHead;

  @NonNull
  public final ImageView ivHomeHighlightBg;

  @NonNull
  public final ImageView ivHomeHighlightHead;

  /**
   * Typed as RecyclerView; a view with this id of any other class makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final RecyclerView ivHomeHighlightHeadRecycler;

  @NonNull
  public final ImageView ivLeftBorder;

  @NonNull
  public final ImageView ivNameBg;

  @NonNull
  public final ImageView ivRightBorder;

  @NonNull
  public final TextView tvHomeHighlightAnchorName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind after every lookup has succeeded. It stores the references and performs
   * no checks of its own, so argument order must match the call in bind.
   */
  private HomeHighlightsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerLine, @NonNull ConstraintLayout consHighlightView,
      @NonNull Group gpSummerHighlight, @NonNull Group gpTheTopBra, @NonNull ImageView ivBorder,
      @NonNull ImageView ivClose, @NonNull ImageView ivHighlightBg2,
      @NonNull ImageView ivHighlightLeftHead, @NonNull ImageView ivHighlightRightHead,
      @NonNull ImageView ivHomeHighlightBg, @NonNull ImageView ivHomeHighlightHead,
      @NonNull RecyclerView ivHomeHighlightHeadRecycler, @NonNull ImageView ivLeftBorder,
      @NonNull ImageView ivNameBg, @NonNull ImageView ivRightBorder,
      @NonNull TextView tvHomeHighlightAnchorName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.consHighlightView = consHighlightView;
    this.gpSummerHighlight = gpSummerHighlight;
    this.gpTheTopBra = gpTheTopBra;
    this.ivBorder = ivBorder;
    this.ivClose = ivClose;
    this.ivHighlightBg2 = ivHighlightBg2;
    this.ivHighlightLeftHead = ivHighlightLeftHead;
    this.ivHighlightRightHead = ivHighlightRightHead;
    this.ivHomeHighlightBg = ivHomeHighlightBg;
    this.ivHomeHighlightHead = ivHomeHighlightHead;
    this.ivHomeHighlightHeadRecycler = ivHomeHighlightHeadRecycler;
    this.ivLeftBorder = ivLeftBorder;
    this.ivNameBg = ivNameBg;
    this.ivRightBorder = ivRightBorder;
    this.tvHomeHighlightAnchorName = tvHomeHighlightAnchorName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHighlightsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot generate layout params for the root, so the root's
    // own layout_ size attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHighlightsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind later
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.home_highlights_view, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHighlightsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, skipping all remaining lookups.
    missingId: {
      id = R.id.center_line;
      // findViewById searches the root and its descendants. Assigning to Guideline casts the
      // result, so a view of another class with this id throws ClassCastException instead of
      // reaching the missing-id path.
      Guideline centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      // The cast runs after center_line is found. A non-ConstraintLayout root with center_line
      // missing therefore reports the missing id rather than a ClassCastException.
      ConstraintLayout consHighlightView = (ConstraintLayout) rootView;

      id = R.id.gp_summer_highlight;
      Group gpSummerHighlight = rootView.findViewById(id);
      if (gpSummerHighlight == null) {
        break missingId;
      }

      id = R.id.gp_the_top_bra;
      Group gpTheTopBra = rootView.findViewById(id);
      if (gpTheTopBra == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_highlight_bg2;
      ImageView ivHighlightBg2 = rootView.findViewById(id);
      if (ivHighlightBg2 == null) {
        break missingId;
      }

      id = R.id.iv_highlight_left_head;
      ImageView ivHighlightLeftHead = rootView.findViewById(id);
      if (ivHighlightLeftHead == null) {
        break missingId;
      }

      id = R.id.iv_highlight_right_head;
      ImageView ivHighlightRightHead = rootView.findViewById(id);
      if (ivHighlightRightHead == null) {
        break missingId;
      }

      id = R.id.iv_home_highlight_bg;
      ImageView ivHomeHighlightBg = rootView.findViewById(id);
      if (ivHomeHighlightBg == null) {
        break missingId;
      }

      id = R.id.iv_home_highlight_head;
      ImageView ivHomeHighlightHead = rootView.findViewById(id);
      if (ivHomeHighlightHead == null) {
        break missingId;
      }

      id = R.id.iv_home_highlight_head_recycler;
      RecyclerView ivHomeHighlightHeadRecycler = rootView.findViewById(id);
      if (ivHomeHighlightHeadRecycler == null) {
        break missingId;
      }

      id = R.id.iv_left_border;
      ImageView ivLeftBorder = rootView.findViewById(id);
      if (ivLeftBorder == null) {
        break missingId;
      }

      id = R.id.iv_name_bg;
      ImageView ivNameBg = rootView.findViewById(id);
      if (ivNameBg == null) {
        break missingId;
      }

      id = R.id.iv_right_border;
      ImageView ivRightBorder = rootView.findViewById(id);
      if (ivRightBorder == null) {
        break missingId;
      }

      id = R.id.tv_home_highlight_anchor_name;
      TextView tvHomeHighlightAnchorName = rootView.findViewById(id);
      if (tvHomeHighlightAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView and consHighlightView are passed as the same object.
      return new HomeHighlightsViewBinding((ConstraintLayout) rootView, centerLine,
          consHighlightView, gpSummerHighlight, gpTheTopBra, ivBorder, ivClose, ivHighlightBg2,
          ivHighlightLeftHead, ivHighlightRightHead, ivHomeHighlightBg, ivHomeHighlightHead,
          ivHomeHighlightHeadRecycler, ivLeftBorder, ivNameBg, ivRightBorder,
          tvHomeHighlightAnchorName, tvUserName);
    }
    // Only the first missing id is reported. For example, if iv_close and tv_user_name are both
    // absent, the message names iv_close, since its lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
