/*
 * Gives typed access to five views of the dialog_play_pager_select layout, whose root is a
 * RelativeLayout. inflate builds the tree and forwards its root to bind. bind finds each view by
 * ID and builds the instance only when all five exist; otherwise it throws a NullPointerException
 * naming the first missing ID. Callers then work through getRoot and the public fields.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogPlayPagerSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBgDim;

  /**
   * Typed as FrameLayout. bind assigns the view under iv_dissmiss to this type, so the layout must
   * use a FrameLayout or a subclass there, or a ClassCastException follows.
   */
  @NonNull
  public final FrameLayout ivDissmiss;

  @NonNull
  public final LinearLayout llStartReciverPlayIco;

  @NonNull
  public final LinearLayout llStartVideoPlayIco;

  @NonNull
  public final LinearLayout llWithDynamicIco;

  private DialogPlayPagerSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBgDim,
      @NonNull FrameLayout ivDissmiss, @NonNull LinearLayout llStartReciverPlayIco,
      @NonNull LinearLayout llStartVideoPlayIco, @NonNull LinearLayout llWithDynamicIco) {
    this.rootView = rootView;
    this.ivBgDim = ivBgDim;
    this.ivDissmiss = ivDissmiss;
    this.llStartReciverPlayIco = llStartReciverPlayIco;
    this.llStartVideoPlayIco = llStartVideoPlayIco;
    this.llWithDynamicIco = llWithDynamicIco;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayPagerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayPagerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the return value is the layout root. Attaching, if asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_play_pager_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayPagerSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup jumps past the return to the throw. id is written before each lookup, so if
    // iv_bg_dim and iv_dissmiss resolve but ll_start_reciver_play_ico does not, the error names
    // ll_start_reciver_play_ico and the last lookup never runs.
    missingId: {
      id = R.id.iv_bg_dim;
      ImageView ivBgDim = rootView.findViewById(id);
      if (ivBgDim == null) {
        break missingId;
      }

      id = R.id.iv_dissmiss;
      FrameLayout ivDissmiss = rootView.findViewById(id);
      if (ivDissmiss == null) {
        break missingId;
      }

      id = R.id.ll_start_reciver_play_ico;
      LinearLayout llStartReciverPlayIco = rootView.findViewById(id);
      if (llStartReciverPlayIco == null) {
        break missingId;
      }

      id = R.id.ll_start_video_play_ico;
      LinearLayout llStartVideoPlayIco = rootView.findViewById(id);
      if (llStartVideoPlayIco == null) {
        break missingId;
      }

      id = R.id.ll_with_dynamic_ico;
      LinearLayout llWithDynamicIco = rootView.findViewById(id);
      if (llWithDynamicIco == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all five lookups succeed. A root of any other
      // type fails here with ClassCastException.
      return new DialogPlayPagerSelectBinding((RelativeLayout) rootView, ivBgDim, ivDissmiss,
          llStartReciverPlayIco, llStartVideoPlayIco, llWithDynamicIco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
