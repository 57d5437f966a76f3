/*
 * Holds typed references to the views of the fragment_liveroom_user layout, so callers can reach
 * them without doing their own lookups. Both inflate overloads end in bind: inflate builds the
 * view tree, optionally adds it to a parent, and passes its root to bind. bind looks up
 * twenty-eight views by id under that root and passes them, with the root cast to
 * ConstraintLayout, to the private constructor, which stores each one in a public final field. If
 * any lookup fails, no instance is built and a NullPointerException names the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * getRoot is the one method ViewBinding requires; every other entry point is static and ends in
 * bind.
 */
public final class FragmentLiveroomUserBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after bind's cast to ConstraintLayout; every field below was
   * found inside this tree, and getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout anchorHotRankLayout;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final View bgView2;

  @NonNull
  public final View bgView3;

  @NonNull
  public final ConstraintLayout clMyContribution;

  @NonNull
  public final ImageView contributionStatus;

  @NonNull
  public final TextView countEarnings;

  @NonNull
  public final TextView countEarningsDesc;

  @NonNull
  public final ConstraintLayout earningsView;

  @NonNull
  public final TextView giftEarnings;

  @NonNull
  public final TextView giftEarningsDesc;

  @NonNull
  public final ImageView ivMyAvatar;

  @NonNull
  public final View ivMyAvatarLocation;

  @NonNull
  public final ImageView nobleImg;

  @NonNull
  public final TextView otherEarnings;

  @NonNull
  public final TextView otherEarningsDesc;

  @NonNull
  public final ImageView otherEarningsInfo;

  @NonNull
  public final RecyclerView rvLiveroomUser;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ImageView shadowBg;

  @NonNull
  public final SmartRefreshLayout srlLiveroomUser;

  @NonNull
  public final TrueLoveFansBadgeLayout trueLoveFansBadgeRank;

  @NonNull
  public final TextView tvMyBadgeContainer;

  @NonNull
  public final TextView tvMyContributionLast;

  @NonNull
  public final TextView tvMyNickname;

  @NonNull
  public final TextView tvMyRankCount;

  @NonNull
  public final RoundTextView tvSendGift;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments as given and
   * checks nothing, because bind passes only views it has found. The argument order must match the
   * call in bind, since many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentLiveroomUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchorHotRankLayout, @NonNull View bgView, @NonNull View bgView1,
      @NonNull View bgView2, @NonNull View bgView3, @NonNull ConstraintLayout clMyContribution,
      @NonNull ImageView contributionStatus, @NonNull TextView countEarnings,
      @NonNull TextView countEarningsDesc, @NonNull ConstraintLayout earningsView,
      @NonNull TextView giftEarnings, @NonNull TextView giftEarningsDesc,
      @NonNull ImageView ivMyAvatar, @NonNull View ivMyAvatarLocation, @NonNull ImageView nobleImg,
      @NonNull TextView otherEarnings, @NonNull TextView otherEarningsDesc,
      @NonNull ImageView otherEarningsInfo, @NonNull RecyclerView rvLiveroomUser,
      @NonNull ImageView shadow, @NonNull ImageView shadowBg,
      @NonNull SmartRefreshLayout srlLiveroomUser,
      @NonNull TrueLoveFansBadgeLayout trueLoveFansBadgeRank,
      @NonNull TextView tvMyBadgeContainer, @NonNull TextView tvMyContributionLast,
      @NonNull TextView tvMyNickname, @NonNull TextView tvMyRankCount,
      @NonNull RoundTextView tvSendGift) {
    this.rootView = rootView;
    this.anchorHotRankLayout = anchorHotRankLayout;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
    this.bgView3 = bgView3;
    this.clMyContribution = clMyContribution;
    this.contributionStatus = contributionStatus;
    this.countEarnings = countEarnings;
    this.countEarningsDesc = countEarningsDesc;
    this.earningsView = earningsView;
    this.giftEarnings = giftEarnings;
    this.giftEarningsDesc = giftEarningsDesc;
    this.ivMyAvatar = ivMyAvatar;
    this.ivMyAvatarLocation = ivMyAvatarLocation;
    this.nobleImg = nobleImg;
    this.otherEarnings = otherEarnings;
    this.otherEarningsDesc = otherEarningsDesc;
    this.otherEarningsInfo = otherEarningsInfo;
    this.rvLiveroomUser = rvLiveroomUser;
    this.shadow = shadow;
    this.shadowBg = shadowBg;
    this.srlLiveroomUser = srlLiveroomUser;
    this.trueLoveFansBadgeRank = trueLoveFansBadgeRank;
    this.tvMyBadgeContainer = tvMyBadgeContainer;
    this.tvMyContributionLast = tvMyContributionLast;
    this.tvMyNickname = tvMyNickname;
    this.tvMyRankCount = tvMyRankCount;
    this.tvSendGift = tvSendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root stays unattached and LayoutInflater builds no layout params
   * for it from a container.
   */
  @NonNull
  public static FragmentLiveroomUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater makes it return the inflated root rather than the parent,
   * which is what bind needs; any attaching is then done here with addView. A non-null parent
   * still lets the inflater build layout params for the root. If attachToParent is true, parent
   * must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentLiveroomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_liveroom_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if bind throws, the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and which holds all twenty-eight ids.
   * findViewById also checks the root itself and returns the first match in a depth-first search,
   * so if an id appears twice, whichever view comes first is bound.
   */
  @NonNull
  public static FragmentLiveroomUserBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and reaching the
    // error code below while id still holds the value of the lookup that failed.
    missingId: {
      // Lookups name ids through both the imported R and the fully qualified
      // com.ixvavel.sixninexiu.R. Each view in the inflated layout must carry exactly the id value
      // named on its line, or the lookup returns null.
      id = R.id.anchor_hot_rank_layout;
      ConstraintLayout anchorHotRankLayout = rootView.findViewById(id);
      if (anchorHotRankLayout == null) {
        break missingId;
      }
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }
      id = com.ixvavel.sixninexiu.R.id.bgView1;
      View bgView1 = rootView.findViewById(id);
      if (bgView1 == null) {
        break missingId;
      }
      id = com.ixvavel.sixninexiu.R.id.bgView2;
      View bgView2 = rootView.findViewById(id);
      if (bgView2 == null) {
        break missingId;
      }
      // For example, if the layout lacks bgView3 but has the four views before it, the block
      // breaks here with id set to bgView3's value, and the exception message ends with the entry
      // name bgView3.
      id = R.id.bgView3;
      View bgView3 = rootView.findViewById(id);
      if (bgView3 == null) {
        break missingId;
      }
      id = R.id.cl_my_contribution;
      ConstraintLayout clMyContribution = rootView.findViewById(id);
      if (clMyContribution == null) {
        break missingId;
      }
      id = R.id.contributionStatus;
      ImageView contributionStatus = rootView.findViewById(id);
      if (contributionStatus == null) {
        break missingId;
      }
      id = R.id.countEarnings;
      TextView countEarnings = rootView.findViewById(id);
      if (countEarnings == null) {
        break missingId;
      }
      id = com.ixvavel.sixninexiu.R.id.countEarningsDesc;
      TextView countEarningsDesc = rootView.findViewById(id);
      if (countEarningsDesc == null) {
        break missingId;
      }
      id = R.id.earningsView;
      ConstraintLayout earningsView = rootView.findViewById(id);
      if (earningsView == null) {
        break missingId;
      }
      id = R.id.giftEarnings;
      TextView giftEarnings = rootView.findViewById(id);
      if (giftEarnings == null) {
        break missingId;
      }
      id = com.ixvavel.sixninexiu.R.id.giftEarningsDesc;
      TextView giftEarningsDesc = rootView.findViewById(id);
      if (giftEarningsDesc == null) {
        break missingId;
      }
      id = R.id.iv_my_avatar;
      ImageView ivMyAvatar = rootView.findViewById(id);
      if (ivMyAvatar == null) {
        break missingId;
      }
      id = com.ixvavel.sixninexiu.R.id.iv_my_avatar_location;
      View ivMyAvatarLocation = rootView.findViewById(id);
      if (ivMyAvatarLocation == null) {
        break missingId;
      }
      id = R.id.noble_img;
      ImageView nobleImg = rootView.findViewById(id);
      if (nobleImg == null) {
        break missingId;
      }
      id = R.id.otherEarnings;
      TextView otherEarnings = rootView.findViewById(id);
      if (otherEarnings == null) {
        break missingId;
      }
      id = R.id.otherEarningsDesc;
      TextView otherEarningsDesc = rootView.findViewById(id);
      if (otherEarningsDesc == null) {
        break missingId;
      }
      id = com.ixvavel.sixninexiu.R.id.otherEarningsInfo;
      ImageView otherEarningsInfo = rootView.findViewById(id);
      if (otherEarningsInfo == null) {
        break missingId;
      }
      // findViewById infers its return type from the variable, so a view with this id but of a
      // different class fails with a ClassCastException here, not with the missing-view error.
      id = R.id.rv_liveroom_user;
      RecyclerView rvLiveroomUser = rootView.findViewById(id);
      if (rvLiveroomUser == null) {
        break missingId;
      }
      id = com.ixvavel.sixninexiu.R.id.shadow;
      ImageView shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }
      id = com.ixvavel.sixninexiu.R.id.shadowBg;
      ImageView shadowBg = rootView.findViewById(id);
      if (shadowBg == null) {
        break missingId;
      }
      id = R.id.srl_liveroom_user;
      SmartRefreshLayout srlLiveroomUser = rootView.findViewById(id);
      if (srlLiveroomUser == null) {
        break missingId;
      }
      id = R.id.trueLoveFansBadgeRank;
      TrueLoveFansBadgeLayout trueLoveFansBadgeRank = rootView.findViewById(id);
      if (trueLoveFansBadgeRank == null) {
        break missingId;
      }
      id = R.id.tv_my_badge_container;
      TextView tvMyBadgeContainer = rootView.findViewById(id);
      if (tvMyBadgeContainer == null) {
        break missingId;
      }
      id = R.id.tv_my_contribution_last;
      TextView tvMyContributionLast = rootView.findViewById(id);
      if (tvMyContributionLast == null) {
        break missingId;
      }
      id = R.id.tv_my_nickname;
      TextView tvMyNickname = rootView.findViewById(id);
      if (tvMyNickname == null) {
        break missingId;
      }
      id = R.id.tv_my_rank_count;
      TextView tvMyRankCount = rootView.findViewById(id);
      if (tvMyRankCount == null) {
        break missingId;
      }
      id = R.id.tv_send_gift;
      RoundTextView tvSendGift = rootView.findViewById(id);
      if (tvSendGift == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a ConstraintLayout. It runs
      // only after every lookup succeeds, so a missing view is reported before a wrong root type.
      return new FragmentLiveroomUserBinding((ConstraintLayout) rootView, anchorHotRankLayout,
          bgView, bgView1, bgView2, bgView3, clMyContribution, contributionStatus, countEarnings,
          countEarningsDesc, earningsView, giftEarnings, giftEarningsDesc, ivMyAvatar,
          ivMyAvatarLocation, nobleImg, otherEarnings, otherEarningsDesc, otherEarningsInfo,
          rvLiveroomUser, shadow, shadowBg, srlLiveroomUser, trueLoveFansBadgeRank,
          tvMyBadgeContainer, tvMyContributionLast, tvMyNickname, tvMyRankCount, tvSendGift);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, and throws Resources.NotFoundException if rootView's Resources do not know id, in
    // which case that exception replaces the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull result of bind and inflate true
    // on every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
