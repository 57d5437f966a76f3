/*
 * Gives typed, non-null references into a layout whose root is a ConstraintLayout holding three
 * PkChatModeUserLayout slots and two Guideline views. An instance comes from inflate, which
 * inflates layout_pk_new_mode_1v2 and passes the resulting view to bind, or from calling bind on a
 * view inflated elsewhere. bind finds each child by ID and throws before the constructor runs if
 * one is absent, so no field of a returned instance is null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.pk.PkChatModeUserLayout;

public final class LayoutPkNewMode1v2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the one cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final PkChatModeUserLayout user1;

  @NonNull
  public final PkChatModeUserLayout user2;

  @NonNull
  public final PkChatModeUserLayout user3;

  @NonNull
  public final Guideline verticalLine;

  private LayoutPkNewMode1v2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline horizontalLine,
      @NonNull PkChatModeUserLayout user1, @NonNull PkChatModeUserLayout user2,
      @NonNull PkChatModeUserLayout user3, @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.horizontalLine = horizontalLine;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkNewMode1v2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. parent only supplies layout parameters for the root,
   * and the view is added afterwards when attachToParent is true, which therefore needs a non-null
   * parent.
   */
  @NonNull
  public static LayoutPkNewMode1v2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pk_new_mode_1v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkNewMode1v2Binding bind(@NonNull View rootView) {
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID. With user1
    // and user3 both absent, user1 is checked first and is the one reported.
    missingId: {
      id = R.id.horizontalLine;
      Guideline horizontalLine = (Guideline) rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.user1;
      PkChatModeUserLayout user1 = (PkChatModeUserLayout) rootView.findViewById(id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user2;
      PkChatModeUserLayout user2 = (PkChatModeUserLayout) rootView.findViewById(id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user3;
      PkChatModeUserLayout user3 = (PkChatModeUserLayout) rootView.findViewById(id);
      if (user3 == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      Guideline verticalLine = (Guideline) rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      return new LayoutPkNewMode1v2Binding((ConstraintLayout) rootView, contentLayout,
          horizontalLine, user1, user2, user3, verticalLine);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
