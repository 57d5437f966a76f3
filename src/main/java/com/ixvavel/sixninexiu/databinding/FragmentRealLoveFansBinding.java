/*
 * Binds the fragment_real_love_fans layout, whose top view is a LinearLayout, to typed fields for
 * its containers, image views, progress bar, tab strip, badge layout, text views, CheckBox and
 * ViewPager. inflate builds the tree from R.layout.fragment_real_love_fans and passes it to bind.
 * bind looks up 21 children one after another in a nested chain, and each lookup runs only if the
 * previous one succeeded. When all children are present, bind calls the private constructor; the
 * first absent id instead falls through to a NullPointerException naming it. The fields are final,
 * so a binding never points at a different tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentRealLoveFansBinding implements ViewBinding {
  
/**
 * Top view of the layout, reached through getRoot. bind casts the given view to LinearLayout only
 * after every child lookup has succeeded, so a wrong root type shows up as ClassCastException
 * rather than as a missing-view error.
 */
@NonNull
  
private final LinearLayout rootView;
  
@NonNull
  public final ConstraintLayout clRealloveContainer;
  
/**
 * Typed RoundConstraintLayout, unlike clRealloveContainer, which is a plain ConstraintLayout. The
 * narrower type lets callers use RoundConstraintLayout methods without a cast.
 */
@NonNull
  public final RoundConstraintLayout clRealloveUser;
  
@NonNull
  public final FrameLayout flRealloveTabcontainer;
  
@NonNull
  public final ImageView ivRealloveAnchorAvatar;
  
@NonNull
  public final ImageView ivRealloveLevel;
  
@NonNull
  public final ImageView ivRealloveNameModify;
  
@NonNull
  public final ImageView ivRealloveTitleBg;
  
@NonNull
  public final ImageView ivRealloveUserAvatar;
  
/**
 * ProgressBar found at progress_reallove_level, typed so that setProgress and setMax can be called
 * without a cast.
 */
@NonNull
  public final ProgressBar progressRealloveLevel;
  
@NonNull
  public final RoundRelativeLayout rlRealloveJoin;
  
@NonNull
  public final DiscoveryPagerTipsTabSrip tabReallove;
  
@NonNull
  public final TrueLoveFansBadgeLayout trueLoveFansBadgeRank;
  
@NonNull
  public final TextView tvRealloveAnchorNickname;
  
@NonNull
  public final TextView tvRealloveCharmCount;
  
@NonNull
  public final TextView tvRealloveIndate;
  
@NonNull
  public final RoundTextView tvRealloveJoin;
  
@NonNull
  public final TextView tvRealloveLevelProgress;
  
@NonNull
  public final TextView tvRealloveName;
  
@NonNull
  public final RoundTextView tvRealloveRenew;
  
/**
 * Although named with a tv prefix, this field is a CheckBox, so it carries a checked state and
 * accepts an OnCheckedChangeListener.
 */
@NonNull
  public final CheckBox tvRealloveWeekrank;
  
/**
 * ViewPager found at vp_reallove. Nothing in this class connects it to tabReallove, so any pairing
 * of pager and tab strip is done by the caller.
 */
