/*
 * Binds the shop_poplayout layout (a LinearLayout root with a ListView and a TextView) to typed
 * fields. inflate creates the view tree and delegates to bind, which fetches both children by ID
 * and fails fast with the missing view's resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ShopPoplayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView shopPopListview;

  @NonNull
  public final TextView vipName;

  private ShopPoplayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView shopPopListview,
      @NonNull TextView vipName) {
    this.rootView = rootView;
    this.shopPopListview = shopPopListview;
    this.vipName = vipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPoplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the result is detached and root layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPoplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The view is added explicitly afterwards, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_poplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPoplayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before searching, so after a break it identifies the absent view.
    // The ListView is checked first, then vipName.
    missingId: {
      id = R.id.shop_pop_listview;
      ListView shopPopListview = rootView.findViewById(id);
      if (shopPopListview == null) {
        break missingId;
      }

      id = R.id.vipName;
      TextView vipName = rootView.findViewById(id);
      if (vipName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ShopPoplayoutBinding((LinearLayout) rootView, shopPopListview, vipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
