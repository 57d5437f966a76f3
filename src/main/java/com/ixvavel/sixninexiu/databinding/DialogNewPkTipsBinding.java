/*
 * Maps the dialog_new_pk_tips layout onto four typed fields (tipsContentTv, tvCancel, tvConfirm
 * and tvTitle) under a RoundConstraintLayout root. Instances are created through bind, called
 * directly on an existing tree or via inflate. bind finds each child in turn and throws
 * NullPointerException at the first one absent, so no binding exists with a missing view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class DialogNewPkTipsBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView tipsContentTv;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogNewPkTipsBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tipsContentTv, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tipsContentTv = tipsContentTv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPkTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPkTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name uses the fully qualified app R. The inflater gets false so it returns the
    // layout's own root, and attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_new_pk_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPkTipsBinding bind(@NonNull View rootView) {
    int id;
    // tipsContent_Tv, tv_cancel and tv_confirm come from the app's R, and tvTitle from the
    // imported R. The search stops at the first null, with id left on that view.
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.tipsContent_Tv;
      TextView tipsContentTv = rootView.findViewById(id);
      if (tipsContentTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_cancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_confirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNewPkTipsBinding((RoundConstraintLayout) rootView, tipsContentTv, tvCancel,
          tvConfirm, tvTitle);
    }
    // getResourceName gives the id's full name for the message, and throws
    // Resources.NotFoundException itself if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
