/*
 * Holds references to the views of the progress_new_party layout, whose root is a
 * ConstraintLayout. inflate turns the layout into a view tree, optionally adds it to a parent, and
 * passes the root to bind. bind finds eleven child views by ID in a fixed order. Only if all
 * eleven are found does bind call the private constructor, which stores them in final fields
 * alongside the root returned by getRoot. A missing ID stops binding at the first gap and throws,
 * so a partly bound object is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ProgressNewPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references rather
   * than holding them as children.
   */
  @NonNull
  public final Group gpPartyShrink;

  @NonNull
  public final ImageView icPartyBg;

  @NonNull
  public final ImageView ivNewPartyShrink;

  @NonNull
  public final ImageView ivNewPartyShrinkage;

  @NonNull
  public final ImageView ivPartyBottomBg;

  @NonNull
  public final RecyclerView recyclerPartyProgress;

  @NonNull
  public final TextView tvNewPartyProgressCommit;

  @NonNull
  public final TextView tvNewPartyShrinkage;

  @NonNull
  public final TextView tvNewPartyTitle;

  @NonNull
  public final TextView tvPartyData;

  /**
   * A ConstraintLayout nested below the root, distinct from the root view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewNewPartyBg;

  private ProgressNewPartyBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpPartyShrink,
      @NonNull ImageView icPartyBg, @NonNull ImageView ivNewPartyShrink,
      @NonNull ImageView ivNewPartyShrinkage, @NonNull ImageView ivPartyBottomBg,
      @NonNull RecyclerView recyclerPartyProgress, @NonNull TextView tvNewPartyProgressCommit,
      @NonNull TextView tvNewPartyShrinkage, @NonNull TextView tvNewPartyTitle,
      @NonNull TextView tvPartyData, @NonNull ConstraintLayout viewNewPartyBg) {
    this.rootView = rootView;
    this.gpPartyShrink = gpPartyShrink;
    this.icPartyBg = icPartyBg;
    this.ivNewPartyShrink = ivNewPartyShrink;
    this.ivNewPartyShrinkage = ivNewPartyShrinkage;
    this.ivPartyBottomBg = ivPartyBottomBg;
    this.recyclerPartyProgress = recyclerPartyProgress;
    this.tvNewPartyProgressCommit = tvNewPartyProgressCommit;
    this.tvNewPartyShrinkage = tvNewPartyShrinkage;
    this.tvNewPartyTitle = tvNewPartyTitle;
    this.tvPartyData = tvPartyData;
    this.viewNewPartyBg = viewNewPartyBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressNewPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's XML layout attributes into layout
    // parameters. The caller must therefore supply them when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressNewPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent generate the root's layout parameters.
    // Parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.progress_new_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressNewPartyBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // id is overwritten before each lookup, so only the first view not found is reported. A later
    // missing view is never named in the same call.
    missingId: {
      id = R.id.gp_party_shrink;
      Group gpPartyShrink = (Group) rootView.findViewById(id);
      if (gpPartyShrink == null) {
        break missingId;
      }

      id = R.id.ic_party_bg;
      ImageView icPartyBg = (ImageView) rootView.findViewById(id);
      if (icPartyBg == null) {
        break missingId;
      }

      id = R.id.iv_new_party_shrink;
      ImageView ivNewPartyShrink = (ImageView) rootView.findViewById(id);
      if (ivNewPartyShrink == null) {
        break missingId;
      }

      id = R.id.iv_new_party_shrinkage;
      ImageView ivNewPartyShrinkage = (ImageView) rootView.findViewById(id);
      if (ivNewPartyShrinkage == null) {
        break missingId;
      }

      id = R.id.iv_party_bottom_bg;
      ImageView ivPartyBottomBg = (ImageView) rootView.findViewById(id);
      if (ivPartyBottomBg == null) {
        break missingId;
      }

      id = R.id.recycler_party_progress;
      // findViewById searches the root and its descendants, so this RecyclerView may sit at any
      // depth below the root.
      RecyclerView recyclerPartyProgress = (RecyclerView) rootView.findViewById(id);
      if (recyclerPartyProgress == null) {
        break missingId;
      }

      id = R.id.tv_new_party_progress_commit;
      TextView tvNewPartyProgressCommit = (TextView) rootView.findViewById(id);
      if (tvNewPartyProgressCommit == null) {
        break missingId;
      }

      id = R.id.tv_new_party_shrinkage;
      TextView tvNewPartyShrinkage = (TextView) rootView.findViewById(id);
      if (tvNewPartyShrinkage == null) {
        break missingId;
      }

      id = R.id.tv_new_party_title;
      TextView tvNewPartyTitle = (TextView) rootView.findViewById(id);
      if (tvNewPartyTitle == null) {
        break missingId;
      }

      id = R.id.tv_party_data;
      TextView tvPartyData = (TextView) rootView.findViewById(id);
      if (tvPartyData == null) {
        break missingId;
      }

      id = R.id.view_new_party_bg;
      ConstraintLayout viewNewPartyBg = (ConstraintLayout) rootView.findViewById(id);
      if (viewNewPartyBg == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes the layout's top element is one. Binding some
      // other view throws ClassCastException only here, after every lookup has passed.
      return new ProgressNewPartyBinding((ConstraintLayout) rootView, gpPartyShrink, icPartyBg,
          ivNewPartyShrink, ivNewPartyShrinkage, ivPartyBottomBg, recyclerPartyProgress,
          tvNewPartyProgressCommit, tvNewPartyShrinkage, tvNewPartyTitle, tvPartyData,
          viewNewPartyBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
