/*
 * Binds the ns_live_gift layout, a LinearLayout root holding 24 required child views. These are
 * tab labels, a view pager, count and sender text views, nested layouts, a check box and a button.
 * inflate builds the tree and passes its root to bind, which looks each child up in field
 * declaration order and stops at the first absent one. On success every field is non-null. On
 * failure a NullPointerException names the absent view's resource, so a layout edit that drops or
 * renames an id shows up on the first bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;

public final class NsLiveGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout countLayout;

  /**
   * Typed as plain View, so any widget carrying the end_index id satisfies the lookup.
   */
  @NonNull
  public final View endIndex;

  @NonNull
  public final LinearLayout giftAmountBg;

  /**
   * Distinct from giftcountLayout below: the two fields map to different ids, gift_count_layout
   * and giftcount_layout, and to different view types.
   */
  @NonNull
  public final LinearLayout giftCountLayout;

  @NonNull
  public final LinearLayout giftObjectBg;

  /**
   * An ImageView bound from giftcount_layout, not a container like giftCountLayout.
   */
  @NonNull
  public final ImageView giftcountLayout;

  @NonNull
  public final CheckBox isRunwayBtn;

  @NonNull
  public final Button ivGiftGiveingButton;

  /**
   * Like endIndex, a plain View, accepted whatever concrete type the layout gives it.
   */
  @NonNull
  public final View ivIndex;

  @NonNull
  public final TextView liveRoomGiftCount;

  @NonNull
  public final TextView liveRoomGiftSendname;

  /**
   * The six tab text views are separate fields, each looked up by its own id; nothing in this
   * class groups them into a collection.
   */
  @NonNull
  public final TextView liveRoomGiftTabFun;

  @NonNull
  public final TextView liveRoomGiftTabHot;

  @NonNull
  public final TextView liveRoomGiftTabLuxury;

  @NonNull
  public final TextView liveRoomGiftTabSpecial;

  @NonNull
  public final TextView liveRoomGiftTabStore;

  @NonNull
  public final TextView liveRoomGiftTabSuper;

  /**
   * This is the androidx ViewPager; the layout must declare that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ViewPager liveRoomGiftViewpager;

  @NonNull
  public final LinearLayout llChargeLayout;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final LinearLayout llWalletLayout;

  /**
   * Similar in name to sendnameLayout but mapped to send_name_layout and typed LinearLayout, while
   * sendnameLayout is an ImageView under sendname_layout.
   */
  @NonNull
  public final LinearLayout sendNameLayout;

  @NonNull
  public final ImageView sendnameLayout;

  @NonNull
  public final TextView tvSendnameTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private NsLiveGiftBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout countLayout,
      @NonNull View endIndex, @NonNull LinearLayout giftAmountBg,
      @NonNull LinearLayout giftCountLayout, @NonNull LinearLayout giftObjectBg,
      @NonNull ImageView giftcountLayout, @NonNull CheckBox isRunwayBtn,
      @NonNull Button ivGiftGiveingButton, @NonNull View ivIndex,
      @NonNull TextView liveRoomGiftCount, @NonNull TextView liveRoomGiftSendname,
      @NonNull TextView liveRoomGiftTabFun, @NonNull TextView liveRoomGiftTabHot,
      @NonNull TextView liveRoomGiftTabLuxury, @NonNull TextView liveRoomGiftTabSpecial,
      @NonNull TextView liveRoomGiftTabStore, @NonNull TextView liveRoomGiftTabSuper,
      @NonNull ViewPager liveRoomGiftViewpager, @NonNull LinearLayout llChargeLayout,
      @NonNull LinearLayout llView, @NonNull LinearLayout llWalletLayout,
      @NonNull LinearLayout sendNameLayout, @NonNull ImageView sendnameLayout,
      @NonNull TextView tvSendnameTitle) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.endIndex = endIndex;
    this.giftAmountBg = giftAmountBg;
    this.giftCountLayout = giftCountLayout;
    this.giftObjectBg = giftObjectBg;
    this.giftcountLayout = giftcountLayout;
    this.isRunwayBtn = isRunwayBtn;
    this.ivGiftGiveingButton = ivGiftGiveingButton;
    this.ivIndex = ivIndex;
    this.liveRoomGiftCount = liveRoomGiftCount;
    this.liveRoomGiftSendname = liveRoomGiftSendname;
    this.liveRoomGiftTabFun = liveRoomGiftTabFun;
    this.liveRoomGiftTabHot = liveRoomGiftTabHot;
    this.liveRoomGiftTabLuxury = liveRoomGiftTabLuxury;
    this.liveRoomGiftTabSpecial = liveRoomGiftTabSpecial;
    this.liveRoomGiftTabStore = liveRoomGiftTabStore;
    this.liveRoomGiftTabSuper = liveRoomGiftTabSuper;
    this.liveRoomGiftViewpager = liveRoomGiftViewpager;
    this.llChargeLayout = llChargeLayout;
    this.llView = llView;
    this.llWalletLayout = llWalletLayout;
    this.sendNameLayout = sendNameLayout;
    this.sendnameLayout = sendnameLayout;
    this.tvSendnameTitle = tvSendnameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; addView below
    // attaches when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_live_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field declaration order. For example, if both count_layout and
      // tv_sendname_title were absent, the exception would name count_layout, because the block is
      // left at the first failure.
      id = R.id.count_layout;
      RelativeLayout countLayout = rootView.findViewById(id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.end_index;
      View endIndex = rootView.findViewById(id);
      if (endIndex == null) {
        break missingId;
      }

      id = R.id.gift_amount_bg;
      LinearLayout giftAmountBg = rootView.findViewById(id);
      if (giftAmountBg == null) {
        break missingId;
      }

      id = R.id.gift_count_layout;
      LinearLayout giftCountLayout = rootView.findViewById(id);
      if (giftCountLayout == null) {
        break missingId;
      }

      id = R.id.gift_object_bg;
      LinearLayout giftObjectBg = rootView.findViewById(id);
      if (giftObjectBg == null) {
        break missingId;
      }

      id = R.id.giftcount_layout;
      // Assigning to ImageView makes the generic findViewById cast its result, so a non-image view
      // with this id fails with a ClassCastException instead.
      ImageView giftcountLayout = rootView.findViewById(id);
      if (giftcountLayout == null) {
        break missingId;
      }

      id = R.id.is_runway_btn;
      CheckBox isRunwayBtn = rootView.findViewById(id);
      if (isRunwayBtn == null) {
        break missingId;
      }

      id = R.id.iv_giftGiveing_button;
      Button ivGiftGiveingButton = rootView.findViewById(id);
      if (ivGiftGiveingButton == null) {
        break missingId;
      }

      id = R.id.iv_index;
      View ivIndex = rootView.findViewById(id);
      if (ivIndex == null) {
        break missingId;
      }

      id = R.id.live_room_gift_count;
      TextView liveRoomGiftCount = rootView.findViewById(id);
      if (liveRoomGiftCount == null) {
        break missingId;
      }

      id = R.id.live_room_gift_sendname;
      TextView liveRoomGiftSendname = rootView.findViewById(id);
      if (liveRoomGiftSendname == null) {
        break missingId;
      }

      // Six independent tab lookups follow; removing any one tab from the layout makes binding
      // fail at that tab's id.
      id = R.id.live_room_gift_tab_fun;
      TextView liveRoomGiftTabFun = rootView.findViewById(id);
      if (liveRoomGiftTabFun == null) {
        break missingId;
      }

      id = R.id.live_room_gift_tab_hot;
      TextView liveRoomGiftTabHot = rootView.findViewById(id);
      if (liveRoomGiftTabHot == null) {
        break missingId;
      }

      id = R.id.live_room_gift_tab_luxury;
      TextView liveRoomGiftTabLuxury = rootView.findViewById(id);
      if (liveRoomGiftTabLuxury == null) {
        break missingId;
      }

      id = R.id.live_room_gift_tab_special;
      TextView liveRoomGiftTabSpecial = rootView.findViewById(id);
      if (liveRoomGiftTabSpecial == null) {
        break missingId;
      }

      id = R.id.live_room_gift_tab_store;
      TextView liveRoomGiftTabStore = rootView.findViewById(id);
      if (liveRoomGiftTabStore == null) {
        break missingId;
      }

      id = R.id.live_room_gift_tab_super;
      TextView liveRoomGiftTabSuper = rootView.findViewById(id);
      if (liveRoomGiftTabSuper == null) {
        break missingId;
      }

      id = R.id.live_room_gift_viewpager;
      // Only the pager view itself is bound; its adapter and pages are not touched by this class.
      ViewPager liveRoomGiftViewpager = rootView.findViewById(id);
      if (liveRoomGiftViewpager == null) {
        break missingId;
      }

      id = R.id.ll_charge_layout;
      LinearLayout llChargeLayout = rootView.findViewById(id);
      if (llChargeLayout == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = rootView.findViewById(id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.ll_wallet_layout;
      LinearLayout llWalletLayout = rootView.findViewById(id);
      if (llWalletLayout == null) {
        break missingId;
      }

      id = R.id.send_name_layout;
      LinearLayout sendNameLayout = rootView.findViewById(id);
      if (sendNameLayout == null) {
        break missingId;
      }

      id = R.id.sendname_layout;
      ImageView sendnameLayout = rootView.findViewById(id);
      if (sendnameLayout == null) {
        break missingId;
      }

      // This is the final lookup; getting past it means all 24 children were found.
      id = R.id.tv_sendname_title;
      TextView tvSendnameTitle = rootView.findViewById(id);
      if (tvSendnameTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. There are eight LinearLayout
      // parameters including the root and nine TextView ones, so a swap between same-typed
      // arguments would still compile.
      return new NsLiveGiftBinding((LinearLayout) rootView, countLayout, endIndex, giftAmountBg,
          giftCountLayout, giftObjectBg, giftcountLayout, isRunwayBtn, ivGiftGiveingButton, ivIndex,
          liveRoomGiftCount, liveRoomGiftSendname, liveRoomGiftTabFun, liveRoomGiftTabHot,
          liveRoomGiftTabLuxury, liveRoomGiftTabSpecial, liveRoomGiftTabStore, liveRoomGiftTabSuper,
          liveRoomGiftViewpager, llChargeLayout, llView, llWalletLayout, sendNameLayout,
          sendnameLayout, tvSendnameTitle);
    }
    // id still holds the failed lookup's value, since every id assignment comes before its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
