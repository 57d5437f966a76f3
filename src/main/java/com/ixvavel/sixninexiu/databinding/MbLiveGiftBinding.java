/*
 * Holds typed references to the views of the gift panel layout so callers avoid repeated lookups.
 * inflate loads mb_live_gift and defers to bind, which resolves twelve child views by id beneath a
 * RoundConstraintLayout root and then builds the binding in one constructor call. A missing child
 * stops the lookups at the first gap and raises a NullPointerException naming that id, so a partly
 * filled binding is never returned.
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

public final class MbLiveGiftBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView doubleFestivalGiftRv;

  @NonNull
  public final GiftExperienceLayout experienceLayout;

  @NonNull
  public final GiftBottomLayout giftBottomLayout;

  /**
   * Not a child: bind assigns the root itself here, so changes to this view also change the view
   * getRoot returns.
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

  private MbLiveGiftBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView doubleFestivalGiftRv, @NonNull GiftExperienceLayout experienceLayout,
      @NonNull GiftBottomLayout giftBottomLayout, @NonNull RoundConstraintLayout giftPanelLayout,
      @NonNull RecyclerView giftSkinLayout, @NonNull ConstraintLayout llGiftBag,
      @NonNull ViewPager2 mbliveRoomGiftViewpager, @NonNull TabLayout tabLayout,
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
    this.tabLayout = tabLayout;
    this.tabView = tabView;
    this.tvGiftBag = tvGiftBag;
    this.viewDotBag = viewDotBag;
    this.viewGiftBagIndicator = viewGiftBagIndicator;
    this.voiceGiftLayout = voiceGiftLayout;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.mb_live_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // In this labeled block, any failed lookup breaks out past the return, leaving id at the view
    // that was absent, and control falls through to the throw below.
    missingId: {
      id = R.id.double_festival_gift_rv;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // inflated tree satisfies this lookup.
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

      // The panel is the root rather than a child, so nothing is found and no id is recorded. The
      // cast fails with ClassCastException if the layout root changes type.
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

      // Reached only when all twelve lookups found a view. The argument order must match the
      // private constructor's parameters.
      return new MbLiveGiftBinding((RoundConstraintLayout) rootView, doubleFestivalGiftRv,
          experienceLayout, giftBottomLayout, giftPanelLayout, giftSkinLayout, llGiftBag,
          mbliveRoomGiftViewpager, tabLayout, tabView, tvGiftBag, viewDotBag, viewGiftBagIndicator,
          voiceGiftLayout);
    }
    // Example: if gift_skin_layout is absent, id still holds R.id.gift_skin_layout, and
    // getResourceName yields its full resource name, ending in id/gift_skin_layout, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
