/*
 * Binds the seven child views of the renew_guard_dialog_item layout to typed final fields under a
 * ConstraintLayout root. Both inflate overloads route through bind. bind resolves the ids one
 * after another and builds the instance through the private constructor only when every view
 * exists; otherwise it throws naming the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class RenewGuardDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMiniMoney;

  @NonNull
  public final LinearLayout llShopOne;

  /**
   * Typed as plain View, so any element class under shop_ischecked_one satisfies the lookup. Only
   * its presence is checked.
   */
  @NonNull
  public final View shopIscheckedOne;

  @NonNull
  public final TextView tvConvertOne;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMonerOne;

  @NonNull
  public final TextView tvZengsong;

  /**
   * Private; bind is the only caller, so each field is non-null once an instance exists.
   */
  private RenewGuardDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMiniMoney, @NonNull LinearLayout llShopOne,
      @NonNull View shopIscheckedOne, @NonNull TextView tvConvertOne, @NonNull TextView tvData,
      @NonNull TextView tvMonerOne, @NonNull TextView tvZengsong) {
    this.rootView = rootView;
    this.llMiniMoney = llMiniMoney;
    this.llShopOne = llShopOne;
    this.shopIscheckedOne = shopIscheckedOne;
    this.tvConvertOne = tvConvertOne;
    this.tvData = tvData;
    this.tvMonerOne = tvMonerOne;
    this.tvZengsong = tvZengsong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewGuardDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the item root keeps no container layout params until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewGuardDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the inflater never attaches.
    // Attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.renew_guard_dialog_item, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewGuardDialogItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A break from any check leaves id at the failed lookup and skips the return, so one throw
    // site serves all seven views.
    missingId: {
      id = R.id.ll_mini_money;
      LinearLayout llMiniMoney = rootView.findViewById(id);
      if (llMiniMoney == null) {
        break missingId;
      }

      id = R.id.ll_shop_one;
      LinearLayout llShopOne = rootView.findViewById(id);
      if (llShopOne == null) {
        break missingId;
      }

      id = R.id.shop_ischecked_one;
      // Declared as View, so this result never needs a narrowing cast, unlike the LinearLayout and
      // TextView lookups around it.
      View shopIscheckedOne = rootView.findViewById(id);
      if (shopIscheckedOne == null) {
        break missingId;
      }

      id = R.id.tv_convert_one;
      TextView tvConvertOne = rootView.findViewById(id);
      if (tvConvertOne == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_moner_one;
      TextView tvMonerOne = rootView.findViewById(id);
      if (tvMonerOne == null) {
        break missingId;
      }

      id = R.id.tv_zengsong;
      TextView tvZengsong = rootView.findViewById(id);
      if (tvZengsong == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new RenewGuardDialogItemBinding((ConstraintLayout) rootView, llMiniMoney, llShopOne,
          shopIscheckedOne, tvConvertOne, tvData, tvMonerOne, tvZengsong);
    }
    // For example, if ll_mini_money is absent, the very first check breaks with id at
    // R.id.ll_mini_money, and the six later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
