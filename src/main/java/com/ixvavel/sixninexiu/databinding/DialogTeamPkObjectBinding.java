/*
 * Inflates or wraps the dialog_team_pk_object layout, whose root is a RelativeLayout. It exposes a
 * top FrameLayout, background and close images, and a RecyclerView. Both inflate overloads create
 * the tree and pass it to bind. bind checks the four IDs in order and builds the holder only when
 * every one resolves; otherwise it throws an exception that names the first missing ID. Callers
 * fill the RecyclerView and handle the close image through the public fields.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogTeamPkObjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, and only after all four lookups succeed, so each field is set and never
   * null.
   */
  private DialogTeamPkObjectBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameTop, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamPkObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamPkObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the addView below, which fails
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_team_pk_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamPkObjectBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, control leaves the block with id still set to that lookup's ID,
    // which is then used to build the error.
    missingId: {
      // This ID is referenced as R.id.frameTop exactly, unlike the underscored names below; if the
      // layout's ID changes without this line, bind throws.
      id = R.id.frameTop;
      FrameLayout frameTop = (FrameLayout) rootView.findViewById(id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast expects the androidx RecyclerView class, so the layout must declare that widget
      // under recycler_view.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type; any other root class
      // throws ClassCastException.
      return new DialogTeamPkObjectBinding((RelativeLayout) rootView, frameTop, ivBg, ivClose,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
