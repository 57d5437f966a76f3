/*
 * Binds a layout whose root is itself the gift DanmakuView, so bind performs no id lookups; it
 * only null-checks and casts the root. getRoot and giftDanmuku both return that same object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 礼物弹幕
 */
public final class LayoutGiftDanmakuBinding implements ViewBinding {
  @NonNull
  private final DanmakuView rootView;

  @NonNull
  public final DanmakuView giftDanmuku;

  private LayoutGiftDanmakuBinding(@NonNull DanmakuView rootView,
      @NonNull DanmakuView giftDanmuku) {
    this.rootView = rootView;
    this.giftDanmuku = giftDanmuku;
  }

  @Override
  @NonNull
  public DanmakuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_danmaku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftDanmakuBinding bind(@NonNull View rootView) {
    // An explicit check is needed because, unlike bindings that search by id, nothing else here
    // dereferences rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a DanmakuView; the same reference then fills
    // both constructor arguments.
    DanmakuView giftDanmuku = (DanmakuView) rootView;

    return new LayoutGiftDanmakuBinding((DanmakuView) rootView, giftDanmuku);
  }
}
