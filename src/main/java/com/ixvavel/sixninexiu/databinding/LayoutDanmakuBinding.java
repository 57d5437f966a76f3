/*
 * Wraps the danmaku layout, whose root view is itself the DanmakuView that callers use. bind finds
 * no children: it null-checks the given root, casts it, and stores the same object as both the
 * root and the danmuku field.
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

public final class LayoutDanmakuBinding implements ViewBinding {
  @NonNull
  private final DanmakuView rootView;

  @NonNull
  public final DanmakuView danmuku;

  private LayoutDanmakuBinding(@NonNull DanmakuView rootView, @NonNull DanmakuView danmuku) {
    this.rootView = rootView;
    this.danmuku = danmuku;
  }

  @Override
  @NonNull
  public DanmakuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_danmaku, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmakuBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the inflated layout is not a DanmakuView.
    DanmakuView danmuku = (DanmakuView) rootView;

    return new LayoutDanmakuBinding((DanmakuView) rootView, danmuku);
  }
}
