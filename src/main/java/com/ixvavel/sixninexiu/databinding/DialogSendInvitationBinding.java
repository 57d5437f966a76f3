/*
 * Wraps the send-invitation dialog layout, whose root has rounded corners, in a holder with typed
 * fields for its two head images, two cancel buttons, countdown, title and vs text. inflate
 * expands the layout and hands its root to bind, which finds every child by id in a fixed order
 * and either builds the holder or throws on the first absent one. Most ids come from the fully
 * qualified app R class, but the title id comes from the imported R class, so both must resolve to
 * ids present in the inflated tree.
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

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogSendInvitationBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed RoundConstraintLayout because bind casts the root view to that
   * class.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftHead;

  @NonNull
  public final ImageView ivRightHead;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvCancelInvite;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVs;

  private DialogSendInvitationBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivLeftHead, @NonNull ImageView ivRightHead,
      @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvCancelInvite,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvTitle, @NonNull TextView tvVs) {
    this.rootView = rootView;
    this.ivLeftHead = ivLeftHead;
    this.ivRightHead = ivRightHead;
    this.tvCancel = tvCancel;
    this.tvCancelInvite = tvCancelInvite;
    this.tvCountDownTime = tvCountDownTime;
    this.tvTitle = tvTitle;
    this.tvVs = tvVs;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is never attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root and not the
    // parent; attaching is done afterwards only when asked, and then parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_send_invitation, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendInvitationBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed; for example, if iv_right_head and tv_vs are
    // both absent, only iv_right_head is reported because it is checked first.
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.iv_left_head;
      ImageView ivLeftHead = rootView.findViewById(id);
      if (ivLeftHead == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.iv_right_head;
      ImageView ivRightHead = rootView.findViewById(id);
      if (ivRightHead == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_cancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_cancel_invite;
      RoundTextView tvCancelInvite = rootView.findViewById(id);
      if (tvCancelInvite == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_count_down_time;
      TextView tvCountDownTime = rootView.findViewById(id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      // This id constant is read from the imported R class, while every other id in bind is
      // qualified with the app's own R class.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_vs;
      TextView tvVs = rootView.findViewById(id);
      if (tvVs == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout or a subclass; otherwise the cast throws
      // ClassCastException after all seven lookups have already succeeded.
      return new DialogSendInvitationBinding((RoundConstraintLayout) rootView, ivLeftHead,
          ivRightHead, tvCancel, tvCancelInvite, tvCountDownTime, tvTitle, tvVs);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
