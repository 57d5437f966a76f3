/*
 * Gives typed access to the cancel, confirm and title TextViews of the dialog_bindphone_remind
 * layout, whose root is a LinearLayout. Inflation always passes through bind. bind checks the
 * three views in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;

public final class DialogBindphoneRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogBindphoneRemindBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindphoneRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindphoneRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the app's own R class, while two of the child ids below come from
    // the imported one.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_bindphone_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindphoneRemindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // tv_cancel and tv_confirm use the imported R class and tv_title uses the app's R; each must
      // equal the id used in the layout, or the lookup returns null and bind throws.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different top element fails here and
      // not in the lookups.
      return new DialogBindphoneRemindBinding((LinearLayout) rootView, tvCancel, tvConfirm,
          tvTitle);
    }
    // If tvConfirm is missing, id still holds R.id.tv_confirm, so the message names tv_confirm and
    // tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
