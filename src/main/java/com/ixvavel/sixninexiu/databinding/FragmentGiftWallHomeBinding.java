/*
 * Holds typed references to the fifteen named child views of the fragment_gift_wall_home layout,
 * whose root must be a CoordinatorLayout. Besides image, list and text views, these include a
 * ViewPager, a TabLayout and a CollapsingToolbarLayout. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind; bind can also be called on a root
 * inflated elsewhere. bind resolves each ID in turn and constructs the binding only if all are
 * found, and otherwise throws with the name of the first missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class FragmentGiftWallHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager giftWallClickLightVp;

  @NonNull
  public final AppCompatImageView giftWallHomeBackIb;

  @NonNull
  public final AppCompatImageView giftWallHomeBanIv;

  @NonNull
  public final RecyclerView giftWallHomeBanRv;

  @NonNull
  public final AppCompatImageView giftWallHomeBgIv;

  @NonNull
  public final TextView giftWallHomeCountPromptTv;

  @NonNull
  public final TextView giftWallHomeCountTv;

  @NonNull
  public final TextView giftWallHomePackCount;

  @NonNull
  public final LinearLayout giftWallHomePackLayout;

  @NonNull
  public final TextView giftWallHomePromptBanTv;

  @NonNull
  public final AppCompatImageView giftWallHomeRemindIv;

  @NonNull
  public final CircleImageFrameView giftWallHomeUserHeadIv;

  @NonNull
  public final TextView giftWallHomeUserNameTv;

  @NonNull
  public final CollapsingToolbarLayout giftWallToolbar;

  @NonNull
  public final TabLayout giftlWallHomeTablayout;

  /**
   * Only bind calls this, after each argument has passed a null check, so every public field is
   * non-null for the life of the binding.
   */
  private FragmentGiftWallHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager giftWallClickLightVp, @NonNull AppCompatImageView giftWallHomeBackIb,
      @NonNull AppCompatImageView giftWallHomeBanIv, @NonNull RecyclerView giftWallHomeBanRv,
      @NonNull AppCompatImageView giftWallHomeBgIv,
      @NonNull TextView giftWallHomeCountPromptTv, @NonNull TextView giftWallHomeCountTv,
      @NonNull TextView giftWallHomePackCount, @NonNull LinearLayout giftWallHomePackLayout,
      @NonNull TextView giftWallHomePromptBanTv, @NonNull AppCompatImageView giftWallHomeRemindIv,
      @NonNull CircleImageFrameView giftWallHomeUserHeadIv,
      @NonNull TextView giftWallHomeUserNameTv,
      @NonNull CollapsingToolbarLayout giftWallToolbar, @NonNull TabLayout giftlWallHomeTablayout) {
    this.rootView = rootView;
    this.giftWallClickLightVp = giftWallClickLightVp;
    this.giftWallHomeBackIb = giftWallHomeBackIb;
    this.giftWallHomeBanIv = giftWallHomeBanIv;
    this.giftWallHomeBanRv = giftWallHomeBanRv;
    this.giftWallHomeBgIv = giftWallHomeBgIv;
    this.giftWallHomeCountPromptTv = giftWallHomeCountPromptTv;
    this.giftWallHomeCountTv = giftWallHomeCountTv;
    this.giftWallHomePackCount = giftWallHomePackCount;
    this.giftWallHomePackLayout = giftWallHomePackLayout;
    this.giftWallHomePromptBanTv = giftWallHomePromptBanTv;
    this.giftWallHomeRemindIv = giftWallHomeRemindIv;
    this.giftWallHomeUserHeadIv = giftWallHomeUserHeadIv;
    this.giftWallHomeUserNameTv = giftWallHomeUserNameTv;
    this.giftWallToolbar = giftWallToolbar;
    this.giftlWallHomeTablayout = giftlWallHomeTablayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent, so the root gets no LayoutParams
    // from its XML layout_ attributes until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root itself; with true it
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_gift_wall_home, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWallHomeBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so the throw below can report which ID was not found.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the throw. The
    // ViewPager is checked first, so a layout missing every view reports gift_wall_click_light_vp.
    missingId: {
      id = R.id.gift_wall_click_light_vp;
      // A view found under this ID whose class is not a ViewPager fails on assignment with
      // ClassCastException, not with the missing-view message.
      ViewPager giftWallClickLightVp = rootView.findViewById(id);
      if (giftWallClickLightVp == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_back_ib;
      AppCompatImageView giftWallHomeBackIb = rootView.findViewById(id);
      if (giftWallHomeBackIb == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_ban_iv;
      AppCompatImageView giftWallHomeBanIv = rootView.findViewById(id);
      if (giftWallHomeBanIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_ban_rv;
      RecyclerView giftWallHomeBanRv = rootView.findViewById(id);
      if (giftWallHomeBanRv == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_bg_iv;
      AppCompatImageView giftWallHomeBgIv = rootView.findViewById(id);
      if (giftWallHomeBgIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_count_prompt_tv;
      TextView giftWallHomeCountPromptTv = rootView.findViewById(id);
      if (giftWallHomeCountPromptTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_count_tv;
      TextView giftWallHomeCountTv = rootView.findViewById(id);
      if (giftWallHomeCountTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_pack_count;
      TextView giftWallHomePackCount = rootView.findViewById(id);
      if (giftWallHomePackCount == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_pack_layout;
      LinearLayout giftWallHomePackLayout = rootView.findViewById(id);
      if (giftWallHomePackLayout == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_prompt_ban_tv;
      TextView giftWallHomePromptBanTv = rootView.findViewById(id);
      if (giftWallHomePromptBanTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_remind_iv;
      AppCompatImageView giftWallHomeRemindIv = rootView.findViewById(id);
      if (giftWallHomeRemindIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_user_head_iv;
      CircleImageFrameView giftWallHomeUserHeadIv = rootView.findViewById(id);
      if (giftWallHomeUserHeadIv == null) {
        break missingId;
      }

      id = R.id.gift_wall_home_user_name_tv;
      TextView giftWallHomeUserNameTv = rootView.findViewById(id);
      if (giftWallHomeUserNameTv == null) {
        break missingId;
      }

      id = R.id.gift_wall_toolbar;
      CollapsingToolbarLayout giftWallToolbar = rootView.findViewById(id);
      if (giftWallToolbar == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fifteen views were found.
      id = R.id.giftl_wall_home_tablayout;
      TabLayout giftlWallHomeTablayout = rootView.findViewById(id);
      if (giftlWallHomeTablayout == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new FragmentGiftWallHomeBinding((CoordinatorLayout) rootView, giftWallClickLightVp,
          giftWallHomeBackIb, giftWallHomeBanIv, giftWallHomeBanRv, giftWallHomeBgIv,
          giftWallHomeCountPromptTv, giftWallHomeCountTv, giftWallHomePackCount,
          giftWallHomePackLayout, giftWallHomePromptBanTv, giftWallHomeRemindIv,
          giftWallHomeUserHeadIv, giftWallHomeUserNameTv, giftWallToolbar, giftlWallHomeTablayout);
    }
    // getResourceName maps the failed ID to a readable package:id/entry string, so the message
    // names gift_wall_toolbar, for example, rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a layout lacking a required view fails immediately
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
