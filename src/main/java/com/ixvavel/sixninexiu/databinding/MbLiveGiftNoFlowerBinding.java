/*
 * Turns the mb_live_gift_no_flower layout into a typed holder. inflate builds the view tree, then
 * bind walks it and pulls out fifteen child views by id, plus the root under two names, so callers
 * reach them through final fields instead of repeated lookups. Control always ends in bind,
 * whether the caller starts from a LayoutInflater or from an already inflated view. Every field is
 * set once in the private constructor, so a binding stays tied to the one tree it was built from.
 * If a required view is absent, bind throws instead of returning a partly filled object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

/**
 * Holds references only and sets no listeners or view state, so all behaviour belongs to whoever
 * calls inflate or bind.
 */
public final class MbLiveGiftNoFlowerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind requires it to be a
   * RoundConstraintLayout and casts it without checking.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView doubleFestivalGiftRv;

  @NonNull
  public final GiftExperienceLayout experienceLayout;

  @NonNull
  public final GiftBottomLayout giftBottomLayout;

  /**
   * Refers to the very same object as rootView, because bind assigns the cast root here rather
   * than looking up a child by id.
   */
  @NonNull
  public final RoundConstraintLayout giftPanelLayout;

  @NonNull
  public final RecyclerView giftSkinLayout;

  @NonNull
  public final ConstraintLayout llGiftBag;

  @NonNull
  public final ViewPager2 mbliveRoomGiftViewpager;

  @NonNull
  public final TextView noFlowerRelationLeftTv;

  @NonNull
  public final TextView noFlowerRelationRightTv;

  @NonNull
  public final ConstraintLayout noFlowerRelationTipLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tabView;

  @NonNull
  public final TextView tvGiftBag;

  @NonNull
  public final View viewDotBag;

  @NonNull
  public final View viewGiftBagIndicator;

  @NonNull
  public final FrameLayout voiceGiftLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; this only stores the references.
   */
  private MbLiveGiftNoFlowerBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView doubleFestivalGiftRv, @NonNull GiftExperienceLayout experienceLayout,
      @NonNull GiftBottomLayout giftBottomLayout, @NonNull RoundConstraintLayout giftPanelLayout,
      @NonNull RecyclerView giftSkinLayout, @NonNull ConstraintLayout llGiftBag,
      @NonNull ViewPager2 mbliveRoomGiftViewpager, @NonNull TextView noFlowerRelationLeftTv,
      @NonNull TextView noFlowerRelationRightTv,
      @NonNull ConstraintLayout noFlowerRelationTipLayout, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout tabView, @NonNull TextView tvGiftBag, @NonNull View viewDotBag,
      @NonNull View viewGiftBagIndicator, @NonNull FrameLayout voiceGiftLayout) {
    this.rootView = rootView;
    this.doubleFestivalGiftRv = doubleFestivalGiftRv;
    this.experienceLayout = experienceLayout;
    this.giftBottomLayout = giftBottomLayout;
    this.giftPanelLayout = giftPanelLayout;
    this.giftSkinLayout = giftSkinLayout;
    this.llGiftBag = llGiftBag;
    this.mbliveRoomGiftViewpager = mbliveRoomGiftViewpager;
    this.noFlowerRelationLeftTv = noFlowerRelationLeftTv;
    this.noFlowerRelationRightTv = noFlowerRelationRightTv;
    this.noFlowerRelationTipLayout = noFlowerRelationTipLayout;
    this.tabLayout = tabLayout;
    this.tabView = tabView;
    this.tvGiftBag = tvGiftBag;
    this.viewDotBag = viewDotBag;
    this.viewGiftBagIndicator = viewGiftBagIndicator;
    this.voiceGiftLayout = voiceGiftLayout;
  }

  /**
   * Returns the root with its concrete type, narrowing the View return type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MbLiveGiftNoFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveGiftNoFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is kept
    // separate so bind always receives the layout's own root, not the parent that inflate returns
    // when it attaches.
    View root = inflater.inflate(R.layout.mb_live_gift_no_flower, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one not found. A view
   * that exists under an id but has another class fails with a ClassCastException at the
   * assignment, because findViewById is generic and casts to the variable's type.
   */
  @NonNull
  public static MbLiveGiftNoFlowerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Any break leaves this block with id still holding the failed lookup, so control falls
    // through to the error path below. Reaching the return means all fifteen lookups succeeded.
    missingId: {
      id = R.id.double_festival_gift_rv;
      RecyclerView doubleFestivalGiftRv = rootView.findViewById(id);
      if (doubleFestivalGiftRv == null) {
        break missingId;
      }

      id = R.id.experience_layout;
      GiftExperienceLayout experienceLayout = rootView.findViewById(id);
      if (experienceLayout == null) {
        break missingId;
      }

      id = R.id.gift_bottom_layout;
      GiftBottomLayout giftBottomLayout = rootView.findViewById(id);
      if (giftBottomLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as this field. A root of any other class throws
      // ClassCastException at this cast, but only after the three lookups above have passed.
      RoundConstraintLayout giftPanelLayout = (RoundConstraintLayout) rootView;

      id = R.id.gift_skin_layout;
      RecyclerView giftSkinLayout = rootView.findViewById(id);
      if (giftSkinLayout == null) {
        break missingId;
      }

      id = R.id.llGiftBag;
      ConstraintLayout llGiftBag = rootView.findViewById(id);
      if (llGiftBag == null) {
        break missingId;
      }

      id = R.id.mblive_room_gift_viewpager;
      ViewPager2 mbliveRoomGiftViewpager = rootView.findViewById(id);
      if (mbliveRoomGiftViewpager == null) {
        break missingId;
      }

      id = R.id.no_flower_relation_left_tv;
      TextView noFlowerRelationLeftTv = rootView.findViewById(id);
      if (noFlowerRelationLeftTv == null) {
        break missingId;
      }

      id = R.id.no_flower_relation_right_tv;
      TextView noFlowerRelationRightTv = rootView.findViewById(id);
      if (noFlowerRelationRightTv == null) {
        break missingId;
      }

      id = R.id.no_flower_relation_tip_layout;
      ConstraintLayout noFlowerRelationTipLayout = rootView.findViewById(id);
      if (noFlowerRelationTipLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      RelativeLayout tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tvGiftBag;
      TextView tvGiftBag = rootView.findViewById(id);
      if (tvGiftBag == null) {
        break missingId;
      }

      id = R.id.viewDotBag;
      View viewDotBag = rootView.findViewById(id);
      if (viewDotBag == null) {
        break missingId;
      }

      id = R.id.viewGiftBagIndicator;
      View viewGiftBagIndicator = rootView.findViewById(id);
      if (viewGiftBagIndicator == null) {
        break missingId;
      }

      id = R.id.voiceGiftLayout;
      FrameLayout voiceGiftLayout = rootView.findViewById(id);
      if (voiceGiftLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and giftPanelLayout end up
      // as the same object.
      return new MbLiveGiftNoFlowerBinding((RoundConstraintLayout) rootView, doubleFestivalGiftRv,
          experienceLayout, giftBottomLayout, giftPanelLayout, giftSkinLayout, llGiftBag,
          mbliveRoomGiftViewpager, noFlowerRelationLeftTv, noFlowerRelationRightTv,
          noFlowerRelationTipLayout, tabLayout, tabView, tvGiftBag, viewDotBag, viewGiftBagIndicator,
          voiceGiftLayout);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number; for example, a missing tab_view gives a name ending in id/tab_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path. A caller of inflate gets the same exception, and by then
    // the view may already have been added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
