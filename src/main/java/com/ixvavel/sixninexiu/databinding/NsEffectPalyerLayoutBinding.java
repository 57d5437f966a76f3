/*
 * Binds views that are inflated straight into a caller-supplied parent: two children, each wrapped
 * by SvgaPalyerLayoutBinding, and a placeholder ImageView. Unlike the other bindings here, this
 * one has no root view of its own. The parent passed to inflate becomes both the view that bind
 * searches and the binding's root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

import java.util.Objects;

public final class NsEffectPalyerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SvgaPalyerLayoutBinding ilGiftEffect;

  @NonNull
  public final SvgaPalyerLayoutBinding ilGiftSecondEffect;

  @NonNull
  public final ImageView ivPlaceholderIcon;

  private NsEffectPalyerLayoutBinding(@NonNull View rootView,
      @NonNull SvgaPalyerLayoutBinding ilGiftEffect,
      @NonNull SvgaPalyerLayoutBinding ilGiftSecondEffect, @NonNull ImageView ivPlaceholderIcon) {
    this.rootView = rootView;
    this.ilGiftEffect = ilGiftEffect;
    this.ilGiftSecondEffect = ilGiftSecondEffect;
    this.ivPlaceholderIcon = ivPlaceholderIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory because inflate(layout, parent) attaches the inflated views to parent.
   * bind must therefore search parent itself, and getRoot on the returned binding returns that
   * same parent.
   */
  @NonNull
  public static NsEffectPalyerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ns_effect_palyer_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NsEffectPalyerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.il_gift_effect;
      View ilGiftEffect = rootView.findViewById(id);
      if (ilGiftEffect == null) {
        break missingId;
      }
      SvgaPalyerLayoutBinding binding_ilGiftEffect = SvgaPalyerLayoutBinding.bind(ilGiftEffect);

      id = R.id.il_gift_second_effect;
      View ilGiftSecondEffect = rootView.findViewById(id);
      if (ilGiftSecondEffect == null) {
        break missingId;
      }
      // Both sub-bindings use the same binding class but different IDs, so each one wraps its own
      // separate child.
      SvgaPalyerLayoutBinding binding_ilGiftSecondEffect = SvgaPalyerLayoutBinding.bind(ilGiftSecondEffect);

      id = R.id.iv_placeholder_icon;
      ImageView ivPlaceholderIcon = (ImageView) rootView.findViewById(id);
      if (ivPlaceholderIcon == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so a parent of any type is accepted.
      return new NsEffectPalyerLayoutBinding(rootView, binding_ilGiftEffect,
          binding_ilGiftSecondEffect, ivPlaceholderIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
