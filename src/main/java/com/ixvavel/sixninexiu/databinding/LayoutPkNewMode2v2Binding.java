/*
 * Binds layout_pk_new_mode_2v2 to typed fields: a ConstraintLayout root, four PkChatModeUserLayout
 * slots and three Guideline views, the same set of fields as the 1v3 binding. inflate creates the
 * hierarchy and delegates to bind, which may also be given a view inflated elsewhere. bind checks
 * the seven children in a fixed order and builds the binding only if all are present; otherwise it
 * throws with the name of the first missing one.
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

public final class LayoutPkNewMode2v2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets it from the cast root, so it equals getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final Guideline horizontalLine2;

  @NonNull
  public final PkChatModeUserLayout user1;

  @NonNull
  public final PkChatModeUserLayout user2;

  @NonNull
  public final PkChatModeUserLayout user3;

  @NonNull
  public final PkChatModeUserLayout user4;

  @NonNull
  public final Guideline verticalLine;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private LayoutPkNewMode2v2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline horizontalLine,
      @NonNull Guideline horizontalLine2, @NonNull PkChatModeUserLayout user1,
      @NonNull PkChatModeUserLayout user2, @NonNull PkChatModeUserLayout user3,
      @NonNull PkChatModeUserLayout user4, @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.horizontalLine = horizontalLine;
    this.horizontalLine2 = horizontalLine2;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkNewMode2v2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's XML layout_ attributes are not converted into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkNewMode2v2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind rather than parent.
    View root = inflater.inflate(R.layout.layout_pk_new_mode_2v2, parent, false);
    if (attachToParent) {
      // Attaching happens here, which requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkNewMode2v2Binding bind(@NonNull View rootView) {
    // ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // id is recorded before each lookup so that a break carries the first missing ID out of the
    // block. Order: horizontalLine, horizontalLine2, user1 to user4, verticalLine. If
    // horizontalLine is missing, nothing else is searched and horizontalLine is named.
    missingId: {
      id = R.id.horizontalLine;
      Guideline horizontalLine = (Guideline) rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.horizontalLine2;
      Guideline horizontalLine2 = (Guideline) rootView.findViewById(id);
      if (horizontalLine2 == null) {
        break missingId;
      }

      id = R.id.user1;
      // A view with this ID but another class throws ClassCastException here instead of being
      // reported as missing.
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

      id = R.id.verticalLine;
      Guideline verticalLine = (Guideline) rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      return new LayoutPkNewMode2v2Binding((ConstraintLayout) rootView, contentLayout,
          horizontalLine, horizontalLine2, user1, user2, user3, user4, verticalLine);
    }
    // Runs only after a break; the exception message carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
