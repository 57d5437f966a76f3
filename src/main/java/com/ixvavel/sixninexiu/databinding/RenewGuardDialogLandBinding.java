/*
 * Binds the twelve child views of the renew_guard_dialog_land layout to typed final fields, with a
 * LinearLayout root. Its fields, types and lookup order repeat RenewGuardDialogBinding; only the
 * inflated layout resource differs. Each inflate path ends in bind. bind resolves every id in
 * sequence and either constructs the binding or throws for the first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.HeaderGridView;

public final class RenewGuardDialogLandBinding implements ViewBinding {
  /**
   * Both the search root for the lookups in bind and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Needs the badges_gv element to be a HeaderGridView or a subclass. A mismatch throws
   * ClassCastException at the assignment instead of reaching the missing-view path.
   */
  @NonNull
  public final HeaderGridView badgesGv;

  @NonNull
  public final TextView buyTip;

  @NonNull
  public final RelativeLayout layoutStandardDialogContent;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView shopSuperBuy;

  @NonNull
  public final TextView shopSuperRecievername;

  @NonNull
  public final TextView shopSuperaccountKaitong;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvService1;

  @NonNull
  public final TextView tvService2;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvYue;

  /**
   * Only bind calls this, after each of the twelve views has been found non-null.
   */
  private RenewGuardDialogLandBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderGridView badgesGv, @NonNull TextView buyTip,
      @NonNull RelativeLayout layoutStandardDialogContent, @NonNull LinearLayout llSelect,
      @NonNull TextView shopSuperBuy, @NonNull TextView shopSuperRecievername,
      @NonNull TextView shopSuperaccountKaitong, @NonNull TextView tvService,
      @NonNull TextView tvService1, @NonNull TextView tvService2,
      @NonNull TextView tvServiceTitle, @NonNull TextView tvYue) {
    this.rootView = rootView;
    this.badgesGv = badgesGv;
    this.buyTip = buyTip;
    this.layoutStandardDialogContent = layoutStandardDialogContent;
    this.llSelect = llSelect;
    this.shopSuperBuy = shopSuperBuy;
    this.shopSuperRecievername = shopSuperRecievername;
    this.shopSuperaccountKaitong = shopSuperaccountKaitong;
    this.tvService = tvService;
    this.tvService1 = tvService1;
    this.tvService2 = tvService2;
    this.tvServiceTitle = tvServiceTitle;
    this.tvYue = tvYue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewGuardDialogLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewGuardDialogLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching, if requested, happens
    // separately right after.
    View root = inflater.inflate(R.layout.renew_guard_dialog_land, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent has to be non-null because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewGuardDialogLandBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each failing check breaks out with id still set, so all twelve checks share the single throw
    // after this block. Success returns from inside it.
    missingId: {
      id = R.id.badges_gv;
      HeaderGridView badgesGv = rootView.findViewById(id);
      if (badgesGv == null) {
        break missingId;
      }

      id = R.id.buy_tip;
      TextView buyTip = rootView.findViewById(id);
      if (buyTip == null) {
        break missingId;
      }

      id = R.id.layout_standard_dialog_content;
      // The one RelativeLayout lookup. A different class under layout_standard_dialog_content
      // raises ClassCastException, not the missing-view exception.
      RelativeLayout layoutStandardDialogContent = rootView.findViewById(id);
      if (layoutStandardDialogContent == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      // The four shop_super* and tv_service* lookups that follow are all TextViews. Their order
      // fixes which id is reported when several are missing at once.
      id = R.id.shop_super_buy;
      TextView shopSuperBuy = rootView.findViewById(id);
      if (shopSuperBuy == null) {
        break missingId;
      }

      id = R.id.shop_super_recievername;
      TextView shopSuperRecievername = rootView.findViewById(id);
      if (shopSuperRecievername == null) {
        break missingId;
      }

      id = R.id.shop_superaccount_kaitong;
      TextView shopSuperaccountKaitong = rootView.findViewById(id);
      if (shopSuperaccountKaitong == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service1;
      TextView tvService1 = rootView.findViewById(id);
      if (tvService1 == null) {
        break missingId;
      }

      id = R.id.tv_service2;
      TextView tvService2 = rootView.findViewById(id);
      if (tvService2 == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = rootView.findViewById(id);
      if (tvYue == null) {
        break missingId;
      }

      // Requires a LinearLayout root element. Arguments must follow the constructor order exactly,
      // because most share the TextView type and a mix-up would compile silently.
      return new RenewGuardDialogLandBinding((LinearLayout) rootView, badgesGv, buyTip,
          layoutStandardDialogContent, llSelect, shopSuperBuy, shopSuperRecievername,
          shopSuperaccountKaitong, tvService, tvService1, tvService2, tvServiceTitle, tvYue);
    }
    // Example: if both buy_tip and tv_yue are absent, the second lookup breaks first, so id is
    // R.id.buy_tip and tv_yue is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