@NonNull
  public final ViewPager vpReallove;

  /**
   * Private, so instances come only from bind. The arguments arrive in the same order as the
   * lookups and are stored unchanged.
   */
  private FragmentRealLoveFansBinding(
      @NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRealloveContainer,
      @NonNull RoundConstraintLayout clRealloveUser,
      @NonNull FrameLayout flRealloveTabcontainer,
      @NonNull ImageView ivRealloveAnchorAvatar,
      @NonNull ImageView ivRealloveLevel,
      @NonNull ImageView ivRealloveNameModify,
      @NonNull ImageView ivRealloveTitleBg,
      @NonNull ImageView ivRealloveUserAvatar,
      @NonNull ProgressBar progressRealloveLevel,
      @NonNull RoundRelativeLayout rlRealloveJoin,
      @NonNull DiscoveryPagerTipsTabSrip tabReallove,
      @NonNull TrueLoveFansBadgeLayout trueLoveFansBadgeRank,
      @NonNull TextView tvRealloveAnchorNickname,
      @NonNull TextView tvRealloveCharmCount,
      @NonNull TextView tvRealloveIndate,
      @NonNull RoundTextView tvRealloveJoin,
      @NonNull TextView tvRealloveLevelProgress,
      @NonNull TextView tvRealloveName,
      @NonNull RoundTextView tvRealloveRenew,
      @NonNull CheckBox tvRealloveWeekrank,
      @NonNull ViewPager vpReallove) {
    this.rootView = rootView;
    this.clRealloveContainer = clRealloveContainer;
    this.clRealloveUser = clRealloveUser;
    this.flRealloveTabcontainer = flRealloveTabcontainer;
    this.ivRealloveAnchorAvatar = ivRealloveAnchorAvatar;
    this.ivRealloveLevel = ivRealloveLevel;
    this.ivRealloveNameModify = ivRealloveNameModify;
    this.ivRealloveTitleBg = ivRealloveTitleBg;
    this.ivRealloveUserAvatar = ivRealloveUserAvatar;
    this.progressRealloveLevel = progressRealloveLevel;
    this.rlRealloveJoin = rlRealloveJoin;
    this.tabReallove = tabReallove;
    this.trueLoveFansBadgeRank = trueLoveFansBadgeRank;
    this.tvRealloveAnchorNickname = tvRealloveAnchorNickname;
    this.tvRealloveCharmCount = tvRealloveCharmCount;
    this.tvRealloveIndate = tvRealloveIndate;
    this.tvRealloveJoin = tvRealloveJoin;
    this.tvRealloveLevelProgress = tvRealloveLevelProgress;
    this.tvRealloveName = tvRealloveName;
    this.tvRealloveRenew = tvRealloveRenew;
    this.tvRealloveWeekrank = tvRealloveWeekrank;
    this.vpReallove = vpReallove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealLoveFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no LayoutParams. A caller
    // that adds the returned root later gets the container's default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealLoveFansBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is handed to the inflater only to derive LayoutParams from the root's XML attributes.
    // The explicit addView below does the attaching, and with attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_real_love_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is absent the exception is thrown after the tree
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRealLoveFansBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Labeled block: every failed check leaves it either by break or by falling through the
    // closing braces. Both paths reach the throw below with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.cl_reallove_container;
      ConstraintLayout clRealloveContainer = rootView.findViewById(id);
      if (clRealloveContainer != null) {
        id = R.id.cl_reallove_user;
        RoundConstraintLayout clRealloveUser = rootView.findViewById(id);
        if (clRealloveUser != null) {
          id = R.id.fl_reallove_tabcontainer;
          FrameLayout flRealloveTabcontainer = rootView.findViewById(id);
          if (flRealloveTabcontainer != null) {
            id = R.id.iv_reallove_anchor_avatar;
            ImageView ivRealloveAnchorAvatar = rootView.findViewById(id);
            if (ivRealloveAnchorAvatar != null) {
              id = R.id.iv_reallove_level;
              ImageView ivRealloveLevel = rootView.findViewById(id);
              if (ivRealloveLevel != null) {
                id = R.id.iv_reallove_name_modify;
                ImageView ivRealloveNameModify = rootView.findViewById(id);
                if (ivRealloveNameModify != null) {
                  id = R.id.iv_reallove_title_bg;
                  ImageView ivRealloveTitleBg = rootView.findViewById(id);
                  if (ivRealloveTitleBg != null) {
                    id = R.id.iv_reallove_user_avatar;
                    ImageView ivRealloveUserAvatar = rootView.findViewById(id);
                    if (ivRealloveUserAvatar != null) {
                      id = R.id.progress_reallove_level;
                      ProgressBar progressRealloveLevel = rootView.findViewById(id);
                      if (progressRealloveLevel != null) {
                        id = R.id.rl_reallove_join;
                        RoundRelativeLayout rlRealloveJoin = rootView.findViewById(id);
                        if (rlRealloveJoin != null) {
                          id = R.id.tab_reallove;
                          // findViewById is generic, so the result is cast to
                          // DiscoveryPagerTipsTabSrip on assignment. A view of another class at
                          // tab_reallove throws ClassCastException here instead of reaching the
                          // null check.
                          DiscoveryPagerTipsTabSrip tabReallove = rootView.findViewById(id);
                          if (tabReallove != null) {
                            // Example: if the first eleven lookups succeed but
                            // true_love_fans_badge_rank is absent, id holds
                            // R.id.true_love_fans_badge_rank when control reaches the throw. Later
                            // ids such as vp_reallove are never checked.
                            id = R.id.true_love_fans_badge_rank;
                            TrueLoveFansBadgeLayout trueLoveFansBadgeRank = rootView.findViewById(id);
                            if (trueLoveFansBadgeRank != null) {
                              id = R.id.tv_reallove_anchor_nickname;
                              TextView tvRealloveAnchorNickname = rootView.findViewById(id);
                              if (tvRealloveAnchorNickname != null) {
                                id = R.id.tv_reallove_charm_count;
                                TextView tvRealloveCharmCount = rootView.findViewById(id);
                                if (tvRealloveCharmCount != null) {
                                  id = R.id.tv_reallove_indate;
                                  TextView tvRealloveIndate = rootView.findViewById(id);
                                  if (tvRealloveIndate != null) {
                                    id = R.id.tv_reallove_join;
                                    RoundTextView tvRealloveJoin = rootView.findViewById(id);
                                    if (tvRealloveJoin != null) {
                                      id = R.id.tv_reallove_level_progress;
                                      TextView tvRealloveLevelProgress = rootView.findViewById(id);
                                      if (tvRealloveLevelProgress != null) {
                                        id = R.id.tv_reallove_name;
                                        TextView tvRealloveName = rootView.findViewById(id);
                                        if (tvRealloveName != null) {
                                          id = R.id.tv_reallove_renew;
                                          RoundTextView tvRealloveRenew = rootView.findViewById(id);
                                          if (tvRealloveRenew != null) {
                                            id = R.id.tv_reallove_weekrank;
                                            // Looked up as a CheckBox. findViewById walks the
                                            // whole subtree under rootView and takes the first
                                            // match in traversal order, so this id must be unique
                                            // in the layout.
                                            CheckBox tvRealloveWeekrank = rootView.findViewById(id);
                                            if (tvRealloveWeekrank != null) {
                                              id = R.id.vp_reallove;
                                              ViewPager vpReallove = rootView.findViewById(id);
                                              if (vpReallove != null) {
                                                // Every reference passed here was null-checked
                                                // above, which is what allows the fields to carry
                                                // @NonNull.
                                                return new FragmentRealLoveFansBinding((LinearLayout) rootView,
                                                    clRealloveContainer, clRealloveUser,
                                                    flRealloveTabcontainer, ivRealloveAnchorAvatar,
                                                    ivRealloveLevel, ivRealloveNameModify,
                                                    ivRealloveTitleBg, ivRealloveUserAvatar,
                                                    progressRealloveLevel, rlRealloveJoin,
                                                    tabReallove, trueLoveFansBadgeRank,
                                                    tvRealloveAnchorNickname, tvRealloveCharmCount,
                                                    tvRealloveIndate, tvRealloveJoin,
                                                    tvRealloveLevelProgress, tvRealloveName,
                                                    tvRealloveRenew, tvRealloveWeekrank,
                                                    vpReallove);
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached when cl_reallove_container itself is absent. Deeper failures also fall out of the
      // nested ifs to this point, so every miss ends at the same throw.
      break missingId;
    }
    // getResourceName turns the int id into its full package:type/entry form, so the message reads
    // like ...:id/vp_reallove instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
