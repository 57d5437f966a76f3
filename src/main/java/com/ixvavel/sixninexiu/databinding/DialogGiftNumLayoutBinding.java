/*
 * Gives typed access to the dialog_gift_num_layout views: an EditText and a confirm TextView under
 * a ConstraintLayout root. inflate creates the tree and bind checks both ids, throwing a
 * NullPointerException naming the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * 送礼物界面弹窗    */
public final class DialogGiftNumLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGiftnumConfirm;

  /**
   * An EditText, so its value is read with getText(), which returns an Editable rather than a
   * number; any conversion is up to the caller.
   */
  @NonNull
  public final EditText etGiftOthernum2;

  private DialogGiftNumLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGiftnumConfirm, @NonNull EditText etGiftOthernum2) {
    this.rootView = rootView;
    this.btnGiftnumConfirm = btnGiftnumConfirm;
    this.etGiftOthernum2 = etGiftOthernum2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_gift_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftNumLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // btn_giftnum_confirm is checked first, so if both views are missing the exception names
      // this one.
      id = R.id.btn_giftnum_confirm;
      TextView btnGiftnumConfirm = rootView.findViewById(id);
      if (btnGiftnumConfirm == null) {
        break missingId;
      }

      id = R.id.et_gift_othernum2;
      EditText etGiftOthernum2 = rootView.findViewById(id);
      if (etGiftOthernum2 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogGiftNumLayoutBinding((ConstraintLayout) rootView, btnGiftnumConfirm,
          etGiftOthernum2);
    }
    // getResourceName expands the failing id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
