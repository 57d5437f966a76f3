/*
 * Collects the person rank screen's views into one object whose fields are final and non-null.
 * inflate builds the tree from R.layout.activity_person_rank and passes its root to bind, and bind
 * can also be called on a tree built elsewhere. bind finds five views by id in a fixed order and
 * calls the private constructor only when every lookup returns a view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityPersonRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRankTopBtn;

  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final FrameLayout rankContainer;

  @NonNull
  public final TextView tvRankTopBtn;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so every instance comes through bind, which guarantees that no argument is null.
   */
  private ActivityPersonRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRankTopBtn, @NonNull ImageButton leftBtn,
      @NonNull FrameLayout rankContainer, @NonNull TextView tvRankTopBtn,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.flRankTopBtn = flRankTopBtn;
    this.leftBtn = leftBtn;
    this.rankContainer = rankContainer;
    this.tvRankTopBtn = tvRankTopBtn;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // caller must put getRoot into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonRankBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // Example: if tv_rankTopBtn is absent, the checks for fl_rankTopBtn, leftBtn and rankContainer
    // pass, id is set to R.id.tv_rankTopBtn, and the break leads to an error naming that id.
    missingId: {
      id = R.id.fl_rankTopBtn;
      FrameLayout flRankTopBtn = rootView.findViewById(id);
      if (flRankTopBtn == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      ImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rankContainer;
      FrameLayout rankContainer = rootView.findViewById(id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.tv_rankTopBtn;
      TextView tvRankTopBtn = rootView.findViewById(id);
      if (tvRankTopBtn == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = rootView.findViewById(id);
      if (tvtitle == null) {
        break missingId;
      }

      return new ActivityPersonRankBinding((ConstraintLayout) rootView, flRankTopBtn, leftBtn,
          rankContainer, tvRankTopBtn, tvtitle);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
