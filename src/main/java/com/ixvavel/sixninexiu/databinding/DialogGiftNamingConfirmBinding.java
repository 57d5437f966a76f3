/*
 * Gives typed access to the dialog_gift_naming_confirm layout: a close image, a LinearLayout
 * container, a gift image, gift name, price and send-count texts, and a send image. inflate
 * creates the tree and passes it to bind, which checks seven ids in order and either constructs
 * the binding or throws a NullPointerException naming the first id absent from the tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * 礼物起名确认   */
public final class DialogGiftNamingConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Despite its name this is a LinearLayout, not a TextView, so only container methods are
   * available on it.
   */
  @NonNull
  public final LinearLayout giftInfoTv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final TextView giftPriceTv;

  @NonNull
  public final TextView needSendCount;

  @NonNull
  public final ImageView sendBtn;

  private DialogGiftNamingConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull LinearLayout giftInfoTv, @NonNull ImageView giftIv,
      @NonNull TextView giftNameTv, @NonNull TextView giftPriceTv, @NonNull TextView needSendCount,
      @NonNull ImageView sendBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.giftInfoTv = giftInfoTv;
    this.giftIv = giftIv;
    this.giftNameTv = giftNameTv;
    this.giftPriceTv = giftPriceTv;
    this.needSendCount = needSendCount;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftNamingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftNamingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, if given, only supplies layout params, and addView
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.dialog_gift_naming_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftNamingConfirmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The layout id is close_iv while the field is closeIv; renaming the id in the layout must
      // be matched here.
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.giftInfoTv;
      LinearLayout giftInfoTv = rootView.findViewById(id);
      if (giftInfoTv == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.giftNameTv;
      TextView giftNameTv = rootView.findViewById(id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.giftPriceTv;
      TextView giftPriceTv = rootView.findViewById(id);
      if (giftPriceTv == null) {
        break missingId;
      }

      id = R.id.needSendCount;
      TextView needSendCount = rootView.findViewById(id);
      if (needSendCount == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      ImageView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new DialogGiftNamingConfirmBinding((ConstraintLayout) rootView, closeIv, giftInfoTv,
          giftIv, giftNameTv, giftPriceTv, needSendCount, sendBtn);
    }
    // id names the lookup that failed; for example a missing sendBtn leaves id as R.id.sendBtn and
    // the message ends with its package:id/sendBtn name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
