/*
 * Turns the dialog_push_notice_authority layout into one holder of typed view references. inflate
 * builds the tree from the layout resource and hands the root to bind. bind finds nine descendants
 * by id, in a fixed order, and builds the instance only when all of them exist. The root must be a
 * RelativeLayout. The fields are final and set once, so a holder always points at the tree it was
 * bound from.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogPushNoticeAuthorityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; callers pass this view to a dialog or container to
   * show the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBtnAgree;

  @NonNull
  public final TextView dialogBtnDisagree;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  /**
   * Typed as the app's RoundLinearLayout, so the view with id ly_center must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout lyCenter;

  @NonNull
  public final LinearLayout lyHead;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Held as a plain View, so any widget with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of these fields can hold
   * null.
   */
  private DialogPushNoticeAuthorityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogBtnAgree, @NonNull TextView dialogBtnDisagree,
      @NonNull ImageView ivCenterIcon, @NonNull ImageView ivLeftIcon,
      @NonNull ImageView ivRightIcon, @NonNull RoundLinearLayout lyCenter,
      @NonNull LinearLayout lyHead, @NonNull RelativeLayout rlRoot, @NonNull View viewLine) {
    this.rootView = rootView;
    this.dialogBtnAgree = dialogBtnAgree;
    this.dialogBtnDisagree = dialogBtnDisagree;
    this.ivCenterIcon = ivCenterIcon;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.lyCenter = lyCenter;
    this.lyHead = lyHead;
    this.rlRoot = rlRoot;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushNoticeAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller adds getRoot() wherever the
    // view should appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushNoticeAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the return value is the layout root and not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_push_notice_authority, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushNoticeAuthorityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.dialog_btn_agree;
      TextView dialogBtnAgree = rootView.findViewById(id);
      if (dialogBtnAgree == null) {
        break missingId;
      }

      id = R.id.dialog_btn_disagree;
      TextView dialogBtnDisagree = rootView.findViewById(id);
      if (dialogBtnDisagree == null) {
        break missingId;
      }

      id = R.id.iv_center_icon;
      ImageView ivCenterIcon = rootView.findViewById(id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ly_center;
      RoundLinearLayout lyCenter = rootView.findViewById(id);
      if (lyCenter == null) {
        break missingId;
      }

      id = R.id.ly_head;
      LinearLayout lyHead = rootView.findViewById(id);
      if (lyHead == null) {
        break missingId;
      }

      id = R.id.rl_root;
      // findViewById also tests the view it is called on, so if the root itself carries rl_root,
      // this field and rootView refer to the same object.
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, for instance
      // when a nested view is passed to bind.
      return new DialogPushNoticeAuthorityBinding((RelativeLayout) rootView, dialogBtnAgree,
          dialogBtnDisagree, ivCenterIcon, ivLeftIcon, ivRightIcon, lyCenter, lyHead, rlRoot,
          viewLine);
    }
    // Only the first missing id is reported: if both iv_left_icon and view_line are absent, the
    // message names iv_left_icon, because its check runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
