/*
 * Gives typed access to the dialog_new_year_egg layout: six child views, among them an
 * AutoVerticalTextview, plus the ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves every child by id before constructing the binding. A returned instance therefore never
 * holds a null field; the first absent id instead ends in a NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AutoVerticalTextview;

public final class DialogNewYearEggBinding implements ViewBinding {
  /**
   * Same object that getRoot returns, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoVerticalTextview autoTvLucky;

  /**
   * A framework Button; the assignment in bind throws ClassCastException if the view with this id
   * is of another class.
   */
  @NonNull
  public final Button btNiu;

  @NonNull
  public final ConstraintLayout constraintAutoTV;

  /**
   * constraintAutoTV and eggContainer are both ConstraintLayouts in the root's tree, each found by
   * its own id.
   */
  @NonNull
  public final ConstraintLayout eggContainer;

  @NonNull
  public final ImageView ivEggCenter;

  @NonNull
  public final ImageView ivMore;

  private DialogNewYearEggBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoVerticalTextview autoTvLucky, @NonNull Button btNiu,
      @NonNull ConstraintLayout constraintAutoTV, @NonNull ConstraintLayout eggContainer,
      @NonNull ImageView ivEggCenter, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.autoTvLucky = autoTvLucky;
    this.btNiu = btNiu;
    this.constraintAutoTV = constraintAutoTV;
    this.eggContainer = eggContainer;
    this.ivEggCenter = ivEggCenter;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewYearEggBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewYearEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is always the layout's root.
    View root = inflater.inflate(R.layout.dialog_new_year_egg, parent, false);
    if (attachToParent) {
      // Explicit attach after inflation; requires a non-null parent whenever the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewYearEggBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Order of lookups decides which id is reported: if autoTvLucky and ivMore are both gone,
      // the message names autoTvLucky.
      id = R.id.autoTvLucky;
      AutoVerticalTextview autoTvLucky = rootView.findViewById(id);
      if (autoTvLucky == null) {
        break missingId;
      }

      id = R.id.btNiu;
      Button btNiu = rootView.findViewById(id);
      if (btNiu == null) {
        break missingId;
      }

      id = R.id.constraintAutoTV;
      ConstraintLayout constraintAutoTV = rootView.findViewById(id);
      if (constraintAutoTV == null) {
        break missingId;
      }

      id = R.id.eggContainer;
      ConstraintLayout eggContainer = rootView.findViewById(id);
      if (eggContainer == null) {
        break missingId;
      }

      id = R.id.ivEggCenter;
      ImageView ivEggCenter = rootView.findViewById(id);
      if (ivEggCenter == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // ClassCastException here if the bound root is not a ConstraintLayout; all six children are
      // already found by then.
      return new DialogNewYearEggBinding((ConstraintLayout) rootView, autoTvLucky, btNiu,
          constraintAutoTV, eggContainer, ivEggCenter, ivMore);
    }
    // Only reached through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
