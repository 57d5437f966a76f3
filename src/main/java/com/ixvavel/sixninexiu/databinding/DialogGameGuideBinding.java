/*
 * Gives typed access to the views of the dialog_game_guide layout: its ConstraintLayout root, a
 * close ImageView and an SVGAImageView. The inflate overloads build the view tree and hand the
 * root to bind, which looks each child up by id and either returns a binding holding both views or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 玩法指引 */
public final class DialogGameGuideBinding implements ViewBinding {
  /**
   * The inflated layout root itself, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final SVGAImageView gameGuideSvga;

  private DialogGameGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBt,
      @NonNull SVGAImageView gameGuideSvga) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.gameGuideSvga = gameGuideSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_game_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameGuideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.closeBt;
      ImageView closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.gameGuideSvga;
      SVGAImageView gameGuideSvga = rootView.findViewById(id);
      if (gameGuideSvga == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogGameGuideBinding((ConstraintLayout) rootView, closeBt, gameGuideSvga);
    }
    // id still holds the lookup that failed, so getResourceName reports that view's
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
