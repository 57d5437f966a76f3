/*
 * Binds the dialog_pay_success layout, keeping a background ImageView, a RecyclerView, an
 * ImageView tv_pay_success_cancel and a title TextView beside the root ConstraintLayout. bind
 * resolves all four in one pass before constructing the object, so a binding either has every view
 * or is never created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView recyclerPaySuccess;

  @NonNull
  public final ImageView tvPaySuccessCancel;

  @NonNull
  public final TextView tvPaySuccessTitle;

  private DialogPaySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull RecyclerView recyclerPaySuccess, @NonNull ImageView tvPaySuccessCancel,
      @NonNull TextView tvPaySuccessTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.recyclerPaySuccess = recyclerPaySuccess;
    this.tvPaySuccessCancel = tvPaySuccessCancel;
    this.tvPaySuccessTitle = tvPaySuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Views are searched in the order iv_bg, recycler_pay_success, tv_pay_success_cancel,
    // tv_pay_success_title. id always holds the one being searched, which the error path reports.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.recycler_pay_success;
      RecyclerView recyclerPaySuccess = rootView.findViewById(R.id.recycler_pay_success);
      if (recyclerPaySuccess == null) {
        break missingId;
      }

      id = R.id.tv_pay_success_cancel;
      // This view is typed ImageView, so whatever the layout puts under tv_pay_success_cancel must
      // be an ImageView or a subclass, or the assignment throws ClassCastException.
      ImageView tvPaySuccessCancel = rootView.findViewById(R.id.tv_pay_success_cancel);
      if (tvPaySuccessCancel == null) {
        break missingId;
      }

      id = R.id.tv_pay_success_title;
      TextView tvPaySuccessTitle = rootView.findViewById(R.id.tv_pay_success_title);
      if (tvPaySuccessTitle == null) {
        break missingId;
      }

      return new DialogPaySuccessBinding((ConstraintLayout) rootView, ivBg, recyclerPaySuccess,
          tvPaySuccessCancel, tvPaySuccessTitle);
    }
    // The message is "Missing required view with ID: " followed by the resource name. The thrown
    // type is NullPointerException, not a resources exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
