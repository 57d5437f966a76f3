/*
 * Turns the dialog_push_notice_authority_1 layout into one holder of typed view references. The
 * inflate methods build the view tree and then pass its root to bind, which resolves eight
 * descendant views by id and stores them, with the root, in final fields. Callers that already
 * have an inflated root can call bind directly. Either way every listed view must be present and
 * the root must be a ConstraintLayout, or bind throws.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogPushNoticeAuthority1Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; every public field below is a view found under
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ConstraintLayout rlPushBadge;

  @NonNull
  public final TextView tvPushOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleInfo;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned non-null.
   */
  private DialogPushNoticeAuthority1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadge, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivHeader, @NonNull ConstraintLayout rlPushBadge,
      @NonNull TextView tvPushOpen, @NonNull TextView tvTitle, @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.rlPushBadge = rlPushBadge;
    this.tvPushOpen = tvPushOpen;
    this.tvTitle = tvTitle;
    this.tvTitleInfo = tvTitleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushNoticeAuthority1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's own
    // layout_width/height attributes stay unapplied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushNoticeAuthority1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; the parent, if given,
    // still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_push_notice_authority_1, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushNoticeAuthority1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rl_push_badge;
      ConstraintLayout rlPushBadge = rootView.findViewById(id);
      if (rlPushBadge == null) {
        break missingId;
      }

      id = R.id.tv_push_open;
      TextView tvPushOpen = rootView.findViewById(id);
      if (tvPushOpen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_info;
      TextView tvTitleInfo = rootView.findViewById(id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // handed a child view rather than the layout root.
      return new DialogPushNoticeAuthority1Binding((ConstraintLayout) rootView, ivBadge, ivBg,
          ivClose, ivHeader, rlPushBadge, tvPushOpen, tvTitle, tvTitleInfo);
    }
    // Example: if iv_badge is found but iv_bg is not, the block exits with id still equal to
    // R.id.iv_bg, and the message ends with that entry in the package:id/iv_bg form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
