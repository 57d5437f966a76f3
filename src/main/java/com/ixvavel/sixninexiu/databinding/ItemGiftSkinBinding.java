/*
 * Binds the item_gift_skin layout, whose root is a RoundConstraintLayout, and exposes that root
 * twice: through getRoot and through the itemGiftSkinLayout field. bind looks up the four child
 * views by ID in order and throws on the first missing one. The layout field needs no lookup,
 * because it is the root itself.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemGiftSkinBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView itemGiftSkinContentTv;

  @NonNull
  public final ImageView itemGiftSkinIv;

  @NonNull
  public final RoundConstraintLayout itemGiftSkinLayout;

  @NonNull
  public final ImageView itemGiftSkinSelectIv;

  @NonNull
  public final TextView itemGiftSkinTitleTv;

  /**
   * rootView and itemGiftSkinLayout receive the same object, so changing one also changes what the
   * other returns.
   */
  private ItemGiftSkinBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView itemGiftSkinContentTv, @NonNull ImageView itemGiftSkinIv,
      @NonNull RoundConstraintLayout itemGiftSkinLayout, @NonNull ImageView itemGiftSkinSelectIv,
      @NonNull TextView itemGiftSkinTitleTv) {
    this.rootView = rootView;
    this.itemGiftSkinContentTv = itemGiftSkinContentTv;
    this.itemGiftSkinIv = itemGiftSkinIv;
    this.itemGiftSkinLayout = itemGiftSkinLayout;
    this.itemGiftSkinSelectIv = itemGiftSkinSelectIv;
    this.itemGiftSkinTitleTv = itemGiftSkinTitleTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout root comes back, then attaches it by hand.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftSkinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_gift_skin_content_tv;
      TextView itemGiftSkinContentTv = rootView.findViewById(id);
      if (itemGiftSkinContentTv == null) {
        break missingId;
      }

      id = R.id.item_gift_skin_iv;
      ImageView itemGiftSkinIv = rootView.findViewById(id);
      if (itemGiftSkinIv == null) {
        break missingId;
      }

      // This field has no lookup: it is the root, taken by casting rootView. If the root is of
      // another type, the cast throws ClassCastException here, before the select and title lookups
      // run.
      RoundConstraintLayout itemGiftSkinLayout = (RoundConstraintLayout) rootView;

      id = R.id.item_gift_skin_select_iv;
      ImageView itemGiftSkinSelectIv = rootView.findViewById(id);
      if (itemGiftSkinSelectIv == null) {
        break missingId;
      }

      id = R.id.item_gift_skin_title_tv;
      TextView itemGiftSkinTitleTv = rootView.findViewById(id);
      if (itemGiftSkinTitleTv == null) {
        break missingId;
      }

      // The same cast is repeated for the rootView argument. Once the earlier cast has passed,
      // this one cannot fail.
      return new ItemGiftSkinBinding((RoundConstraintLayout) rootView, itemGiftSkinContentTv,
          itemGiftSkinIv, itemGiftSkinLayout, itemGiftSkinSelectIv, itemGiftSkinTitleTv);
    }
    // Because the layout field is never looked up, only the four child IDs can appear in this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
