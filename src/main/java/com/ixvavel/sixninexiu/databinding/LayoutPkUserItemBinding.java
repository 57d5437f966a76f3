/*
 * Binds layout_pk_user_item's ConstraintLayout root and five children to typed fields, mapping
 * snake_case ids such as iv_rank_crown to camelCase fields such as ivRankCrown. inflate builds a
 * detached root, adds it to the parent only when asked, and passes it to bind. bind checks the ids
 * in the order the fields are declared, throws on the first absent one naming it by resource name,
 * and casts the root to ConstraintLayout.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Holds the views of layout_pk_user_item. Its RoundTextView comes from
 * com.ixvavel.sixninexiu.view, not view.shape as in the progress title binding, so the layout must
 * declare that class.
 */
public final class LayoutPkUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bgView;

  /**
   * A RoundedImageView from the makeramen library, so the layout's element for iv_avatar must be
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivRankCrown;

  /**
   * Typed as the view.shape RoundTextView named in the imports; a view of another class under
   * tv_badge_me would fail with ClassCastException in bind.
   */
  @NonNull
  public final RoundTextView tvBadgeMe;

  @NonNull
  public final TextView tvInfoText;

  private LayoutPkUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bgView, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivRankCrown, @NonNull RoundTextView tvBadgeMe,
      @NonNull TextView tvInfoText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivAvatar = ivAvatar;
    this.ivRankCrown = ivRankCrown;
    this.tvBadgeMe = tvBadgeMe;
    this.tvInfoText = tvInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for LayoutParams; the root is attached below, so bind works on the
    // new root and not on parent.
    View root = inflater.inflate(R.layout.layout_pk_user_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here, so callers that attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkUserItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run bg_view, iv_avatar, iv_rank_crown, tv_badge_me, tv_info_text; if iv_avatar
    // and tv_info_text are both missing, only iv_avatar is reported.
    missingId: {
      id = R.id.bg_view;
      RoundFrameLayout bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_crown;
      ImageView ivRankCrown = rootView.findViewById(id);
      if (ivRankCrown == null) {
        break missingId;
      }

      id = R.id.tv_badge_me;
      RoundTextView tvBadgeMe = rootView.findViewById(id);
      if (tvBadgeMe == null) {
        break missingId;
      }

      id = R.id.tv_info_text;
      TextView tvInfoText = rootView.findViewById(id);
      if (tvInfoText == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast throws if the layout's root is
      // not a ConstraintLayout.
      return new LayoutPkUserItemBinding((ConstraintLayout) rootView, bgView, ivAvatar, ivRankCrown,
          tvBadgeMe, tvInfoText);
    }
    // Resolves the last id tried into its package:id/name string so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
