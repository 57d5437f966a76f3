/*
 * Binds mb_play_chat_pk_tips_dialog to a FrameLayout root with a close ImageView, a confirm
 * RoundTextView and a tips TextView. inflate creates the tree, and bind resolves the three
 * children in order, throwing NullPointerException that names the first one not found. On success
 * the fields are fixed for the life of the object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * mb_play_chat_pk_tips_dialog.xml
 */
public final class MbPlayChatPkTipsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RoundTextView confirmTv;

  @NonNull
  public final TextView tipsTv;

  private MbPlayChatPkTipsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeDialog, @NonNull RoundTextView confirmTv,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.confirmTv = confirmTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayChatPkTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayChatPkTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_play_chat_pk_tips_dialog, parent, false);
    // The inflater was told not to attach, so this is the only place the root joins parent. parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayChatPkTipsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // closeDialog and confirmTv come from this app's R. Only the third lookup uses another R
      // class.
      id = R.id.closeDialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      RoundTextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      // This id is read from the com.zalvotia.ttad.video R class, not this app's R. The lookup
      // finds the view only if it carries that id value.
      id = com.zalvotia.ttad.video.R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      return new MbPlayChatPkTipsDialogBinding((FrameLayout) rootView, closeDialog, confirmTv,
          tipsTv);
    }
    // For a missing tipsTv, the name is resolved from the numeric value taken from the other
    // library's R, through this view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
