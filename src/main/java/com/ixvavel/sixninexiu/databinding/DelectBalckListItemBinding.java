/*
 * Holds typed references to the views of the delect_balck_list_item layout: a LinearLayout root, a
 * nested LinearLayout and three TextViews. It declares the same four fields and looks up the same
 * ids as the close_play binding, but it inflates its own layout. inflate creates and optionally
 * attaches the tree, then calls bind. bind either returns a binding holding every view or throws
 * an exception naming the first missing id.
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

import com.ixvavel.sixninexiu.R;

public final class DelectBalckListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUserToken;

  /**
   * The constructor is private, so instances are made only in bind, after each view has been
   * found.
   */
  private DelectBalckListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull TextView tvAffirm, @NonNull TextView tvCancel, @NonNull TextView tvUserToken) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
    this.tvUserToken = tvUserToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelectBalckListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the caller is responsible for attaching getRoot() wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelectBalckListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment happens through addView below,
    // so it occurs only when attachToParent is true.
    View root = inflater.inflate(R.layout.delect_balck_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelectBalckListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order: ll_btn, tv_affirm, tv_cancel, tv_user_token. The first one
      // that returns null decides the id named in the exception.
      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_affirm;
      TextView tvAffirm = rootView.findViewById(id);
      if (tvAffirm == null) {
        break missingId;
      }

      // Taken from com.zalvotia.oaid.R instead of this package's R, so the layout's tv_cancel must
      // carry that same id value.
      id = com.zalvotia.oaid.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_user_token;
      TextView tvUserToken = rootView.findViewById(id);
      if (tvUserToken == null) {
        break missingId;
      }

      // This line runs only when all four lookups succeed. The cast requires the layout's
      // outermost element to be a LinearLayout.
      return new DelectBalckListItemBinding((LinearLayout) rootView, llBtn, tvAffirm, tvCancel,
          tvUserToken);
    }
    // The message gives the failed view's resource name, taken from the last value written to id
    // before the labelled break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
