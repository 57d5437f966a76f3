/*
 * Holds typed references to the nine child views of the custom_broadcast_reminder_chat_msg_draw
 * layout under its ConstraintLayout root: one ConstraintLayout, five ImageViews, a CardView and
 * two TextViews. inflate creates the view tree and, if asked, attaches it to a parent, then hands
 * it to bind. bind looks up each child by id in a fixed order. It returns a binding only when
 * every lookup finds a view; otherwise it throws an exception naming the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class CustomBroadcastReminderChatMsgDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivIgnore;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final CardView rfHead;

  @NonNull
  public final TextView tvChuo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * already checked are non-null.
   */
  private CustomBroadcastReminderChatMsgDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consParent, @NonNull ImageView ivBg, @NonNull ImageView ivHead,
      @NonNull ImageView ivIgnore, @NonNull ImageView ivJump, @NonNull ImageView ivUserHead,
      @NonNull CardView rfHead, @NonNull TextView tvChuo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consParent = consParent;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivIgnore = ivIgnore;
    this.ivJump = ivJump;
    this.ivUserHead = ivUserHead;
    this.rfHead = rfHead;
    this.tvChuo = tvChuo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the same object that was passed to bind, so it is the view that inflate
    // added to the parent when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static CustomBroadcastReminderChatMsgDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached.
    // The caller must place getRoot() into a hierarchy before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBroadcastReminderChatMsgDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the addView call below does it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_broadcast_reminder_chat_msg_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBroadcastReminderChatMsgDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. consParent is
      // checked first, so it is named even if later views are also absent.
      id = R.id.consParent;
      ConstraintLayout consParent = rootView.findViewById(id);
      if (consParent == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivIgnore;
      ImageView ivIgnore = rootView.findViewById(id);
      if (ivIgnore == null) {
        break missingId;
      }

      id = R.id.ivJump;
      ImageView ivJump = rootView.findViewById(id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      ImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      // rfHead is a CardView from androidx. The lookup result is assigned without a check, so a
      // view of another class at this id throws ClassCastException instead of reaching the
      // missing-view path.
      id = R.id.rfHead;
      CardView rfHead = rootView.findViewById(id);
      if (rfHead == null) {
        break missingId;
      }

      id = R.id.tvChuo;
      TextView tvChuo = rootView.findViewById(id);
      if (tvChuo == null) {
        break missingId;
      }

      // tvTitle's id comes from com.zalvotia.oaid.R rather than this package's R. If it does not
      // match the layout's id, bind ends in the missing-view exception.
      id = com.zalvotia.oaid.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's outermost element must be
      // one. consParent is a separate ConstraintLayout found inside it.
      return new CustomBroadcastReminderChatMsgDrawBinding((ConstraintLayout) rootView, consParent,
          ivBg, ivHead, ivIgnore, ivJump, ivUserHead, rfHead, tvChuo, tvTitle);
    }
    // id still holds the value from the failed lookup, so the exception names that view's resource
    // rather than the last one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
