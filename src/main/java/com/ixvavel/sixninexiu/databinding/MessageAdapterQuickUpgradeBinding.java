/*
 * Binds the message_adapter_quick_upgrade layout, whose root is a RelativeLayout, to typed fields
 * for three RoundLinearLayout blocks, each paired with a TextView, plus an outer container, an
 * image and a chat-content text. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves nine ids in a fixed order and constructs the binding only when every view
 * is found. The imported R class here is com.zalvotia.ttad.video.R, so the layout and most ids are
 * written with the fully qualified com.ixvavel.sixninexiu.R, and only the last two ids come from
 * the imported class.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class MessageAdapterQuickUpgradeBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the bound view to RelativeLayout before it is stored
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout quickUpgradeLayout;

  @NonNull
  public final RoundLinearLayout rechargeLayout;

  @NonNull
  public final TextView rechargeTv;

  @NonNull
  public final RoundLinearLayout sendGiftLayout;

  @NonNull
  public final TextView sendGiftTv;

  @NonNull
  public final RoundLinearLayout signLayout;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final ImageView titleTv;

  @NonNull
  public final TextView tvChatContent;

  /**
   * Stores views that bind has already checked; nothing is looked up here.
   */
  private MessageAdapterQuickUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout quickUpgradeLayout, @NonNull RoundLinearLayout rechargeLayout,
      @NonNull TextView rechargeTv, @NonNull RoundLinearLayout sendGiftLayout,
      @NonNull TextView sendGiftTv, @NonNull RoundLinearLayout signLayout, @NonNull TextView signTv,
      @NonNull ImageView titleTv, @NonNull TextView tvChatContent) {
    this.rootView = rootView;
    this.quickUpgradeLayout = quickUpgradeLayout;
    this.rechargeLayout = rechargeLayout;
    this.rechargeTv = rechargeTv;
    this.sendGiftLayout = sendGiftLayout;
    this.sendGiftTv = sendGiftTv;
    this.signLayout = signLayout;
    this.signTv = signTv;
    this.titleTv = titleTv;
    this.tvChatContent = tvChatContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterQuickUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterQuickUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the bare R in this file refers to the
    // com.zalvotia.ttad.video package.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.message_adapter_quick_upgrade, parent, false);
    // Attaching calls addView on parent directly, so a non-null parent is needed whenever the flag
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterQuickUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id; the lookups
    // run in field order.
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.quick_upgrade_layout;
      ConstraintLayout quickUpgradeLayout = rootView.findViewById(id);
      if (quickUpgradeLayout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.rechargeLayout;
      RoundLinearLayout rechargeLayout = rootView.findViewById(id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.rechargeTv;
      TextView rechargeTv = rootView.findViewById(id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.sendGiftLayout;
      RoundLinearLayout sendGiftLayout = rootView.findViewById(id);
      if (sendGiftLayout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.sendGiftTv;
      TextView sendGiftTv = rootView.findViewById(id);
      if (sendGiftTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.signLayout;
      RoundLinearLayout signLayout = rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.signTv;
      TextView signTv = rootView.findViewById(id);
      if (signTv == null) {
        break missingId;
      }

      // The bare R here is the imported com.zalvotia.ttad.video.R; the lookup finds the view only
      // if this value equals the id used in the layout.
      id = R.id.titleTv;
      ImageView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      TextView tvChatContent = rootView.findViewById(id);
      if (tvChatContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new MessageAdapterQuickUpgradeBinding((RelativeLayout) rootView, quickUpgradeLayout,
          rechargeLayout, rechargeTv, sendGiftLayout, sendGiftTv, signLayout, signTv, titleTv,
          tvChatContent);
    }
    // The id is converted to its resource name so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
