/*
 * Provides typed access to the layout_for_heart_object view tree, rooted at a FrameLayout and
 * holding nine child views: two FrameLayouts, three ImageViews, one RelativeLayout and three
 * TextViews. inflate produces the tree and passes it to bind, which checks all nine ids in order
 * and either returns a fully populated binding or throws naming the first absent id. Because each
 * field is final, a binding refers to one view tree only; covering another root means calling bind
 * again.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutForHeartObjectBinding implements ViewBinding {
  /**
   * The root is itself a FrameLayout, the same type as flBg and flNum, but it is taken as the view
   * handed to bind, not found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flNum;

  @NonNull
  public final ImageView ivHat;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSelectBg;

  @NonNull
  public final RelativeLayout rlHat;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private LayoutForHeartObjectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull FrameLayout flNum, @NonNull ImageView ivHat, @NonNull ImageView ivHead,
      @NonNull ImageView ivSelectBg, @NonNull RelativeLayout rlHat, @NonNull TextView tvLevel,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flNum = flNum;
    this.ivHat = ivHat;
    this.ivHead = ivHead;
    this.ivSelectBg = ivSelectBg;
    this.rlHat = rlHat;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForHeartObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForHeartObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed; attaching, if asked for, happens through addView, so the root
    // returned is the layout's own.
    View root = inflater.inflate(R.layout.layout_for_heart_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForHeartObjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With all ids present, control reaches the return inside the block; otherwise id holds, for
    // example, R.id.rl_hat when that lookup is the first to fail.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.fl_num;
      FrameLayout flNum = rootView.findViewById(id);
      if (flNum == null) {
        break missingId;
      }

      id = R.id.iv_hat;
      ImageView ivHat = rootView.findViewById(id);
      if (ivHat == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      ImageView ivSelectBg = rootView.findViewById(id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.rl_hat;
      RelativeLayout rlHat = rootView.findViewById(id);
      if (rlHat == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutForHeartObjectBinding((FrameLayout) rootView, flBg, flNum, ivHat, ivHead,
          ivSelectBg, rlHat, tvLevel, tvName, tvNum);
    }
    // Resolves the failed id to its name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
