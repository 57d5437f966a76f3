/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes three required children: a
 * TextView, an EditText and a KPSwitchFSPanelFrameLayout panel. inflate inflates the layout
 * resource unattached, optionally adds it to the given parent, and delegates to bind, which looks
 * up each child by id and throws as soon as one is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import com.ixvavel.sixninexiu.R;

public final class LiveCustomGiftnumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGiftnumConfirm;

  @NonNull
  public final EditText etGiftOthernum;

  @NonNull
  public final KPSwitchFSPanelFrameLayout panelRoot;

  private LiveCustomGiftnumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGiftnumConfirm, @NonNull EditText etGiftOthernum,
      @NonNull KPSwitchFSPanelFrameLayout panelRoot) {
    this.rootView = rootView;
    this.btnGiftnumConfirm = btnGiftnumConfirm;
    this.etGiftOthernum = etGiftOthernum;
    this.panelRoot = panelRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCustomGiftnumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCustomGiftnumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind then casts; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.live_custom_giftnum_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCustomGiftnumLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception below reports the first child that
    // findViewById could not find.
    missingId: {
      id = R.id.btn_giftnum_confirm;
      TextView btnGiftnumConfirm = rootView.findViewById(id);
      if (btnGiftnumConfirm == null) {
        break missingId;
      }

      id = R.id.et_gift_othernum;
      EditText etGiftOthernum = rootView.findViewById(id);
      if (etGiftOthernum == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchFSPanelFrameLayout panelRoot = rootView.findViewById(id);
      if (panelRoot == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new LiveCustomGiftnumLayoutBinding((LinearLayout) rootView, btnGiftnumConfirm,
          etGiftOthernum, panelRoot);
    }
    // getResourceName converts the int id into a readable package:id/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
