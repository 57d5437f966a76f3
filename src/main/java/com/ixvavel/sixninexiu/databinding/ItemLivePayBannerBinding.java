/*
 * Wraps the item_live_pay_banner layout so callers get its ConstraintLayout root, an ImageView and
 * a CardView as typed fields. Both inflate overloads end in bind, which looks up each child once.
 * It then either builds the binding or throws, naming the first absent view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemLivePayBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CardView webContainer;

  private ItemLivePayBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull CardView webContainer) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach, so the root still takes layout
    // params from that parent. Attaching happens below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_live_pay_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePayBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.web_container;
      CardView webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // This cast runs only after both lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemLivePayBannerBinding((ConstraintLayout) rootView, ivImg, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
