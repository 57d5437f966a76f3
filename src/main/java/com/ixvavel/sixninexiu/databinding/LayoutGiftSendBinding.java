/*
 * Binds the gift send layout, whose root is a RoundConstraintLayout. inflate builds the tree from
 * R.layout.layout_gift_send, and bind resolves eleven required children by id, including a
 * GiftSendButton, a CircleImageFrameView, several RoundTextViews and a ConstraintLayout Group.
 * bind walks the ids in fixed order, stops at the first one it cannot find and throws
 * NullPointerException with that resource name. It calls the private constructor only when all
 * eleven resolve, so the final fields are never null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.GiftSendButton;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutGiftSendBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CircleImageFrameView giftGameIv;

  @NonNull
  public final RoundTextView giftLockTv;

  @NonNull
  public final TextView giftNumTv;

  @NonNull
  public final RoundTextView giftOpenButton;

  @NonNull
  public final RoundTextView giftSendBgLayout;

  @NonNull
  public final GiftSendButton giftSendButton;

  @NonNull
  public final ImageView giftSendIv;

  @NonNull
  public final RoundTextView giftVideoNoSendTv;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation to the
   * views it references, so changing it affects those views together.
   */
  @NonNull
  public final Group giftViewGroup;

  @NonNull
  public final RoundTextView giftVoiceNoSendTv;

  /**
   * Found by id through findViewById like the other children, not taken from the root as rootView
   * is.
   */
  @NonNull
  public final RoundConstraintLayout sendLayout;

  private LayoutGiftSendBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CircleImageFrameView giftGameIv, @NonNull RoundTextView giftLockTv,
      @NonNull TextView giftNumTv, @NonNull RoundTextView giftOpenButton,
      @NonNull RoundTextView giftSendBgLayout, @NonNull GiftSendButton giftSendButton,
      @NonNull ImageView giftSendIv, @NonNull RoundTextView giftVideoNoSendTv,
      @NonNull Group giftViewGroup, @NonNull RoundTextView giftVoiceNoSendTv,
      @NonNull RoundConstraintLayout sendLayout) {
    this.rootView = rootView;
    this.giftGameIv = giftGameIv;
    this.giftLockTv = giftLockTv;
    this.giftNumTv = giftNumTv;
    this.giftOpenButton = giftOpenButton;
    this.giftSendBgLayout = giftSendBgLayout;
    this.giftSendButton = giftSendButton;
    this.giftSendIv = giftSendIv;
    this.giftVideoNoSendTv = giftVideoNoSendTv;
    this.giftViewGroup = giftViewGroup;
    this.giftVoiceNoSendTv = giftVoiceNoSendTv;
    this.sendLayout = sendLayout;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false at the inflater and attaching is done manually below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gift_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftSendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.giftGameIv;
      CircleImageFrameView giftGameIv = rootView.findViewById(id);
      if (giftGameIv == null) {
        break missingId;
      }

      id = R.id.giftLockTv;
      RoundTextView giftLockTv = rootView.findViewById(id);
      if (giftLockTv == null) {
        break missingId;
      }

      id = R.id.giftNumTv;
      TextView giftNumTv = rootView.findViewById(id);
      if (giftNumTv == null) {
        break missingId;
      }

      id = R.id.giftOpenButton;
      RoundTextView giftOpenButton = rootView.findViewById(id);
      if (giftOpenButton == null) {
        break missingId;
      }

      id = R.id.giftSendBgLayout;
      RoundTextView giftSendBgLayout = rootView.findViewById(id);
      if (giftSendBgLayout == null) {
        break missingId;
      }

      id = R.id.giftSendButton;
      GiftSendButton giftSendButton = rootView.findViewById(id);
      if (giftSendButton == null) {
        break missingId;
      }

      id = R.id.giftSendIv;
      ImageView giftSendIv = rootView.findViewById(id);
      if (giftSendIv == null) {
        break missingId;
      }

      id = R.id.giftVideoNoSendTv;
      RoundTextView giftVideoNoSendTv = rootView.findViewById(id);
      if (giftVideoNoSendTv == null) {
        break missingId;
      }

      id = R.id.giftViewGroup;
      // The Group is checked like any visible view, so a layout that omits it also makes bind
      // throw.
      Group giftViewGroup = rootView.findViewById(id);
      if (giftViewGroup == null) {
        break missingId;
      }

      id = R.id.giftVoiceNoSendTv;
      RoundTextView giftVoiceNoSendTv = rootView.findViewById(id);
      if (giftVoiceNoSendTv == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      RoundConstraintLayout sendLayout = rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RoundConstraintLayout.
      return new LayoutGiftSendBinding((RoundConstraintLayout) rootView, giftGameIv, giftLockTv,
          giftNumTv, giftOpenButton, giftSendBgLayout, giftSendButton, giftSendIv, giftVideoNoSendTv,
          giftViewGroup, giftVoiceNoSendTv, sendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
