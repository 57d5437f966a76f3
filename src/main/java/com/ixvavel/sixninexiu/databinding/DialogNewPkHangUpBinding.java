/*
 * Binds the dialog_new_pk_hang_up layout: a title, a tips text view and rounded cancel and confirm
 * views, all under a RoundConstraintLayout root. inflate builds the layout from the app's R class
 * and hands the root to bind. bind resolves the four children in order and throws on the first one
 * absent, so every field of a returned binding is set.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogNewPkHangUpBinding implements ViewBinding {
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

  private DialogNewPkHangUpBinding(@NonNull RoundConstraintLayout rootView,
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
  public static DialogNewPkHangUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPkHangUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is fully qualified because the R imported above belongs to another package.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_new_pk_hang_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPkHangUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first three ids are read from the app's R class and the last from the imported one. id
      // is reassigned before each lookup, so a failure reports the right name.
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

      // A root that is not a RoundConstraintLayout fails this cast with ClassCastException.
      return new DialogNewPkHangUpBinding((RoundConstraintLayout) rootView, tipsContentTv, tvCancel,
          tvConfirm, tvTitle);
    }
    // For example, if tv_confirm is missing, tv_cancel has already been found, the block breaks
    // with id holding tv_confirm's id, and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
