/*
 * Binds the layout_chests_stub layout, whose root is a RelativeLayout, to six image views and a
 * progress bar found by id. Both inflate overloads end in bind. bind looks up the seven ids in a
 * fixed order and exits at the first missing one, naming it in the exception. Otherwise it hands
 * every view to the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutChestsStubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBlock200;

  @NonNull
  public final ImageView ivBlock600;

  @NonNull
  public final ImageView ivBox200;

  @NonNull
  public final ImageView ivBox600;

  @NonNull
  public final ImageView ivScore200;

  @NonNull
  public final ImageView ivScore600;

  /**
   * The only view that is not an image; bind types it as ProgressBar, so a view with id pb_chests
   * of another class fails there with ClassCastException.
   */
  @NonNull
  public final ProgressBar pbChests;

  /**
   * Private, so instances exist only once bind has found all seven views.
   */
  private LayoutChestsStubBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBlock200,
      @NonNull ImageView ivBlock600, @NonNull ImageView ivBox200, @NonNull ImageView ivBox600,
      @NonNull ImageView ivScore200, @NonNull ImageView ivScore600,
      @NonNull ProgressBar pbChests) {
    this.rootView = rootView;
    this.ivBlock200 = ivBlock200;
    this.ivBlock600 = ivBlock600;
    this.ivBox200 = ivBox200;
    this.ivBox600 = ivBox600;
    this.ivScore200 = ivScore200;
    this.ivScore600 = ivScore600;
    this.pbChests = pbChests;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChestsStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChestsStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually below keeps the return value the inflated root, which bind needs; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_chests_stub, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChestsStubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked block, then box, then score, each pair in 200 then 600 order, and the
      // progress bar last. With iv_box_200 missing, the exception names it and the last four
      // lookups never run.
      id = R.id.iv_block_200;
      ImageView ivBlock200 = rootView.findViewById(id);
      if (ivBlock200 == null) {
        break missingId;
      }

      id = R.id.iv_block_600;
      ImageView ivBlock600 = rootView.findViewById(id);
      if (ivBlock600 == null) {
        break missingId;
      }

      id = R.id.iv_box_200;
      ImageView ivBox200 = rootView.findViewById(id);
      if (ivBox200 == null) {
        break missingId;
      }

      id = R.id.iv_box_600;
      ImageView ivBox600 = rootView.findViewById(id);
      if (ivBox600 == null) {
        break missingId;
      }

      id = R.id.iv_score_200;
      ImageView ivScore200 = rootView.findViewById(id);
      if (ivScore200 == null) {
        break missingId;
      }

      id = R.id.iv_score_600;
      ImageView ivScore600 = rootView.findViewById(id);
      if (ivScore600 == null) {
        break missingId;
      }

      id = R.id.pb_chests;
      ProgressBar pbChests = rootView.findViewById(id);
      if (pbChests == null) {
        break missingId;
      }

      // Casting here means a root other than RelativeLayout throws ClassCastException only after
      // all lookups pass.
      return new LayoutChestsStubBinding((RelativeLayout) rootView, ivBlock200, ivBlock600, ivBox200,
          ivBox600, ivScore200, ivScore600, pbChests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
