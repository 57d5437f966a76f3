/*
 * Binds the true_love_fans_badge_layout layout, a ConstraintLayout root with three required
 * children, to typed final fields. The inflate overloads inflate that layout and pass its root to
 * bind. bind checks the badge image, the level number view and the title text in that order, and
 * builds the instance only when all three exist.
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
import com.ixvavel.sixninexiu.view.TrueLoveStrokeTextView;

public final class TrueLoveFansBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRealLoveBadge;

  @NonNull
  public final TrueLoveStrokeTextView tvRealLoveLevelNum;

  @NonNull
  public final TextView tvRealLoveTitle;

  private TrueLoveFansBadgeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRealLoveBadge, @NonNull TrueLoveStrokeTextView tvRealLoveLevelNum,
      @NonNull TextView tvRealLoveTitle) {
    this.rootView = rootView;
    this.ivRealLoveBadge = ivRealLoveBadge;
    this.tvRealLoveLevelNum = tvRealLoveLevelNum;
    this.tvRealLoveTitle = tvRealLoveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrueLoveFansBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrueLoveFansBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.true_love_fans_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrueLoveFansBadgeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before each lookup so that, after a break, the exception below names the ID that was
      // not found.
      id = R.id.iv_real_love_badge;
      ImageView ivRealLoveBadge = rootView.findViewById(id);
      if (ivRealLoveBadge == null) {
        break missingId;
      }

      id = R.id.tv_real_love_level_num;
      // The view under this ID must be a TrueLoveStrokeTextView; a plain TextView there throws
      // ClassCastException at this assignment.
      TrueLoveStrokeTextView tvRealLoveLevelNum = rootView.findViewById(id);
      if (tvRealLoveLevelNum == null) {
        break missingId;
      }

      id = R.id.tv_real_love_title;
      TextView tvRealLoveTitle = rootView.findViewById(id);
      if (tvRealLoveTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, regardless of whether the
      // three children were found.
      return new TrueLoveFansBadgeLayoutBinding((ConstraintLayout) rootView, ivRealLoveBadge,
          tvRealLoveLevelNum, tvRealLoveTitle);
    }
    // Only the first missing ID in lookup order is reported, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
