/*
 * Binds the pw_voice_lianmai_guest layout, which holds a button, a CircleImageFrameView user icon,
 * several text views and two image views under a ConstraintLayout root. inflate builds the view
 * tree and passes it to bind. bind resolves nine required children by id, one after another. It
 * builds the binding only when every lookup succeeds, and otherwise throws with the missing id's
 * resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class PwVoiceLianmaiGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLianmaiPost;

  @NonNull
  public final ImageView ivPwVoiceGuestHeadBg;

  /**
   * A CircleImageFrameView found by id. A view of another type under this id fails the
   * assignment's cast.
   */
  @NonNull
  public final CircleImageFrameView ivUserIcon;

  /**
   * Unlike relMain in the other bindings here, this field is filled by an id lookup, not by
   * casting the root.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvBomName;

  @NonNull
  public final TextView tvNoHeadphonesTime;

  @NonNull
  public final TextView tvNoHeadphonesTitle;

  @NonNull
  public final TextView tvNoLianMaiTitle;

  @NonNull
  public final ImageView userEmptyIcon;

  private PwVoiceLianmaiGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLianmaiPost, @NonNull ImageView ivPwVoiceGuestHeadBg,
      @NonNull CircleImageFrameView ivUserIcon, @NonNull ConstraintLayout rlRoot,
      @NonNull TextView tvBomName, @NonNull TextView tvNoHeadphonesTime,
      @NonNull TextView tvNoHeadphonesTitle, @NonNull TextView tvNoLianMaiTitle,
      @NonNull ImageView userEmptyIcon) {
    this.rootView = rootView;
    this.btnLianmaiPost = btnLianmaiPost;
    this.ivPwVoiceGuestHeadBg = ivPwVoiceGuestHeadBg;
    this.ivUserIcon = ivUserIcon;
    this.rlRoot = rlRoot;
    this.tvBomName = tvBomName;
    this.tvNoHeadphonesTime = tvNoHeadphonesTime;
    this.tvNoHeadphonesTitle = tvNoHeadphonesTitle;
    this.tvNoLianMaiTitle = tvNoLianMaiTitle;
    this.userEmptyIcon = userEmptyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwVoiceLianmaiGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwVoiceLianmaiGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so attaching happens below, and only when asked. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.pw_voice_lianmai_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwVoiceLianmaiGuestBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so a break can report exactly which view is absent.
    int id;
    missingId: {
      id = R.id.btn_lianmai_post;
      // Each lookup is followed by a null check that breaks out, so later lookups are skipped once
      // one fails.
      Button btnLianmaiPost = rootView.findViewById(id);
      if (btnLianmaiPost == null) {
        break missingId;
      }

      id = R.id.iv_pw_voice_guest_head_bg;
      ImageView ivPwVoiceGuestHeadBg = rootView.findViewById(id);
      if (ivPwVoiceGuestHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      CircleImageFrameView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.rl_root;
      // Searched for by id like the other children, even though it is a ConstraintLayout like the
      // root.
      ConstraintLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_bom_name;
      TextView tvBomName = rootView.findViewById(id);
      if (tvBomName == null) {
        break missingId;
      }

      id = R.id.tv_no_headphones_time;
      TextView tvNoHeadphonesTime = rootView.findViewById(id);
      if (tvNoHeadphonesTime == null) {
        break missingId;
      }

      id = R.id.tv_no_headphones_title;
      TextView tvNoHeadphonesTitle = rootView.findViewById(id);
      if (tvNoHeadphonesTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_lian_mai_title;
      TextView tvNoLianMaiTitle = rootView.findViewById(id);
      if (tvNoLianMaiTitle == null) {
        break missingId;
      }

      // This is the last of the nine lookups, so the block only gets past it when all nine views
      // exist.
      id = R.id.user_empty_icon;
      ImageView userEmptyIcon = rootView.findViewById(id);
      if (userEmptyIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups pass. A root of another
      // type therefore fails with ClassCastException, not with the missing-view error.
      return new PwVoiceLianmaiGuestBinding((ConstraintLayout) rootView, btnLianmaiPost,
          ivPwVoiceGuestHeadBg, ivUserIcon, rlRoot, tvBomName, tvNoHeadphonesTime, tvNoHeadphonesTitle, 
          tvNoLianMaiTitle, userEmptyIcon);
    }
    // After a break, id still holds the failed lookup. For example, a missing tv_bom_name makes
    // getResourceName return that id's package:id/name string, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
