/*
 * Binds a small ConstraintLayout-rooted layout with a background image and a content text view.
 * bind reuses the root itself as consGameNewHead and looks up only the two children by id,
 * throwing on the first one that is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutGameHeadLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same object as the private root, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout consGameNewHead;

  @NonNull
  public final ImageView ivGameHeadLineBg;

  @NonNull
  public final TextView tvGameHeadLineContent;

  private LayoutGameHeadLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consGameNewHead, @NonNull ImageView ivGameHeadLineBg,
      @NonNull TextView tvGameHeadLineContent) {
    this.rootView = rootView;
    this.consGameNewHead = consGameNewHead;
    this.ivGameHeadLineBg = ivGameHeadLineBg;
    this.tvGameHeadLineContent = tvGameHeadLineContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameHeadLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameHeadLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately after inflation means bind receives the inflated root itself in both
    // cases.
    View root = inflater.inflate(R.layout.layout_game_head_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameHeadLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is assigned for this step, because the root is cast rather than looked up. If the
      // root is not a ConstraintLayout, this throws ClassCastException before any lookup runs.
      ConstraintLayout consGameNewHead = (ConstraintLayout) rootView;

      id = R.id.iv_game_head_line_bg;
      ImageView ivGameHeadLineBg = rootView.findViewById(id);
      if (ivGameHeadLineBg == null) {
        break missingId;
      }

      id = R.id.tv_game_head_line_content;
      TextView tvGameHeadLineContent = rootView.findViewById(id);
      if (tvGameHeadLineContent == null) {
        break missingId;
      }

      return new LayoutGameHeadLineBinding((ConstraintLayout) rootView, consGameNewHead,
          ivGameHeadLineBg, tvGameHeadLineContent);
    }
    // Only two ids can reach here: iv_game_head_line_bg or tv_game_head_line_content, whichever is
    // the first that findViewById did not return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
