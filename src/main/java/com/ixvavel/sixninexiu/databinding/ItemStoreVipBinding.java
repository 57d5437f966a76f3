/*
 * Binds the VIP item layout, whose only looked-up child is an AutoImageView, and exposes it
 * alongside the ConstraintLayout root. inflate builds the tree from R.layout.item_store_vip and
 * always hands it to bind, which either returns a complete binding or throws.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AutoImageView;

public final class ItemStoreVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoImageView ivStoreVipLevel;

  private ItemStoreVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoImageView ivStoreVipLevel) {
    this.rootView = rootView;
    this.ivStoreVipLevel = ivStoreVipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView below is the only place the root joins the parent.
    // With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_store_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      AutoImageView ivStoreVipLevel = rootView.findViewById(R.id.iv_store_vip_level);
      if (ivStoreVipLevel == null) {
        id = R.id.iv_store_vip_level;
        break missingId;
      }

      return new ItemStoreVipBinding((ConstraintLayout) rootView, ivStoreVipLevel);
    }
    // Reached only when the lookup above found nothing; the numeric ID is turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
