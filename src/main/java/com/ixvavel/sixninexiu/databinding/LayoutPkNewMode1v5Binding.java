/*
 * Wraps layout_pk_new_mode_1v5, a ConstraintLayout root with six PkChatModeUserLayout slots and
 * four Guideline views (horizontalLine, horizontalLine2, verticalLine, verticalLine2), in an
 * object whose fields are all final and non-null. inflate creates the view tree and passes it to
 * bind. bind resolves the ten children one by one and either returns a fully populated binding or
 * throws a NullPointerException naming the first child it could not find. getRoot and
 * contentLayout expose the same ConstraintLayout.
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

public final class LayoutPkNewMode1v5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView: bind passes the same cast root into both constructor parameters.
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
  public final PkChatModeUserLayout user5;

  @NonNull
  public final PkChatModeUserLayout user6;

  @NonNull
  public final Guideline verticalLine;

  @NonNull
  public final Guideline verticalLine2;

  /**
   * Reached only from bind, after all ten children have been found and cast.
   */
  private LayoutPkNewMode1v5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline horizontalLine,
      @NonNull Guideline horizontalLine2, @NonNull PkChatModeUserLayout user1,
      @NonNull PkChatModeUserLayout user2, @NonNull PkChatModeUserLayout user3,
      @NonNull PkChatModeUserLayout user4, @NonNull PkChatModeUserLayout user5,
      @NonNull PkChatModeUserLayout user6, @NonNull Guideline verticalLine,
      @NonNull Guideline verticalLine2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.horizontalLine = horizontalLine;
    this.horizontalLine2 = horizontalLine2;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
    this.user5 = user5;
    this.user6 = user6;
    this.verticalLine = verticalLine;
    this.verticalLine2 = verticalLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkNewMode1v5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no layout parameters from a container
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkNewMode1v5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given; the parent is used only for layout
    // parameters, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.layout_pk_new_mode_1v5, parent, false);
    if (attachToParent) {
      // Attaching is done manually, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkNewMode1v5Binding bind(@NonNull View rootView) {
    // Assumes the layout root is a ConstraintLayout; any other root type throws ClassCastException
    // here.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // Every lookup first stores its ID in id, and a null result breaks out to the throw below with
    // that ID. The order is horizontalLine, horizontalLine2, user1 to user6, verticalLine,
    // verticalLine2. For example, with user6 and verticalLine both missing, the break happens at
    // user6 after seven successful lookups, and verticalLine is never searched.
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
      // A view carrying this ID but of a different class throws ClassCastException instead of
      // taking the missing-view path.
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

      id = R.id.user6;
      PkChatModeUserLayout user6 = (PkChatModeUserLayout) rootView.findViewById(id);
      if (user6 == null) {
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

      // All ten lookups succeeded, so every constructor argument is non-null.
      return new LayoutPkNewMode1v5Binding((ConstraintLayout) rootView, contentLayout,
          horizontalLine, horizontalLine2, user1, user2, user3, user4, user5, user6, verticalLine,
          verticalLine2);
    }
    // The resource name of the failing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
