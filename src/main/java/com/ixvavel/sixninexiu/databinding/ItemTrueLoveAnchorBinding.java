/*
 * Inflates the item_true_love_anchor layout and collects its twelve named children plus the root
 * into final fields, so a list item can fill avatar, nickname, badge and text views without
 * searching the tree again. The two-argument inflate delegates to the three-argument one, which
 * inflates and then calls bind. bind looks up each child in a fixed order and builds the holder
 * only when all are found. Otherwise it throws and names the first ID it could not find.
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
import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * 真爱
 */
public final class ItemTrueLoveAnchorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivRealloveAnchorAvatar;

  @NonNull
  public final ImageView ivRealloveAnchorMore;

  @NonNull
  public final TrueLoveFansBadgeLayout trueLoveFansBadgeRank;

  @NonNull
  public final TextView tvRealloveAnchorExpe;

  @NonNull
  public final TextView tvRealloveAnchorExpechange;

  @NonNull
  public final TextView tvRealloveAnchorExpeearn;

  /**
   * Typed ImageView although its name starts with tv; bind requires an ImageView under this ID.
   */
  @NonNull
  public final ImageView tvRealloveAnchorLiveing;

  @NonNull
  public final TextView tvRealloveAnchorNickname;

  @NonNull
  public final TextView tvRealloveAnchorOvertime;

  @NonNull
  public final RoundTextView tvRealloveAnchorRenew;

  @NonNull
  public final TextView tvRealloveAnchorWear;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to build an instance, and a built instance has every field
   * set.
   */
  private ItemTrueLoveAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivRealloveAnchorAvatar, @NonNull ImageView ivRealloveAnchorMore,
      @NonNull TrueLoveFansBadgeLayout trueLoveFansBadgeRank, @NonNull TextView tvRealloveAnchorExpe,
      @NonNull TextView tvRealloveAnchorExpechange, @NonNull TextView tvRealloveAnchorExpeearn,
      @NonNull ImageView tvRealloveAnchorLiveing, @NonNull TextView tvRealloveAnchorNickname,
      @NonNull TextView tvRealloveAnchorOvertime, @NonNull RoundTextView tvRealloveAnchorRenew,
      @NonNull TextView tvRealloveAnchorWear, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivRealloveAnchorAvatar = ivRealloveAnchorAvatar;
    this.ivRealloveAnchorMore = ivRealloveAnchorMore;
    this.trueLoveFansBadgeRank = trueLoveFansBadgeRank;
    this.tvRealloveAnchorExpe = tvRealloveAnchorExpe;
    this.tvRealloveAnchorExpechange = tvRealloveAnchorExpechange;
    this.tvRealloveAnchorExpeearn = tvRealloveAnchorExpeearn;
    this.tvRealloveAnchorLiveing = tvRealloveAnchorLiveing;
    this.tvRealloveAnchorNickname = tvRealloveAnchorNickname;
    this.tvRealloveAnchorOvertime = tvRealloveAnchorOvertime;
    this.tvRealloveAnchorRenew = tvRealloveAnchorRenew;
    this.tvRealloveAnchorWear = tvRealloveAnchorWear;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrueLoveAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrueLoveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.ixvavel.sixninexiu.R, while the IDs in bind come from the imported
    // R. The inflated tree must carry views under those ID values, or bind throws.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.item_true_love_anchor, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrueLoveAnchorBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a miss reports the view that was not found.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants; if two views share an ID, the
      // first one found is used.
      id = R.id.iv_realloveAnchorAvatar;
      RoundedImageView ivRealloveAnchorAvatar = rootView.findViewById(id);
      if (ivRealloveAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_realloveAnchorMore;
      ImageView ivRealloveAnchorMore = rootView.findViewById(id);
      if (ivRealloveAnchorMore == null) {
        break missingId;
      }

      id = R.id.trueLoveFansBadgeRank;
      TrueLoveFansBadgeLayout trueLoveFansBadgeRank = rootView.findViewById(id);
      if (trueLoveFansBadgeRank == null) {
        break missingId;
      }

      id = R.id.tv_realloveAnchorExpe;
      TextView tvRealloveAnchorExpe = rootView.findViewById(id);
      if (tvRealloveAnchorExpe == null) {
        break missingId;
      }

      id = R.id.tv_realloveAnchorExpechange;
      TextView tvRealloveAnchorExpechange = rootView.findViewById(id);
      if (tvRealloveAnchorExpechange == null) {
        break missingId;
      }

      id = R.id.tv_realloveAnchorExpeearn;
      TextView tvRealloveAnchorExpeearn = rootView.findViewById(id);
      if (tvRealloveAnchorExpeearn == null) {
        break missingId;
      }

      id = R.id.tv_realloveAnchorLiveing;
      // The generic findViewById casts on assignment, so a view of another type under this ID
      // throws ClassCastException rather than reaching the missing-view branch.
      ImageView tvRealloveAnchorLiveing = rootView.findViewById(id);
      if (tvRealloveAnchorLiveing == null) {
        break missingId;
      }

      id = R.id.tv_realloveAnchorNickname;
      TextView tvRealloveAnchorNickname = rootView.findViewById(id);
      if (tvRealloveAnchorNickname == null) {
        break missingId;
      }

      id = R.id.tv_realloveAnchorOvertime;
      TextView tvRealloveAnchorOvertime = rootView.findViewById(id);
      if (tvRealloveAnchorOvertime == null) {
        break missingId;
      }

      id = R.id.tv_realloveAnchorRenew;
      RoundTextView tvRealloveAnchorRenew = rootView.findViewById(id);
      if (tvRealloveAnchorRenew == null) {
        break missingId;
      }

      id = R.id.tv_realloveAnchorWear;
      TextView tvRealloveAnchorWear = rootView.findViewById(id);
      if (tvRealloveAnchorWear == null) {
        break missingId;
      }

      // Last of the twelve lookups. Their order decides which ID gets reported when several are
      // absent, since the block breaks at the first miss.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemTrueLoveAnchorBinding((ConstraintLayout) rootView, ivRealloveAnchorAvatar,
          ivRealloveAnchorMore, trueLoveFansBadgeRank, tvRealloveAnchorExpe,
          tvRealloveAnchorExpechange, tvRealloveAnchorExpeearn, tvRealloveAnchorLiveing,
          tvRealloveAnchorNickname, tvRealloveAnchorOvertime, tvRealloveAnchorRenew,
          tvRealloveAnchorWear, viewLine);
    }
    // The name is resolved through rootView's resources; an ID they do not know makes
    // getResourceName throw Resources.NotFoundException instead of the NullPointerException.
    // Example: a missing view_line gives a message ending in the package:id/view_line name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
