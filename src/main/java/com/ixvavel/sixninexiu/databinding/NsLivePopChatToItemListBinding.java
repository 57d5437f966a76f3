/*
 * Binds a row with a ConstraintLayout root holding an ImageView and two TextViews.
 * giftNumListLayout is the root itself, taken by cast, while the other three views come from ID
 * lookups in bind that stop at the first absent ID and throw a NullPointerException naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsLivePopChatToItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; it has no ID lookup of its own.
   */
  @NonNull
  public final ConstraintLayout giftNumListLayout;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private NsLivePopChatToItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftNumListLayout, @NonNull ImageView ivHeart,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.giftNumListLayout = giftNumListLayout;
    this.ivHeart = ivHeart;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLivePopChatToItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLivePopChatToItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.ns_live_pop_chat_to_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLivePopChatToItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken before any lookup and outside the ID checks, so it cannot trigger the missing-ID
      // error; a root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout giftNumListLayout = (ConstraintLayout) rootView;

      // Lookup order iv_heart, tv_name, tv_num decides which ID is named: if tv_name and tv_num
      // are both absent, only tv_name is reported.
      id = R.id.iv_heart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new NsLivePopChatToItemListBinding((ConstraintLayout) rootView, giftNumListLayout,
          ivHeart, tvName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
