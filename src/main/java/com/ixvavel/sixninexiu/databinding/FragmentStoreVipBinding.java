/*
 * Wraps the view tree of the fragment_store_vip layout and keeps direct references to five of its
 * views, so callers need no lookups of their own. Both inflate overloads build the tree and pass
 * its root to bind, which finds each required id beneath that root in a fixed order. The first id
 * not found ends the search with a NullPointerException that names it. When all five are found,
 * bind casts the root and stores it with the views in an instance whose fields never change.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentStoreVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerStoreVip;

  @NonNull
  public final TextView havePrivilege;

  @NonNull
  public final RoundConstraintLayout storeVipContentLayout;

  @NonNull
  public final RoundTextView vipBuyTv;

  @NonNull
  public final RecyclerView vipPrivilegeRv;

  private FragmentStoreVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerStoreVip, @NonNull TextView havePrivilege,
      @NonNull RoundConstraintLayout storeVipContentLayout, @NonNull RoundTextView vipBuyTv,
      @NonNull RecyclerView vipPrivilegeRv) {
    this.rootView = rootView;
    this.bannerStoreVip = bannerStoreVip;
    this.havePrivilege = havePrivilege;
    this.storeVipContentLayout = storeVipContentLayout;
    this.vipBuyTv = vipBuyTv;
    this.vipPrivilegeRv = vipPrivilegeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done by hand below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_store_vip, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreVipBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, if banner_store_vip is found but have_privilege is not, the message names
    // have_privilege and the later ids are never checked.
    missingId: {
      id = R.id.banner_store_vip;
      ViewPager2 bannerStoreVip = rootView.findViewById(id);
      if (bannerStoreVip == null) {
        break missingId;
      }

      id = R.id.have_privilege;
      TextView havePrivilege = rootView.findViewById(id);
      if (havePrivilege == null) {
        break missingId;
      }

      id = R.id.store_vip_content_layout;
      RoundConstraintLayout storeVipContentLayout = rootView.findViewById(id);
      if (storeVipContentLayout == null) {
        break missingId;
      }

      id = R.id.vip_buy_tv;
      RoundTextView vipBuyTv = rootView.findViewById(id);
      if (vipBuyTv == null) {
        break missingId;
      }

      id = R.id.vip_privilege_rv;
      RecyclerView vipPrivilegeRv = rootView.findViewById(id);
      if (vipPrivilegeRv == null) {
        break missingId;
      }

      return new FragmentStoreVipBinding((ConstraintLayout) rootView, bannerStoreVip, havePrivilege,
          storeVipContentLayout, vipBuyTv, vipPrivilegeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
