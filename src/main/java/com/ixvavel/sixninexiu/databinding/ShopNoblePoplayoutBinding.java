/*
 * Binds the shop_noble_poplayout layout, whose RelativeLayout root holds an EditText, a ListView
 * and a TextView, to typed final fields. Both inflate overloads funnel into bind, which performs
 * each findViewById once and throws if a required child is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ShopNoblePoplayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ListView shopPopListview;

  @NonNull
  public final TextView tvQx;

  private ShopNoblePoplayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText etAccount,
      @NonNull ListView shopPopListview, @NonNull TextView tvQx) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.shopPopListview = shopPopListview;
    this.tvQx = tvQx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopNoblePoplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached, and root layout_ attributes have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopNoblePoplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams come from it. attachToParent true with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.shop_noble_poplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopNoblePoplayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.shop_pop_listview;
      ListView shopPopListview = rootView.findViewById(id);
      if (shopPopListview == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      TextView tvQx = rootView.findViewById(id);
      if (tvQx == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a RelativeLayout.
      return new ShopNoblePoplayoutBinding((RelativeLayout) rootView, etAccount, shopPopListview,
          tvQx);
    }
    // For example, a layout lacking tv_qx produces a message ending in ":id/tv_qx".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
