/*
 * Holds the views of layout_pk_new_mode_1v4: a ConstraintLayout root, five PkChatModeUserLayout
 * slots and three Guideline views. inflate builds the hierarchy and delegates to bind. bind can
 * also be used on a view that is already inflated; it checks eight children in a fixed order and
 * constructs the binding only when all of them are found. Callers can therefore read every public
 * field without null checks, and contentLayout is the root itself.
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

public final class LayoutPkNewMode1v4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view itself, not from a child lookup, so it is identical to what getRoot
   * returns.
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
  public final PkChatModeUserLayout user4;

  @NonNull
  public final PkChatModeUserLayout user5;

  @NonNull
  public final Guideline verticalLine;

  @NonNull
  public final Guideline verticalLine2;

  /**
   * Private, so instances are made only by bind after every lookup has succeeded.
   */
  private LayoutPkNewMode1v4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline horizontalLine,
      @NonNull PkChatModeUserLayout user1, @NonNull PkChatModeUserLayout user2,
      @NonNull PkChatModeUserLayout user3, @NonNull PkChatModeUserLayout user4,
      @NonNull PkChatModeUserLayout user5, @NonNull Guideline verticalLine,
      @NonNull Guideline verticalLine2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.horizontalLine = horizontalLine;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
    this.user5 = user5;
    this.verticalLine = verticalLine;
    this.verticalLine2 = verticalLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkNewMode1v4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkNewMode1v4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.layout_pk_new_mode_1v4, parent, false);
    if (attachToParent) {
      // Adding by hand means attachToParent true with a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkNewMode1v4Binding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or this cast throws ClassCastException before any child
    // is looked up.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // Lookups run in this order: horizontalLine, user1 to user5, verticalLine, verticalLine2. If
    // only verticalLine2 is missing, all seven earlier lookups succeed and the message names
    // verticalLine2. If user2 is missing too, the break at user2 comes first and later views are
    // never searched.
    missingId: {
      id = R.id.horizontalLine;
      Guideline horizontalLine = (Guideline) rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.user1;
      // A view with this ID that is not a PkChatModeUserLayout throws ClassCastException here
      // rather than being reported as missing.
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

      id = R.id.user4;
      PkChatModeUserLayout user4 = (PkChatModeUserLayout) rootView.findViewById(id);
      if (user4 == null) {
        break missingId;
      }

      id = R.id.user5;
      PkChatModeUserLayout user5 = (PkChatModeUserLayout) rootView.findViewById(id);
      if (user5 == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      Guideline verticalLine = (Guideline) rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.verticalLine2;
      Guideline verticalLine2 = (Guideline) rootView.findViewById(id);
      if (verticalLine2 == null) {
        break missingId;
      }

      return new LayoutPkNewMode1v4Binding((ConstraintLayout) rootView, contentLayout,
          horizontalLine, user1, user2, user3, user4, user5, verticalLine, verticalLine2);
    }
    // id still holds the ID whose lookup returned null, and its resource name is placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
