/*
 * Binds the layout_pk_new_mode_1v1 layout, which places two PkChatModeUserLayout slots around a
 * vertical guideline. inflate builds the tree, and bind resolves the two user slots and the
 * guideline by id, throwing on the first one that is absent. contentLayout is not looked up by id,
 * as it is in the battle binding; it is the root view itself.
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

public final class LayoutPkNewMode1v1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PkChatModeUserLayout user1;

  @NonNull
  public final PkChatModeUserLayout user2;

  @NonNull
  public final Guideline verticalLine;

  private LayoutPkNewMode1v1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull PkChatModeUserLayout user1,
      @NonNull PkChatModeUserLayout user2, @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.user1 = user1;
    this.user2 = user2;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkNewMode1v1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkNewMode1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. addView below does the attach and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pk_new_mode_1v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkNewMode1v1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      // The cast happens before any id is assigned. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here and never reaches the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.user1;
      PkChatModeUserLayout user1 = rootView.findViewById(id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user2;
      PkChatModeUserLayout user2 = rootView.findViewById(id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      Guideline verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      return new LayoutPkNewMode1v1Binding((ConstraintLayout) rootView, contentLayout, user1, user2,
          verticalLine);
    }
    // For example, if user1 is found but user2 is not, id holds R.id.user2 and the message ends in
    // id/user2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
